/*
 * Lists five transfer commands, decoded from codes 1 to 5 by TransferCodec.
 */
package call.transfer;

public enum TransferCommand {
    BEGIN_CONSULTATION,
    CANCEL_CONSULTATION,
    COMMIT_TRANSFER,
    RETRY_RESUME,
    END_LEG
}
