package app.sip;

/**
 * A message for the event loop of SipAccountManager, carried in order by the request queue
 * (PrefetchCache): Event (a runtime event), Response (a reply to a waiting request), Action (a
 * native request to submit) and Barrier (a liveness check).
 */
public interface PartyInfo {
}
