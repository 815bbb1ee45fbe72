/*
 * Lists the five activity states a TransferLeg can hold, ACTIVE through UNKNOWN.
 */
package call.transfer;

public enum ActivityState {
    ACTIVE,
    INACTIVE,
    PENDING,
    FAILED,
    UNKNOWN
}
