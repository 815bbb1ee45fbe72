/*
 * Seven status values that TransferReceipt carries, from ACCEPTED to REFUSED.
 */
package call.transfer;

public enum TransferStatus { ACCEPTED, DUPLICATE, STALE, MODE_CONFLICT, RESYNC_IN_PROGRESS, INVALID_TARGET, REFUSED }
