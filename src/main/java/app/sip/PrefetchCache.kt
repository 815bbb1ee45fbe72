/*
 * Coordinates client requests with one reader coroutine. Callers put Barrier, Action, Response and
 * Event messages into the bounded requests channel; the init coroutine forwards each one to
 * signals, which the reader drains through receiveSignal. Pending entries keyed by sequence,
 * acquire waiters and in-flight actions are shared state guarded by lock. Each suspending call
 * waits up to 5 seconds on a CompletableDeferred. A timeout, cancellation, closed queue or
 * mismatched reply calls shutdown, which fails every outstanding deferred and closes both
 * channels, so one failure ends the whole cache.
 */
package app.sip

import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class PrefetchCache(scope: CoroutineScope) {

    /**
     * Guards pending, waiters, inFlight and lastAcked, and makes each check of closed atomic with
     * the change that follows it.
     */
    private val lock = Any()
    /**
     * trySend on this queue never suspends. It fails when 64 messages are buffered and reports
     * isClosed after shutdown.
     */
    private val requests = Channel<Any>(64)
    /**
     * The forwarder's send suspends here once 64 messages are unread, so a slow reader backs up
     * into requests.
     */
    private val signals = Channel<Any>(64)

    private val pending = LinkedHashMap<Long, ClientEntry>()
    private val waiters = LinkedHashSet<CompletableDeferred<Boolean>>()

    /**
     * Each register call waiting for its reply, stored with its op and a snapshot of the pending
     * keys taken when it was queued.
     */
    private val inFlight = LinkedHashMap<CompletableDeferred<FrameResult>, PendingAction>()

    /**
     * The highest sequence passed to markReady. addPending refuses any sequence at or below it, so
     * starting at -1 lets sequence 0 in.
     */
    private var lastAcked = -1L

    /**
     * Volatile because closed is also read outside the lock, after awaits.
     */
    @Volatile
    private var closed = false

    init {
        // Passes queued messages on to the reader one at a time.
        scope.launch {
            for (message in requests) {
                try {
                    signals.send(message)
                } catch (e: ClosedSendChannelException) {
                    // signals was closed by shutdown, so forwarding stops.
                    break
                }
            }
        }
    }

    companion object {

        fun errorResponse(code: Int): FrameResult = FrameResult(-2147483646, code, 0L)
    }

    /**
     * Returns true only if the queued Barrier's deferred completes true within 5 seconds while the
     * cache is still open. Every other outcome, including a timeout (null) or false from shutdown,
     * shuts the cache down.
     */
    suspend fun tryAcquire(): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        // Checking closed and adding the waiter under one lock means shutdown either sees this
        // waiter and fails it, or the call returns false here.
        val accepted = synchronized(lock) {
            if (closed) {
                false
            } else {
                waiters.add(deferred)
                true
            }
        }
        if (!accepted) return false
        if (requests.trySend(Barrier(deferred)).isClosed) {
            synchronized(lock) { waiters.remove(deferred) }
            deferred.complete(false)
            shutdown()
            return false
        }
        val granted = try {
            withTimeoutOrNull(5_000L) { deferred.await() }
        } catch (e: CancellationException) {
            synchronized(lock) { waiters.remove(deferred) }
            shutdown()
            throw e
        }
        synchronized(lock) {
            waiters.remove(deferred)
        }
        if (granted == true && !closed) return true
        shutdown()
        return false
    }

    suspend fun receiveSignal(): ChannelResult<Any> {
        return signals.receiveCatching()
    }

    /**
     * A nonzero status returns at once with no shutdown. Otherwise the frame's sequence must name
     * a pending entry of the same code, for example sequence 7 with pending[7] of code 3 and frame
     * code 3. The call then waits up to 5 seconds on that entry's response.
     */
    suspend fun request(frame: FrameResult): PageResponse {
        val status = frame.status
        if (status != 0) return PageResponse(status, null, emptyList(), false)
        val response = synchronized(lock) {
            val entry = pending[frame.sequence]
            if (entry != null && entry.code == frame.code) entry.response else null
        }
        if (response == null) {
            shutdown()
            return PageResponse(-2147483646, null, emptyList(), false)
        }
        val result = try {
            withTimeoutOrNull(5_000L) { response.await() }
        } catch (e: CancellationException) {
            forget(frame)
            shutdown()
            throw e
        }
        if (result == null) {
            forget(frame)
            shutdown()
            return PageResponse(-15, null, emptyList(), false)
        }
        synchronized(lock) {
            pending.remove(frame.sequence)
        }
        // If shutdown happened meanwhile, report failure but keep the items of the reply that was
        // received.
        if (closed) return PageResponse(-2147483646, null, result.items, false)
        return result
    }

    /**
     * Queues the action and waits up to 5 seconds for its reply. The reply is accepted only if the
     * pending set changed in exactly the way its status implies.
     */
    suspend fun register(code: Int, action: () -> Any?): FrameResult {
        val deferred = CompletableDeferred<FrameResult>()
        val accepted = synchronized(lock) {
            if (closed) {
                false
            } else {
                inFlight[deferred] = PendingAction(code, pending.keys.toSet())
                true
            }
        }
        if (!accepted) return errorResponse(code)
        if (requests.trySend(Action(code, action, deferred)).isClosed) {
            synchronized(lock) { inFlight.remove(deferred) }
            deferred.complete(errorResponse(code))
            shutdown()
            return errorResponse(code)
        }
        val result = try {
            withTimeoutOrNull(5_000L) { deferred.await() }
        } catch (e: CancellationException) {
            synchronized(lock) { inFlight.remove(deferred) }
            shutdown()
            throw e
        }
        if (result != null) {
            var valid = false
            synchronized(lock) {
                val record = inFlight.remove(deferred)
                // A missing record means shutdown already cleared inFlight. Both codes must equal
                // the requested op.
                if (record != null && record.operation == code && result.code == code) {
                    val sequence = result.sequence
                    if (sequence >= 0L) {
                        if (result.status == 0) {
                            // A successful reply must belong to an acknowledged entry that is the only new one.
                            val entry = pending[sequence]
                            if (entry != null && entry.code == code && entry.acknowledged &&
                                sequence !in record.requestIdsBefore &&
                                pending.keys == record.requestIdsBefore + sequence
                            ) {
                                valid = true
                            }
                        } else if (!pending.containsKey(sequence) && pending.keys == record.requestIdsBefore) {
                            valid = true
                        }
                    }
                }
            }
            if (valid && !closed) return result
        }
        shutdown()
        return errorResponse(code)
    }

    /**
     * Queues one decoded runtime frame for the reader: a reply to a pending request of the same op
     * goes as that request's Response, which the reader applies and then hands to the waiting
     * request; any other frame goes as an Event. False when closed or the queue is full.
     */
    fun deliver(frame: NativeRuntimeFrame, forced: Boolean): Boolean {
        val message: Any = synchronized(lock) {
            if (closed) return false
            // Only kind 1 frames are matched by requestId. A match with a different op becomes an
            // Event.
            val entry = if (frame.kind == 1) pending[frame.requestId] else null
            if (entry != null && entry.code == frame.operation) {
                Response(entry.response, PageResponse(0, frame, emptyList(), true))
            } else {
                Event(NativeRuntimeEvent(frame, forced))
            }
        }
        // The lock is released before sending. A full queue, or a shutdown in between, yields
        // false without shutting down.
        return requests.trySend(message).isSuccess
    }

    fun addPending(frame: FrameResult): Boolean {
        synchronized(lock) {
            if (closed || frame.status != 0) return false
            val sequence = frame.sequence
            if (sequence < 0L) return false
            val code = frame.code
            // Example: with lastAcked 5, sequence 5 is refused, and sequence 6 is accepted for
            // code 18 but refused for code 7.
            if ((code in 1..6 || code in 17..19 || code == 21) && sequence > lastAcked && !pending.containsKey(sequence)) {
                pending[frame.sequence] = ClientEntry(frame.code)
                return true
            }
            return false
        }
    }

    /**
     * Unknown sequences are ignored, and lastAcked only ever rises.
     */
    fun markReady(frame: FrameResult) {
        synchronized(lock) {
            if (closed) return
            if (!pending.containsKey(frame.sequence)) return
            pending[frame.sequence]?.acknowledged = true
            lastAcked = maxOf(lastAcked, frame.sequence)
        }
    }

    fun removePending(frame: FrameResult) {
        synchronized(lock) {
            pending.remove(frame.sequence)
        }
    }

    private fun forget(frame: FrameResult) {
        synchronized(lock) {
            pending.remove(frame.sequence)
        }
    }

    /**
     * Runs at most once, since closed is checked and set under the lock. The deferreds are
     * collected under the lock and completed after it is released, so no completion runs while the
     * lock is held.
     */
    fun shutdown() {
        val responses: ArrayList<Pair<CompletableDeferred<PageResponse>, PageResponse>>
        val acquirers: List<CompletableDeferred<Boolean>>
        val replies: ArrayList<Pair<CompletableDeferred<FrameResult>, FrameResult>>
        synchronized(lock) {
            if (closed) return
            closed = true
            responses = ArrayList()
            for (entry in pending.values) {
                responses += entry.response to PageResponse(-2147483646, null, emptyList(), false)
            }
            acquirers = waiters.toList()
            replies = ArrayList(inFlight.size)
            for ((deferred, record) in inFlight) {
                replies += deferred to errorResponse(record.operation)
            }
            pending.clear()
            waiters.clear()
            inFlight.clear()
        }
        for ((deferred, response) in responses) deferred.complete(response)
        for (deferred in acquirers) deferred.complete(false)
        for ((deferred, result) in replies) deferred.complete(result)
        // Closing signals makes the forwarder's send throw, and makes receiveSignal return a
        // closed result.
        requests.close()
        signals.close()
    }
}

/**
 * One pending request: its op, whether the native side took it, and the reply it waits for.
 */
internal class ClientEntry(val code: Int) {
    val response = CompletableDeferred<PageResponse>()

    /**
     * Set by markReady. register accepts a success reply only for an acknowledged entry.
     */
    var acknowledged = false
}
