/*
 * Registration states; keepalive needs REGISTERED, REGISTERING or RECONNECTING.
 */
package app.call;

public enum RegistrationStatus {
    UNREGISTERED,
    REGISTERING,
    RECONNECTING,
    REGISTERED,
    ERROR,
}
