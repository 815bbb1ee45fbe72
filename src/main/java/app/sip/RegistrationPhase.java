package app.sip;

/**
 * The phase of a native SIP runtime, from the runtime's state frames (SipRuntimeState.phase).
 * Callers map phases by ordinal (RegistrationStateUpdate: STARTING is registering, RUNNING is
 * registered, FAILED and BACKEND_UNAVAILABLE are errors), so the declaration order is fixed.
 */
public enum RegistrationPhase {
    /** Created in Java; no native runtime yet. */
    NEW,
    /** The native runtime exists and is stopped without an account. */
    STOPPED,
    /** Stopped with an account configured. */
    CONFIGURED,
    /** Started; the first REGISTER is under way. */
    STARTING,
    /** Running and registered. */
    RUNNING,
    /** Stopping (UNREGISTER under way). */
    STOPPING,
    /** The runtime failed or was lost; it is not used again. */
    FAILED,
    /** The native library is not available (result -6). */
    BACKEND_UNAVAILABLE,
    /** Closed by the app after a successful close; nothing more is sent. */
    CLOSED
}
