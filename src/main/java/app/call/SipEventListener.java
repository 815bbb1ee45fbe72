package app.call;

/**
 * Marker interface with no members. CallManager implements it; no caller calls a member through it.
 */
public interface SipEventListener {}
