package app.call

import app.dialer.SipCallFrame
import app.dialer.SipCallerIdFrame

/**
 * Caller-ID frames and call events of one manager that arrive apart, keyed by (runtime
 * generation, call id). CallManager.handleIncomingCall queues a plain caller-ID frame in frames
 * (at most 100, oldest first) and takes over a call event parked for it in pendingEvents. label
 * and source hold the keys whose caller data is already settled, so their frames are not queued
 * again. Guarded by the manager's handling of one frame at a time.
 */
class IncomingFrameQueue {
    /** Keys whose caller label was already taken from a frame. */
    val label = LinkedHashSet<GenerationKey>()

    /** Keys whose caller source was already resolved from the call event itself. */
    val source = LinkedHashSet<GenerationKey>()

    /** Queued caller-ID frames in arrival order; LinkedHashMap keeps the oldest key first. */
    val frames = LinkedHashMap<GenerationKey, SipCallerIdFrame>()

    /** Call events waiting for their caller-ID frame; each is handed over once. */
    val pendingEvents = LinkedHashMap<GenerationKey, SipCallFrame>()
}
