package app.call;

/**
 * Marker interface with no members. Implementers are SIP events by type alone.
 */
public interface SipEvent {}
