package call.transfer;

/**
 * Outcome of an attended transfer. Wire values 1 to 5 decode to these constants in declaration
 * order (TransferCodec.toTransferOutcome).
 */
public enum TransferOutcome {
    NONE,
    CANCELLED,
    FAILED,
    SUCCEEDED,
    AMBIGUOUS
}
