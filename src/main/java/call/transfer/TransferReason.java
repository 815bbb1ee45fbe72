package call.transfer;

/**
 * Why an attended transfer ended. Wire values 1 to 12 decode to these constants in declaration
 * order (TransferCodec.toTransferReason); AttendedTransferState picks its failure text by these
 * ordinals.
 */
public enum TransferReason {
    NONE,
    USER_CANCEL,
    PRIMARY_ENDED,
    CONSULT_ENDED,
    TARGET_REJECTED,
    HOLD_FAILED,
    PLATFORM_FAILED,
    RESUME_FAILED,
    REFER_REJECTED,
    NOTIFY_FAILED,
    TIMEOUT,
    UNKNOWN
}
