/*
 * Lists a leg's resume states, stored in TransferLeg.resumeState, NONE through UNKNOWN.
 */
package call.transfer;

public enum ResumeState {
    NONE,
    REQUESTED,
    CONFIRMED,
    RESUMING,
    FAILED,
    UNKNOWN
}
