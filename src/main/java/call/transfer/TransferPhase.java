package call.transfer;

/**
 * Phase of an attended (consultation) transfer. Wire values 1 to 15 decode to these constants in
 * declaration order (TransferCodec.toTransferStage), and TransferPhaseSwitchMap,
 * TransferController and AttendedTransferState.buildMessage match on these ordinals, so the order
 * is fixed. The last five are the finished phases.
 */
public enum TransferPhase {
    HOLDING_A,
    ADMITTING_B,
    DIALING_B,
    CONSULTING,
    READY,
    HOLDING_B,
    COMMITTING,
    ENDING_B,
    RETURNING_A,
    RESUME_FAILED,
    CANCELLED,
    CANCELLED_PRIMARY_ENDED,
    SUCCEEDED,
    FAILED,
    AMBIGUOUS
}
