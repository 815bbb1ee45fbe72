/*
 * Lists three outcome states; TransferCodec.toOutcomeState maps codes 1 to 3 onto them.
 */
package call.transfer;

public enum OutcomeState {
    PENDING,
    COMPLETE,
    FAILED
}
