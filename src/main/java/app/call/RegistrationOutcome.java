/*
 * Outcome categories that a RegistrationEvent can carry.
 */
package app.call;

public enum RegistrationOutcome {
    REGISTERED,
    SIP_ERROR,
    TIMEOUT,
    DNS_ERROR,
    NO_NETWORK,
    NETWORK_CHANGE,
    ERROR,
}
