/*
 * Lists the sync states held in TransferView.sync, DISCONNECTED through INCONSISTENT.
 */
package call.transfer;

public enum SyncState {
    DISCONNECTED,
    RESYNCING,
    CURRENT,
    INCONSISTENT
}
