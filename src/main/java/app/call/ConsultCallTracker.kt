package app.call

/**
 * Call-log bookkeeping for the consult leg of an attended transfer (CallManager's consult
 * handler). It follows one (original call, consult leg) pair; a new pair resets it, so each leg
 * is logged at most once.
 */
internal class ConsultCallTracker {
    /** (id of the original call, consult leg handle) this tracker follows. */
    var key: Pair<Long, Long>? = null

    /** Local wall-clock start of the leg, 0 until a target and a start were seen. */
    var startedAtMillis: Long = 0L

    /** Elapsed-realtime when the leg was first seen connected, null before. */
    var connectedAtElapsed: Long? = null

    /** The built entry while its save has not succeeded yet. */
    var pendingEntry: CallHistoryEntry? = null

    /** Set once the entry was saved. */
    var reported: Boolean = false
}
