package app.sip

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import pl.aldemex.sip.bridge.NativeRuntimeFrameCallback
import pl.aldemex.sip.bridge.NativeSipBridge

/**
 * The transport of one native runtime (SipAccountManager.transport): the handle createRuntime
 * returned, the request queue ([state]) that carries requests, replies and events to the
 * manager's event loop in order, and the receiver the native side hands its runtime frames to.
 * The runtime's generation is the same number as its handle, so nativeHandle is passed wherever a
 * call names the runtime.
 */
class FrameSession(scope: CoroutineScope, @JvmField val capacity: Int) : NativeRuntimeFrameCallback {
    /**
     * 0 until createRuntime succeeded.
     */
    @JvmField
    @Volatile
    var nativeHandle = 0L

    /**
     * Set once the runtime is destroyed or could not be created; nothing is sent after that.
     */
    @JvmField
    @Volatile
    var closed = false

    internal val state = PrefetchCache(scope)

    // Request ids start at 1; 0 is the id of the createRuntime reply.
    private val requestIds = AtomicLong(0L)

    // Signalled when the runtime reports call or caller-id frames waiting.
    private val framesWaiting = Channel<Unit>(Channel.CONFLATED)

    // Set when a frame was refused, so the next one taken asks for a resync.
    @Volatile
    private var refused = false

    /**
     * Submits one runtime request: registers it as pending, then calls the native side with the
     * new request id. A status of 0 means a reply frame with that id follows.
     */
    fun trySend(op: Int, call: (Long) -> Int): FrameResult {
        if (closed || nativeHandle == 0L) {
            return FrameResult(-3, op, 0L)
        }
        val pending = FrameResult(0, op, requestIds.incrementAndGet())
        if (!state.addPending(pending)) {
            return FrameResult(RUNTIME_LOST, op, pending.sequence)
        }
        val status = try {
            call(pending.sequence)
        } catch (e: Throwable) {
            NATIVE_FAILURE
        }
        if (status == 0) {
            state.markReady(pending)
        } else {
            state.removePending(pending)
        }
        return FrameResult(status, op, pending.sequence)
    }

    /**
     * Submits one call request (dial, answer, DTMF, mute ...). Its answer comes in the call
     * frames, matched by the request id returned here. generation must be this runtime's; callId,
     * arg and payload are the request's arguments as call passes them on.
     */
    fun request(
        op: Int,
        generation: Long,
        callId: Long = 0L,
        arg: Int = 0,
        payload: ByteArray? = null,
        call: (Long) -> Int
    ): SipCallSubmission {
        val handle = nativeHandle
        if (closed || handle == 0L || generation != handle) {
            return SipCallSubmission(-3, 0L)
        }
        val requestId = requestIds.incrementAndGet()
        val result = try {
            call(requestId)
        } catch (e: Throwable) {
            NATIVE_FAILURE
        }
        return SipCallSubmission(result, requestId)
    }

    /**
     * Waits for the reply to a submitted request.
     */
    suspend fun submit(request: FrameResult): PageResponse {
        return state.request(request)
    }

    /**
     * Suspends until the runtime reports call or caller-id frames waiting. False once the runtime
     * is closed.
     */
    suspend fun waitForFrames(): Boolean {
        if (closed) {
            return false
        }
        return framesWaiting.receiveCatching().isSuccess && !closed
    }

    /**
     * Destroys the native runtime. Nonzero when the native side refused, in which case the
     * runtime stays open.
     */
    fun destroy(): Int {
        val handle = nativeHandle
        val result = if (handle == 0L) 0 else NativeSipBridge.destroyRuntime(handle)
        if (result == 0) {
            close()
        }
        return result
    }

    /**
     * Closes the queues without a native call, for a runtime that was never created.
     */
    fun close() {
        closed = true
        state.shutdown()
        framesWaiting.close()
    }

    /**
     * Called from the runtime's own thread. Only decodes and queues the frame; false when it could
     * not be taken (malformed, closed or the queue full).
     */
    override fun onRuntimeFrame(frame: ByteArray): Boolean {
        if (closed) {
            return false
        }
        val decoded = decode(frame)
        if (decoded == null) {
            refused = true
            return false
        }
        if (!state.deliver(decoded, refused)) {
            refused = true
            return false
        }
        refused = false
        if (decoded.kind == 2 && decoded.operation == 7 || decoded.pendingEvents > 0) {
            framesWaiting.trySend(Unit)
        }
        return true
    }

    companion object {
        private const val RUNTIME_LOST = -2147483646
        private const val NATIVE_FAILURE = -2147483647

        /**
         * Reads one runtime frame in the layout of NativeRuntimeFrameCallback (72 bytes,
         * little-endian). Null for any other length, magic or format, or a kind other than 1 or 2.
         */
        @JvmStatic
        fun decode(frame: ByteArray): NativeRuntimeFrame? {
            if (frame.size != 72) {
                return null
            }
            val buffer = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN)
            if (buffer.int != 827475540 || (buffer.short.toInt() and 0xffff) != 1) {
                return null
            }
            val kind = buffer.short.toInt() and 0xffff
            if (kind != 1 && kind != 2) {
                return null
            }
            return NativeRuntimeFrame(
                kind,
                buffer.long,
                buffer.int,
                buffer.int,
                buffer.long,
                buffer.long,
                buffer.long,
                buffer.long,
                buffer.int,
                buffer.int,
                buffer.int,
                buffer.int
            )
        }
    }
}
