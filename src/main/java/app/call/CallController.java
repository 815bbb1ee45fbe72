package app.call;

/**
 * Marker interface with no members. CallManager implements it; holders such as OptionsContent pass
 * the value on and cast it to CallManager before calling it.
 */
public interface CallController {}
