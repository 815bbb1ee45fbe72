package app.sip

import app.actions.StoreActions
import app.callerid.CallerIdSupport
import app.callerid.ExtendedFrameParser
import app.common.SharedLambdas
import app.dialer.CallerIdInfo
import app.dialer.IncomingIdentitySnapshot
import app.dialer.PresentationState
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import pl.aldemex.sip.bridge.NativeSipBridge
import sip.credentials.CredentialError
import sip.credentials.CredentialException
import sip.credentials.CredentialStore

/**
 * Owns the native SIP runtime: serializes start, stop and account operations on a single
 * thread and mirrors the frames reported by the runtime into [status] and [slots].
 */
class SipAccountManager(
    private val credentialStore: CredentialStore?,
    private val endpoint: RuntimeEndpoint,
    capacity: Int,
    internal val log: (String) -> Unit = SharedLambdas(13)
) {
    private var created = false
    private var destroyed = false
    private var failed = false
    internal var closing = false
    internal var closed = false
    private var resyncRequired = false
    private var gapCount = 0L
    private var lastGeneration = 0L
    internal var registrationWaiter: CompletableDeferred<Int>? = null

    @Volatile
    private var primaryRegistrationOff = false

    private val mutex = Mutex()
    /**
     * One thread runs every native call and every status update, so the plain fields here are only
     * touched from that thread. primaryRegistrationOff is volatile.
     */
    private val dispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor(RuntimeThreadFactory(0)).asCoroutineDispatcher()
    /**
     * With a supervisor job, a failing child does not cancel the event loop.
     */
    private val job: CompletableJob = SupervisorJob()
    internal val runtime: NativeRuntime
    private val statusFlow = MutableStateFlow(INITIAL_STATUS)
    private val disposed = AtomicBoolean(false)
    private var lastSequence = -1L
    private var counters = RuntimeCounters(0, 0)
    private val eventLoop: Job
    val status: StateFlow<RuntimeStatus> = statusFlow.asStateFlow()
    private val slotFlow = MutableStateFlow<Map<Int, AccountSlotStatus>>(emptyMap())
    val slots: StateFlow<Map<Int, AccountSlotStatus>> = slotFlow.asStateFlow()

    init {
        val scope = CoroutineScope(job + dispatcher)
        runtime = NativeRuntime(scope, capacity)
        // The event loop starts only after runtime is assigned, because it reads runtime.queue
        // immediately.
        eventLoop = scope.launch { processEvents() }
    }

    private suspend fun awaitSlotResult(request: NativeRequest, slot: Int): Int {
        val response = try {
            runtime.await(request)
        } catch (e: CancellationException) {
            fail(RUNTIME_LOST)
            throw e
        } catch (e: Throwable) {
            NativeResponse(RUNTIME_LOST, null, emptyList(), false)
        }
        // Frames of a consumed response are not applied a second time here.
        if (!response.consumed) {
            for (frame in response.frames) {
                if (frame.isSlotFrame) {
                    updateSlot(frame)
                    continue
                }
                applyFrame(frame, false)
            }
        }
        val last = response.frame
        // Without a final frame, an ordinary error code is returned and the runtime stays up. Only
        // RUNTIME_LOST and -15 tear it down through fail.
        if (last == null) {
            val code = if (response.resultCode() != RUNTIME_LOST && response.resultCode() != -15) {
                response.resultCode()
            } else {
                fail(response.resultCode()).code
            }
            return code
        }
        // The final frame must be a kind 1 reply to this exact request id, op and slot. Any
        // mismatch is treated as losing the runtime.
        if (response.status == 0 && last.kind == 1 && last.requestId == request.id &&
            last.op == request.op && last.slotIndex == slot
        ) {
            if (!response.consumed) {
                updateSlot(last)
            }
            return last.result
        }
        return fail(RUNTIME_LOST).code
    }

    private suspend fun processEvents() {
        while (true) {
            val event = runtime.queue.receive()
            // A null event means the queue has ended. This is reported as a lost runtime only if
            // no shutdown or failure was already under way.
            if (event == null) {
                if (!closed && !closing && !failed) {
                    fail(RUNTIME_LOST)
                }
                return
            }
            when (event) {
                is FrameEvent -> if (!closed && !failed) {
                    val frame = event.update.frame
                    if (frame.isSlotFrame) {
                        updateSlot(frame)
                    } else {
                        applyFrame(frame, event.update.forced)
                    }
                }
                is PingEvent -> event.reply.complete(true)
                is CallEvent -> {
                    // A throwing call is turned into a RUNTIME_LOST request so the waiting caller
                    // is always completed.
                    val request = runCatching { event.call() }
                        .getOrElse { NativeRequest(RUNTIME_LOST, event.op, 0L) }
                    event.reply.complete(request)
                }
                is CompletionEvent -> {
                    val response = event.response
                    for (frame in response.frames) {
                        if (frame.isSlotFrame) {
                            updateSlot(frame)
                            continue
                        }
                        applyFrame(frame, false)
                    }
                    val last = response.frame
                    if (last != null) {
                        if (last.isSlotFrame) {
                            updateSlot(last)
                        } else {
                            applyFrame(last, false)
                        }
                    }
                    event.reply.complete(response)
                }
            }
        }
    }

    private suspend fun startRuntime(
        user: ByteArray,
        secret: ByteArray,
        keepPrimaryRegistration: Boolean
    ): RuntimeResult {
        if (failed) {
            return RuntimeResult(-3, statusFlow.value)
        }
        resyncIfNeeded()?.let { return it }
        // A runtime that is already starting or running makes start a no-op returning 0. The check
        // is repeated after create and resync because either may change the state.
        if (statusFlow.value.state == RuntimeState.STARTING || statusFlow.value.state == RuntimeState.RUNNING) {
            return RuntimeResult(0, statusFlow.value)
        }
        log("RUNTIME_CREATE_BEGIN")
        val createResult = create()
        log("RUNTIME_CREATE_DONE result=" + createResult.code)
        if (createResult.code != 0) {
            return createResult
        }
        resyncIfNeeded()?.let { return it }
        if (statusFlow.value.state == RuntimeState.STARTING || statusFlow.value.state == RuntimeState.RUNNING) {
            return RuntimeResult(0, statusFlow.value)
        }
        // The endpoint bytes are copied twice and each copy is zeroed once it is no longer needed.
        // This leaves only the array handed to submit alive until the finally block.
        val endpointSource = endpoint.data.copyOf()
        val endpointData = try {
            endpointSource.copyOf()
        } finally {
            endpointSource.fill(0)
        }
        val accountOutcome = try {
            log("RUNTIME_ACCOUNT_SUBMIT")
            submit(2, CredentialAction(this, user, secret, endpointData, 0))
        } finally {
            endpointData.fill(0)
            // The caller's credential arrays are zeroed whether submission succeeds, aborts or
            // throws.
            secret.fill(0)
            user.fill(0)
        }
        val accountResult = when (accountOutcome) {
            is Aborted -> return accountOutcome.result
            is Submitted -> awaitResult(accountOutcome.request, SharedLambdas(14))
        }
        log("RUNTIME_ACCOUNT_DONE result=" + accountResult.code)
        if (accountResult.code == 0) {
            // A zero result is not enough: the reply status and the status after resync must both
            // show a configured account.
            if (!accountResult.status.accountConfigured) {
                return failWith(-3)
            }
            resyncIfNeeded()?.let { return it }
            if (!statusFlow.value.accountConfigured) {
                return failWith(-3)
            }
            // Op 21 must succeed before op 4. primaryRegistrationOff is set only after it does,
            // and it affects how applyFrame reports sipStatus.
            if (!keepPrimaryRegistration) {
                val offResult = when (val outcome = submit(21, RuntimeAction(this, 0))) {
                    is Aborted -> return outcome.result
                    is Submitted -> awaitResult(outcome.request, SharedLambdas(14))
                }
                log("RUNTIME_PRIMARY_REGISTER_OFF_DONE result=" + offResult.code)
                if (offResult.code != 0) {
                    return offResult
                }
                primaryRegistrationOff = true
                resyncIfNeeded()?.let { return it }
            }
            val startResult = when (val outcome = submit(4, RuntimeAction(this, 1))) {
                is Aborted -> outcome.result
                is Submitted -> awaitResult(outcome.request, SharedLambdas(14))
            }
            log("RUNTIME_START_RESULT result=" + startResult.code)
            // Code 2, which submit also returns after exhausting its retries, or a status flagged
            // resyncRequired gets one resync. If that resync succeeds, the original code is
            // returned with the fresh status.
            if (startResult.code != 2 && !startResult.status.resyncRequired) {
                return startResult
            }
            return resyncIfNeeded() ?: RuntimeResult(startResult.code, statusFlow.value)
        }
        if (accountResult.code != 2 && !accountResult.status.resyncRequired) {
            return accountResult
        }
        return resyncIfNeeded() ?: RuntimeResult(accountResult.code, statusFlow.value)
    }

    private suspend fun stopRuntime(): RuntimeResult {
        // A runtime that was never created is reported as STOPPED without any native call.
        if (!created) {
            statusFlow.value = INITIAL_STATUS.copy(state = RuntimeState.STOPPED)
            return RuntimeResult(0, statusFlow.value)
        }
        val request = runtime.queue.submit(5, RuntimeAction(this, 2))
        val result = awaitResult(request, SharedLambdas(14))
        if (result.code != 2 && !result.status.resyncRequired) {
            return result
        }
        return resyncIfNeeded() ?: RuntimeResult(result.code, statusFlow.value)
    }

    private suspend fun checkAlive(): RuntimeResult? {
        val alive = try {
            runtime.queue.ping()
        } catch (e: CancellationException) {
            fail(RUNTIME_LOST)
            throw e
        } catch (e: Throwable) {
            false
        }
        return if (alive) null else fail(RUNTIME_LOST)
    }

    private suspend fun runSlotCall(op: Int, slot: Int, call: (Long) -> NativeRequest): Int {
        if (disposed.get()) {
            return -3
        }
        return mutex.withLock {
            if (closed || closing) {
                -3
            } else {
                // NonCancellable lets an operation that has started finish even if the caller is
                // cancelled. disposed is checked before taking the lock, and closed or closing
                // after.
                withContext(dispatcher + NonCancellable) {
                    awaitSlotResult(runtime.queue.submit(op) { call(runtime.handle) }, slot)
                }
            }
        }
    }

    private fun updateSlot(frame: RuntimeFrame) {
        val runtimeId = statusFlow.value.runtimeId
        // A runtimeId of 0 on either side is accepted, so slot frames arriving before the runtime
        // reports its id are not lost.
        if (frame.runtimeId == 0L || runtimeId == 0L || frame.runtimeId == runtimeId) {
            val slot = frame.slotIndex
            val existing = slotFlow.value[slot]
            // An equal sequence overwrites the stored slot, so a reply frame carrying the same
            // sequence as an earlier event still lands.
            if (existing == null || frame.sequence >= existing.sequence) {
                slotFlow.value = slotFlow.value +
                    (slot to AccountSlotStatus(slot, frame.state, frame.flags, frame.phase, frame.sequence))
            }
        }
    }

    private fun applyFrame(frame: RuntimeFrame, forced: Boolean) {
        val kind = frame.kind
        val cleared = kind == 1 && frame.op == 6 && frame.result == 0
        // A frame counts as urgent when forced, when its result is 2, when flag bit 4 is set, or
        // when it comes from a newer generation. Urgent frames are never dropped as duplicates and
        // always mark the state for resync.
        val urgent = forced || frame.result == 2 || (frame.flags and 4) != 0 || frame.generation > lastGeneration
        // A kind 2 frame whose sequence and generation are both at or below what was already seen
        // is dropped. For example, with lastSequence 9, a non-urgent frame with sequence 9 or 8
        // only republishes resyncRequired.
        if (kind == 2 && frame.sequence <= lastSequence && frame.generation <= lastGeneration && !urgent) {
            // Already seen: only republish the resync flag.
            statusFlow.value = statusFlow.value.copy(resyncRequired = resyncRequired)
            return
        }
        // A gap is a jump of more than one. With lastSequence 5, sequence 7 is a gap but 6 is not.
        // Because lastSequence starts at -1, the first kind 2 frame can never be a gap.
        val gap = kind == 2 && lastSequence >= 0L && frame.sequence > lastSequence + 1L
        val stale = urgent || gap
        if (stale) {
            // The counter saturates at Long.MAX_VALUE instead of wrapping to a negative value.
            if (gapCount != Long.MAX_VALUE) {
                gapCount++
            }
        }
        // Only a successful reply to op 6, the resync request, clears the flag. A stale frame sets
        // it. Any other frame leaves it unchanged.
        if (cleared) {
            resyncRequired = false
        } else if (stale) {
            resyncRequired = true
        }
        // Sequence and generation only move forward, so an older frame cannot roll the dedup
        // watermark back.
        lastSequence = maxOf(lastSequence, frame.sequence)
        lastGeneration = maxOf(lastGeneration, frame.generation)
        val configured = (frame.flags and 1) != 0
        val registered = (frame.flags and 2) != 0
        val state = if (frame.result == -6) {
            RuntimeState.BACKEND_UNAVAILABLE
        } else {
            when {
                frame.state == 2 -> RuntimeState.RUNNING
                frame.state == 1 -> RuntimeState.STARTING
                frame.state == 0 && configured -> RuntimeState.CONFIGURED
                frame.state == 0 -> RuntimeState.STOPPED
                frame.state == 3 -> RuntimeState.STOPPING
                else -> RuntimeState.FAILED
            }
        }
        val current = statusFlow.value
        // Low 16 bits of the phase hold the category, the high 16 bits the stage.
        if (frame.kind == 2) {
            val phase = frame.phase
            if ((phase and 0xffff) == 1) {
                val stage = phase ushr 16
                // Stages 3 and 4 of category 1 end a registration attempt, so any pending waiter
                // receives the frame's result.
                if (stage == 3 || stage == 4) {
                    registrationWaiter?.complete(frame.result)
                }
            }
        }
        val previousState = current.state
        val result = frame.result
        // A SIP status is taken only from category 1 phases. Stage 2 keeps 2xx results. Stage 4
        // keeps 300..699, -15, -16, -17, or any negative result while the state is STARTING.
        // Everything else leaves the previous sipStatus in place.
        var sipStatus: Int? = if (frame.kind == 2 && (frame.phase and 0xffff) == 1) {
            when (frame.phase ushr 16) {
                2 -> if (result in 200..299) result else null
                4 -> if (result in 300..699 || result == -15 || result == -16 || result == -17 ||
                    (previousState == RuntimeState.STARTING && result < 0)
                ) result else null
                else -> null
            }
        } else {
            null
        }
        if (sipStatus == null) {
            // With primary registration switched off, a stage 2 frame in running state reports 200
            // even when its own result is not a 2xx code.
            sipStatus = if (primaryRegistrationOff && frame.kind == 2 && (frame.phase and 0xffff) == 1 &&
                frame.phase ushr 16 == 2 && frame.state == 2
            ) 200 else null
        }
        // error is cleared to 0 only for an accepted stage 2 status. sipStatusSequence advances
        // only when a new sipStatus is taken from this frame.
        statusFlow.value = RuntimeStatus(
            state,
            frame.runtimeId,
            frame.accountId,
            configured,
            registered,
            if (sipStatus == null || frame.phase ushr 16 != 2) frame.result else 0,
            sipStatus ?: current.sipStatus,
            if (sipStatus != null) frame.sequence else current.sipStatusSequence,
            lastSequence,
            lastGeneration,
            resyncRequired
        )
    }

    private suspend fun awaitResult(request: NativeRequest, accept: (RuntimeFrame) -> Boolean): RuntimeResult {
        val response = try {
            runtime.await(request)
        } catch (e: CancellationException) {
            fail(RUNTIME_LOST)
            throw e
        } catch (e: Throwable) {
            NativeResponse(RUNTIME_LOST, null, emptyList(), false)
        }
        if (!response.consumed) {
            for (frame in response.frames) {
                if (frame.isSlotFrame) {
                    updateSlot(frame)
                    continue
                }
                applyFrame(frame, false)
            }
        }
        val last = response.frame
        if (last == null) {
            // Unlike the slot variant, an ordinary error code here still marks the status FAILED
            // through failWith, without destroying the runtime.
            return if (response.resultCode() != RUNTIME_LOST && response.resultCode() != -15) {
                failWith(response.resultCode())
            } else {
                fail(response.resultCode())
            }
        }
        // A reply with nonzero status, the wrong kind, request id or op, or one rejected by
        // accept, destroys the runtime.
        if (response.status != 0 || last.kind != 1 || last.requestId != request.id ||
            last.op != request.op || !accept(last)
        ) {
            return fail(RUNTIME_LOST)
        }
        if (!response.consumed) {
            applyFrame(last, false)
        }
        return RuntimeResult(last.result, statusFlow.value)
    }

    suspend fun isResponsive(): Boolean {
        return runtime.probe()
    }

    fun queryCall(callId: Long): Int {
        if (!closed && !closing && !failed) {
            val native = runtime
            if (!native.disposed) {
                val handle = native.handle
                // Outside a live runtime, or for a non-positive callId, 0 is returned without a
                // native call. This function does not take the mutex.
                if (handle != 0L && callId > 0L) {
                    return NativeSipBridge.x(handle, callId)
                }
            }
        }
        return 0
    }

    suspend fun holdCall(callId: Long): OperationResult {
        return runCallOperation(callId, CallOperation(4, callId))
    }

    private suspend fun create(): RuntimeResult {
        if (failed || destroyed) {
            return RuntimeResult(-3, statusFlow.value)
        }
        if (created) {
            return RuntimeResult(0, statusFlow.value)
        }
        val native = runtime
        // A native handle of 0 means creation failed. The pending request is cancelled and the
        // queue closed, so no later call reuses this runtime.
        val request = if (!native.disposed && native.handle == 0L) {
            val pending = NativeRequest(0, 1, 0L)
            if (!native.queue.begin(pending)) {
                native.disposed = true
                NativeRequest(-3, 1, 0L)
            } else {
                var code = Int.MIN_VALUE
                native.handle = NativeSipBridge.K(native, native.capacity)
                if (native.handle == 0L) {
                    native.queue.cancel(pending)
                    native.disposed = true
                    native.queue.close()
                } else {
                    native.queue.complete(pending)
                    code = 0
                }
                NativeRequest(code, 1, 0L)
            }
        } else {
            NativeRequest(-3, 1, 0L)
        }
        val result = awaitResult(request, SharedLambdas(14))
        if (result.code == 0) {
            created = true
            return result
        }
        // Any nonzero create result destroys the runtime and sets the sticky failed flag.
        return fail(result.code)
    }

    private fun failWith(code: Int): RuntimeResult {
        statusFlow.value = statusFlow.value.copy(state = RuntimeState.FAILED, error = code)
        return RuntimeResult(code, statusFlow.value)
    }

    suspend fun answerCall(callId: Long): OperationResult {
        return runCallOperation(callId, CallOperation(1, callId))
    }

    suspend fun readIdentitySnapshot(): IncomingIdentitySnapshot {
        return mutex.withLock {
            withContext(dispatcher + NonCancellable) {
                runtime.identitySnapshot()
            }
        }
    }

    suspend fun readCallerId(): CallerIdInfo? {
        val bytes = readCallerIdFrame()
        // Only 128-byte frames with version 1, or 576-byte frames with version 2 or 3, are
        // accepted.
        if (bytes == null || (bytes.size != 128 && bytes.size != 576)) {
            return null
        }
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        // Frame magic
        if (buffer.int != 826885716) {
            return null
        }
        val versions = if (bytes.size == 576) 2..3 else 1..1
        val version = buffer.short.toInt() and 0xffff
        if (version !in versions) {
            return null
        }
        // Header layout in little-endian: direction at offset 6, callId at 8, frameType 16, status
        // 20, idHigh 24, idLow 32, presentation 40, flags 44, numberLength 48, reason 52.
        val direction = buffer.short.toInt() and 0xffff
        val callId = buffer.long
        val frameType = buffer.int
        val status = buffer.int
        val idHigh = buffer.long
        val idLow = buffer.long
        val presentation = buffer.int
        val flags = buffer.int
        val numberLength = buffer.int
        val reason = buffer.int
        // Extended frames may report an outgoing attempt that ended busy (486) or redirected (302).
        val failedAttempt = bytes.size == 576 && direction == 2 && callId == 0L && listOf(486, 302).contains(status)
        if (!((failedAttempt || direction == 1 && callId > 0L) && frameType == 14 &&
                (failedAttempt || status in -14..2) && idHigh >= 0L && idLow >= 0L &&
                presentation in 0..2 && (flags and 3.inv()) == 0 && numberLength in 0..64 &&
                (if (failedAttempt) reason in 0..10 else reason == 0))
        ) {
            return null
        }
        // The number field starts at offset 56; padding up to 128 must be zero.
        for (index in numberLength + 56 until 128) {
            if (bytes[index] != 0.toByte()) {
                return null
            }
        }
        val presentationState = when (presentation) {
            0 -> PresentationState.UNKNOWN
            1 -> PresentationState.AVAILABLE
            2 -> PresentationState.WITHHELD
            else -> return null
        }
        if (status != 0 && !failedAttempt) {
            // A nonzero status on an ordinary frame is accepted only when every identity field and
            // the whole tail are empty. Such a frame yields a status-only result.
            if (idHigh == 0L && idLow == 0L && presentationState == PresentationState.UNKNOWN &&
                flags == 0 && numberLength == 0
            ) {
                for (index in 128 until bytes.size) {
                    if (bytes[index] != 0.toByte()) {
                        return null
                    }
                }
                return CallerIdInfo(status, 0L, 0L, presentationState, null, null, false, false, null, false, false, 0)
            }
            return null
        }
        // Outside that case both id halves must be nonzero.
        if (idHigh == 0L || idLow == 0L) {
            return null
        }
        val number: String? = when (presentationState) {
            PresentationState.UNKNOWN -> {
                if (flags != 0 || numberLength != 0) {
                    return null
                }
                null
            }
            PresentationState.AVAILABLE -> {
                // Each presentation requires its own flags. AVAILABLE needs 3 and a non-empty
                // number, WITHHELD needs 1, UNKNOWN needs 0, and only AVAILABLE may carry a
                // number.
                if (flags != 3 || numberLength == 0) {
                    return null
                }
                // Digits, '*', '#', and a leading '+' only.
                for (index in 0 until numberLength) {
                    val ch = bytes[index + 56].toInt() and 0xff
                    // '+' is allowed only at index 0 and only when followed by more characters, so
                    // a lone "+" is rejected.
                    if ((ch !in 48..57) && ch != 42 && ch != 35 && (ch != 43 || index != 0 || numberLength <= 1)) {
                        return null
                    }
                }
                String(bytes, 56, numberLength, StandardCharsets.US_ASCII)
            }
            PresentationState.WITHHELD -> {
                if (flags != 1 || numberLength != 0) {
                    return null
                }
                null
            }
        }
        val extended = ExtendedFrameParser.parse(bytes)
        if (bytes.size == 576) {
            val extendedKind = buffer.getInt(128)
            // The 576-byte tail starts with a kind at offset 128. Kind 0 requires an all-zero
            // tail, kind 1 requires the extended parser to succeed, and any other kind is
            // rejected.
            if (extendedKind < 0 || extendedKind >= 2 || extendedKind == 1 && extended == null) {
                return null
            }
            if (extendedKind == 0) {
                for (index in 128 until bytes.size) {
                    if (bytes[index] != 0.toByte()) {
                        return null
                    }
                }
            }
        }
        val resolved = if (extended != null) {
            CallerIdSupport.resolve(extended, presentationState == PresentationState.WITHHELD)
        } else {
            null
        }
        // A resolved extended identity overrides presentation, name and number. Otherwise the name
        // falls back to a label or the plain number.
        val effectivePresentation = if (resolved != null) resolved.presentation else presentationState
        val displayName = if (resolved != null) {
            resolved.displayName
        } else {
            when (presentationState) {
                PresentationState.UNKNOWN -> CallerIdSupport.label("pr_unknown_number")
                PresentationState.AVAILABLE -> number
                PresentationState.WITHHELD -> CallerIdSupport.label("pr_private_number")
            }
        }
        val resolvedNumber = if (resolved != null) resolved.number else number
        val withheld = (if (resolved != null) resolved.presentation else presentationState) == PresentationState.WITHHELD
        // A frame counts as identified either through a resolved extended identity or through flag
        // bit 0.
        val identified = resolved != null || (flags and 1) != 0
        val busy = failedAttempt && status == 486
        val redirected = failedAttempt && status == 302
        val attemptReason = if (failedAttempt) reason else 0
        return CallerIdInfo(
            status, idHigh, idLow, effectivePresentation, displayName, resolvedNumber,
            withheld, identified, extended, busy, redirected, attemptReason
        )
    }

    suspend fun readCallerIdFrame(): ByteArray? {
        return mutex.withLock {
            withContext(dispatcher + NonCancellable) {
                runtime.callerIdFrame()
            }
        }
    }

    private fun fail(code: Int): RuntimeResult {
        // failed is never reset, so every later start or create returns -3.
        failed = true
        val destroyResult = if (destroyed) {
            0
        } else {
            // A throwing destroy is mapped to NATIVE_FAILURE. Any nonzero result leaves destroyed
            // false, so the next fail tries to destroy again.
            runCatching { runtime.destroy() }.getOrDefault(NATIVE_FAILURE)
        }
        if (destroyResult == 0) {
            created = false
            destroyed = true
        }
        val current = statusFlow.value
        // Account and registration flags are cleared only once the native runtime is actually
        // destroyed.
        val configured = if (destroyed) false else statusFlow.value.accountConfigured
        val registered = if (!destroyed) statusFlow.value.registered else false
        statusFlow.value = current.copy(
            state = RuntimeState.FAILED,
            accountConfigured = configured,
            registered = registered,
            error = code,
            resyncRequired = resyncRequired
        )
        return RuntimeResult(code, statusFlow.value)
    }

    suspend fun endCall(callId: Long): OperationResult {
        return runCallOperation(callId, CallOperation(0, callId))
    }

    private suspend fun resyncIfNeeded(): RuntimeResult? {
        checkAlive()?.let { return it }
        // Resync needs a live, created runtime. A failed liveness ping is returned as the failure
        // itself.
        if (!resyncRequired || !created) {
            return null
        }
        val request = runtime.queue.submit(6, RuntimeAction(this, 3))
        val result = awaitResult(request, SharedLambdas(14))
        if (result.code != 0 || result.status.resyncRequired) {
            return result
        }
        return null
    }

    suspend fun configureSlot(
        slot: Int,
        enabled: Boolean,
        user: ByteArray,
        secret: ByteArray,
        slotEndpoint: RuntimeEndpoint
    ): Int {
        // Only slots 2..10 are configurable. Any other index returns -1 without copying the
        // credentials.
        if (slot < 2 || slot >= 11) {
            return -1
        }
        val userCopy = user.copyOf()
        val secretCopy = secret.copyOf()
        try {
            return runSlotCall(17, slot, SlotConfigureCall(slotEndpoint, this, slot, enabled, userCopy, secretCopy))
        } finally {
            secretCopy.fill(0)
            userCopy.fill(0)
        }
    }

    suspend fun startWithStoredCredentials(keepPrimaryRegistration: Boolean): RuntimeResult {
        log("RUNTIME_START_ENTER")
        if (disposed.get()) {
            return RuntimeResult(-3, statusFlow.value)
        }
        return mutex.withLock {
            log("RUNTIME_START_MUTEX_ACQUIRED")
            val credentials = arrayOfNulls<ByteArray>(2)
            try {
                try {
                    log("RUNTIME_CREDENTIAL_READ_BEGIN")
                    // A missing store or a credential error stops the runtime before the exception
                    // propagates to the caller.
                    val store = credentialStore ?: throw CredentialException(CredentialError.STORAGE_UNAVAILABLE)
                    store.access(StoreActions(9, store, CredentialCollector(credentials, 0)))
                    log("RUNTIME_CREDENTIAL_READ_DONE")
                } catch (e: CredentialException) {
                    withContext(dispatcher + NonCancellable) {
                        stopRuntime()
                    }
                    throw e
                }
                if (closed || closing) {
                    RuntimeResult(-3, statusFlow.value)
                } else {
                    withContext(dispatcher + NonCancellable) {
                        startRuntime(credentials[0]!!, credentials[1]!!, keepPrimaryRegistration)
                    }
                }
            } finally {
                // Both the original credential arrays and any partially filled ones are zeroed,
                // even if startRuntime throws.
                for (bytes in credentials) {
                    bytes?.fill(0)
                }
            }
        }
    }

    suspend fun start(user: ByteArray, secret: ByteArray, keepPrimaryRegistration: Boolean): RuntimeResult {
        if (disposed.get()) {
            return RuntimeResult(-3, statusFlow.value)
        }
        val userCopy = user.copyOf()
        val secretCopy = secret.copyOf()
        try {
            return mutex.withLock {
                if (closed || closing) {
                    RuntimeResult(-3, statusFlow.value)
                } else {
                    withContext(dispatcher + NonCancellable) {
                        startRuntime(userCopy, secretCopy, keepPrimaryRegistration)
                    }
                }
            }
        } finally {
            secretCopy.fill(0)
            userCopy.fill(0)
        }
    }

    /** Submits a native call, retrying up to three times while the runtime reports it is busy. */
    private suspend fun submit(op: Int, call: () -> NativeRequest): SubmitOutcome {
        // Each busy reply triggers a resync before the next attempt. After three busy replies the
        // result is code 2 rather than an error.
        val attempts = 3
        var attempt = 0
        while (attempt < attempts) {
            val request = runtime.queue.submit(op, GuardedCall(this, op, call))
            if (request.status != RUNTIME_BUSY) {
                return Submitted(request)
            }
            val result = resyncIfNeeded()
            if (result != null) {
                return Aborted(result)
            }
            attempt++
        }
        return Aborted(RuntimeResult(2, statusFlow.value))
    }

    private suspend fun runCallOperation(
        callId: Long?,
        call: (NativeRuntime, Long) -> OperationResult
    ): OperationResult {
        // A null callId is allowed. Zero or negative ids return -1 without taking the lock.
        if (callId != null && callId <= 0L) {
            return OperationResult(-1, 0L)
        }
        return mutex.withLock {
            withContext(dispatcher + NonCancellable) {
                call(runtime, runtime.handle)
            }
        }
    }

    private val RuntimeFrame.isSlotFrame: Boolean
        get() = op in 17..19 && (kind == 1 || requestId == 0L && op == 19)

    private val RuntimeFrame.slotIndex: Int
        get() = if (isSlotFrame) accountId.toInt() else 0

    companion object {
        private const val RUNTIME_LOST = -2147483646
        private const val RUNTIME_BUSY = -2147483643
        private const val NATIVE_FAILURE = -2147483647

        val INITIAL_STATUS = RuntimeStatus(
            RuntimeState.NEW, 0L, 0L, false, false, 0, null, 0L, 0L, 0L, false
        )
    }
}
