package app.call;

/**
 * Marker interface with no members. CallManager implements it, and the UI code holds the manager
 * under this type; callers cast the value to CallManager before calling it.
 */
public interface SipEvent {}
