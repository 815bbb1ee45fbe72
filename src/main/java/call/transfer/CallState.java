/*
 * Lists a leg's call lifecycle states; TransferLeg.toString prints it as life.
 */
package call.transfer;

public enum CallState {
    RESERVED,
    DIALING,
    RINGING,
    ACTIVE,
    ENDING,
    ENDED,
    FAILED
}
