/*
 * Drives a native SIP runtime through a FrameSession and publishes what it reports as a StateFlow
 * of runtime status and a map of per-slot status. Public operations take the mutex and then switch
 * to a one-thread dispatcher, so native calls and frame handling run one after another on the same
 * thread. The event loop started in init reads signals from the session: runtime frames go to
 * applyFrame or updateSlot, and queued actions, barriers and responses are completed there.
 * startRuntime runs a fixed sequence: create, submit the account, optionally switch primary
 * registration off, then start. After each step it checks liveness and resyncs through
 * checkBackoff. fail marks the manager failed and destroys the native runtime, readCallerId checks
 * raw caller-id frames field by field, and the top-level registerCoroutine stops and destroys the
 * runtime when it is closed.
 */
package app.sip

import app.account.AccountUtils
import app.dialer.PresentationState
import app.dialer.SipCallFrame
import app.dialer.SipCallerIdFrame
import app.sip.support.CallHelpers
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
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import pl.aldemex.sip.bridge.NativeSipBridge
import sip.credentials.CredentialError
import sip.credentials.CredentialException
import sip.credentials.CredentialStore

/**
 * Owns the native SIP runtime: serializes start, stop and account operations on a single
 * thread and mirrors the frames reported by the runtime into [statusView] and [slots].
 * target is the server address ("sip:host:port;transport=udp"); capacity goes to createRuntime
 * as its reserved value.
 */
class SipAccountManager(
    private val credentialStore: CredentialStore?,
    target: String,
    capacity: Int = 0,
    private val logger: ((String) -> Unit)? = null
) {
    /**
     * Built from the constructor target; startRuntime passes copies of its bytes to the account
     * request, and serverAddress decodes them.
     */
    @JvmField
    internal val endpoint = UdpChannel(target)
    /**
     * True only after create got a zero reply; fail and registerCoroutine clear it once the native
     * runtime is destroyed.
     */
    internal var created = false
    /**
     * Set once a destroy returned 0; after that, create refuses with -3 and fail and
     * registerCoroutine skip a second destroy.
     */
    internal var destroyed = false
    /**
     * Set by fail; once true, startRuntime and create return -3, and the event loop ignores
     * runtime events.
     */
    internal var failed = false
    /**
     * closing and closed make start, register and runSlotCall answer -3, and stop the event loop
     * from treating a lost signal channel as a failure.
     */
    internal var closing = false
    internal var closed = false
    /**
     * Set by a close that succeeded; later closes return [pendingResult].
     */
    internal var blocked = false
    internal lateinit var pendingResult: ProbeOutcome
    /**
     * Set by applyFrame when a frame is urgent or shows a sequence gap, and cleared by a
     * successful op-6 reply; checkBackoff sends that op-6 resync only while this is true.
     */
    @JvmField
    internal var needsRefresh = false
    private var gapCount = 0L
    /**
     * Highest droppedEvents value seen so far; a frame reporting more drops than this counts as
     * urgent.
     */
    private var lastDropped = 0L
    /**
     * Completed with the frame result when a kind-2 frame of category 1 reaches stage 3 or 4.
     */
    internal var registrationWaiter: CompletableDeferred<Int>? = null

    /**
     * Set after op 21 succeeds; applyFrame then reports a running stage-2 frame as SIP status 200.
     * It is volatile because primaryRegistrationKept may read it from any thread.
     */
    @Volatile
    private var primaryRegistrationOff = false

    /**
     * Recorded by processEvents on the dispatcher thread; queryCall compares against it to decide
     * whether to hop threads.
     */
    @Volatile
    private var runtimeThread: Thread? = null

    /**
     * Serializes the public operations so that only one request sequence is in flight at a time.
     */
    internal val mutex = Mutex()
    /**
     * The single executor thread runs the event loop and every withContext(dispatcher) block, so
     * native state is touched from one thread only.
     */
    internal val dispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor(NamedThreadFactory(0)).asCoroutineDispatcher()
    /**
     * A supervisor job, so a failing child coroutine does not cancel the event loop running in the
     * same scope.
     */
    private val job: CompletableJob = SupervisorJob()
    internal val scope = CoroutineScope(job + dispatcher)
    @JvmField
    internal val transport: FrameSession
    @JvmField
    internal val statusFlow = MutableStateFlow(DEFAULT_STATUS)
    internal val disposed = AtomicBoolean(false)
    /**
     * -1 means no kind-2 frame has been seen yet, so the first one can never look like a gap.
     */
    private var lastSequence = -1L
    internal val eventLoop: Job
    val statusView: StateFlow<SipRuntimeState> = statusFlow.asStateFlow()
    /**
     * Keyed by slot index; updateSlot replaces one entry at a time, and each write publishes a new
     * map.
     */
    private val slotFlow = MutableStateFlow<Map<Int, SipAccountSlotStatus>>(emptyMap())
    val slots: StateFlow<Map<Int, SipAccountSlotStatus>> = slotFlow.asStateFlow()

    init {
        // The session shares this manager's scope and receives the constructor capacity.
        transport = FrameSession(scope, capacity)
        // The event loop starts only after transport is assigned, because it reads its queue
        // immediately.
        eventLoop = scope.launch { processEvents() }
    }

    /**
     * Does nothing when no logger was supplied.
     */
    fun log(message: String) {
        logger?.invoke(message)
    }

    /**
     * Waits for the reply to a slot request and applies it. The JVM name is fixed for the compiled
     * continuation (AccountContinuation).
     */
    @JvmName("awaitSlotResult")
    internal suspend fun awaitSlotResult(request: FrameResult, slot: Int): Int {
        // A cancelled wait destroys the runtime through fail and then rethrows. Any other
        // throwable becomes a synthetic response with RUNTIME_LOST and no final frame, which is
        // handled below.
        val response = try {
            transport.submit(request)
        } catch (e: CancellationException) {
            fail(RUNTIME_LOST)
            throw e
        } catch (e: Throwable) {
            PageResponse(RUNTIME_LOST, null, emptyList(), false)
        }
        // When the response is marked consumed, its items are not applied a second time here.
        if (!response.consumed) {
            for (frame in response.items) {
                if (frame.isSlotFrame) {
                    updateSlot(frame)
                    continue
                }
                applyFrame(frame, false)
            }
        }
        val last = response.frame
        // Without a final frame, RUNTIME_LOST and -15 go through fail, which destroys the runtime.
        // Any other code is returned as it is and leaves the status untouched, whereas awaitResult
        // marks FAILED in that case.
        if (last == null) {
            val code = if (response.resultCode() != RUNTIME_LOST && response.resultCode() != -15) {
                response.resultCode()
            } else {
                fail(response.resultCode()).code
            }
            return code
        }
        // The reply must be a kind-1 frame with status 0 that echoes the request's sequence,
        // operation code and slot. Any mismatch is treated as a lost runtime.
        if (response.status == 0 && last.kind == 1 && last.requestId == request.sequence &&
            last.operation == request.code && last.slotIndex == slot
        ) {
            if (!response.consumed) {
                updateSlot(last)
            }
            return last.result
        }
        return fail(RUNTIME_LOST).code
    }

    /**
     * The event loop, started once by init. The JVM name is fixed for the compiled continuation
     * (ResolveEndpointContinuation).
     */
    @JvmName("processEvents")
    internal suspend fun processEvents() {
        // Runs on the dispatcher thread, so this is the thread that queryCall hops to.
        runtimeThread = Thread.currentThread()
        while (true) {
            // A failed receive yields null and ends the loop. If no close or failure was under
            // way, the runtime is marked lost.
            val event = transport.state.receiveSignal().getOrNull()
            if (event == null) {
                if (!closed && !closing && !failed) {
                    fail(RUNTIME_LOST)
                }
                return
            }
            when (event) {
                is Event -> if (!closed && !failed) {
                    val frame = event.value.frame
                    if (frame.isSlotFrame) {
                        updateSlot(frame)
                    } else {
                        applyFrame(frame, event.value.requiresResync)
                    }
                }
                is Barrier -> (event.operation as CompletableDeferred<Boolean>).complete(true)
                is Action -> {
                    // The native submit runs here on the runtime thread. If it throws, the waiter
                    // gets a RUNTIME_LOST request for the same operation instead of an exception.
                    val request = runCatching { event.submit.invoke() as FrameResult }
                        .getOrElse { FrameResult(RUNTIME_LOST, event.operation, 0L) }
                    (event.completion as CompletableDeferred<FrameResult>).complete(request)
                }
                is Response -> {
                    // Frames are applied before the completion fires, so the awaiting caller
                    // already sees the updated status.
                    val response = event.reply
                    for (frame in response.items) {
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
                    (event.completion as CompletableDeferred<PageResponse>).complete(response)
                }
            }
        }
    }

    private suspend fun startRuntime(
        user: ByteArray,
        secret: ByteArray,
        keepPrimaryRegistration: Boolean
    ): RuntimeResult {
        // A manager that has failed is not restarted; it answers -3 with the current status.
        if (failed) {
            return RuntimeResult(-3, statusFlow.value)
        }
        checkBackoff()?.let { return it }
        // Starting or running already counts as success, and no second account is submitted.
        if (statusFlow.value.phase == RegistrationPhase.STARTING || statusFlow.value.phase == RegistrationPhase.RUNNING) {
            return RuntimeResult(0, statusFlow.value)
        }
        log("RUNTIME_CREATE_BEGIN")
        val createResult = create()
        log("RUNTIME_CREATE_DONE result=" + createResult.code)
        if (createResult.code != 0) {
            return createResult
        }
        checkBackoff()?.let { return it }
        // Checked again because the resync in checkBackoff may have moved the phase after create.
        if (statusFlow.value.phase == RegistrationPhase.STARTING || statusFlow.value.phase == RegistrationPhase.RUNNING) {
            return RuntimeResult(0, statusFlow.value)
        }
        // Two copies are made: the first is zeroed as soon as the second exists, and the second is
        // zeroed after the account submit.
        val endpointSource = endpoint.bytes.copyOf()
        val endpointData = try {
            endpointSource.copyOf()
        } finally {
            endpointSource.fill(0)
        }
        val accountOutcome = try {
            log("RUNTIME_ACCOUNT_SUBMIT")
            // The finally also zeroes user and secret, which are the caller's buffers; start and
            // register hand in arrays that they own or copied for this purpose.
            submit(2, DispatchTask(this, user, secret, endpointData, 0))
        } finally {
            endpointData.fill(0)
            secret.fill(0)
            user.fill(0)
        }
        val accountResult = when (accountOutcome) {
            is Aborted -> return accountOutcome.result
            is Submitted -> awaitResult(accountOutcome.request, ACCEPT_REPLY)
        }
        log("RUNTIME_ACCOUNT_DONE result=" + accountResult.code)
        if (accountResult.code == 0) {
            // The reply succeeded, but neither it nor the resynced status shows the account as
            // configured, so the runtime is marked FAILED with -3 through failWith, which does not
            // destroy it.
            if (!accountResult.state.accountConfigured) {
                return failWith(-3)
            }
            checkBackoff()?.let { return it }
            if (!statusFlow.value.accountConfigured) {
                return failWith(-3)
            }
            if (!keepPrimaryRegistration) {
                // Op 21 must succeed before start; on a nonzero code, start is never sent.
                val offResult = when (val outcome = submit(21, RegisterTask(this, 0))) {
                    is Aborted -> return outcome.result
                    is Submitted -> awaitResult(outcome.request, ACCEPT_REPLY)
                }
                log("RUNTIME_PRIMARY_REGISTER_OFF_DONE result=" + offResult.code)
                if (offResult.code != 0) {
                    return offResult
                }
                primaryRegistrationOff = true
                checkBackoff()?.let { return it }
            }
            val startResult = when (val outcome = submit(4, RegisterTask(this, 1))) {
                is Aborted -> outcome.result
                is Submitted -> awaitResult(outcome.request, ACCEPT_REPLY)
            }
            log("RUNTIME_START_RESULT result=" + startResult.code)
            // Code 2, which submit also returns after exhausting its retries, or a status flagged
            // needsResync gets one resync. If that resync succeeds, the original code is
            // returned with the fresh status.
            if (startResult.code != 2 && !startResult.state.needsResync) {
                return startResult
            }
            return checkBackoff() ?: RuntimeResult(startResult.code, statusFlow.value)
        }
        // A failed account step returns its code directly unless it was code 2 or asked for
        // resync; in that case checkBackoff runs first.
        if (accountResult.code != 2 && !accountResult.state.needsResync) {
            return accountResult
        }
        return checkBackoff() ?: RuntimeResult(accountResult.code, statusFlow.value)
    }

    internal suspend fun stopRuntime(): RuntimeResult {
        // Without a native runtime there is nothing to stop: the status is set to STOPPED with the
        // 0x438 copy selection and 0 is returned, without a native call.
        if (!created) {
            statusFlow.value = SipRuntimeState.copy(DEFAULT_STATUS, RegistrationPhase.STOPPED, false, false, 0, false, 0x438)
            return RuntimeResult(0, statusFlow.value)
        }
        // Registered directly, so a busy runtime is not retried here, unlike with submit.
        val request = transport.state.register(5, RegisterTask(this, 2))
        val result = awaitResult(request, ACCEPT_REPLY)
        if (result.code != 2 && !result.state.needsResync) {
            return result
        }
        return checkBackoff() ?: RuntimeResult(result.code, statusFlow.value)
    }

    private suspend fun checkAlive(): RuntimeResult? {
        // A session that cannot be acquired, or that throws while trying, is treated as lost: fail
        // destroys the runtime.
        val alive = try {
            transport.state.tryAcquire()
        } catch (e: CancellationException) {
            fail(RUNTIME_LOST)
            throw e
        } catch (e: Throwable) {
            false
        }
        return if (alive) null else fail(RUNTIME_LOST)
    }

    suspend fun runSlotCall(op: Int, slot: Int, call: (Long) -> Any?): Int {
        // The disposed check runs before the lock; closed and closing are checked only once the
        // lock is held.
        if (disposed.get()) {
            return -3
        }
        return mutex.withLock {
            if (closed || closing) {
                -3
            } else {
                // NonCancellable lets the native call and its reply handling finish even if the
                // caller is cancelled.
                withContext(dispatcher + NonCancellable) {
                    awaitSlotResult(transport.state.register(op) { call(transport.nativeHandle) }, slot)
                }
            }
        }
    }

    private fun updateSlot(frame: NativeRuntimeFrame) {
        val runtimeId = statusFlow.value.generation
        // A frame is accepted when its generation matches the current runtime's, or when either
        // generation is still 0.
        if (frame.generation == 0L || runtimeId == 0L || frame.generation == runtimeId) {
            val slot = frame.slotIndex
            val existing = slotFlow.value[slot]
            // Equal sequences replace the entry, lower ones are ignored; with a stored revision of
            // 7, a frame with sequence 6 is dropped and one with 7 is taken.
            if (existing == null || frame.sequence >= existing.revision) {
                slotFlow.value = slotFlow.value +
                    (slot to SipAccountSlotStatus(slot, frame.state, frame.flags, frame.detail, frame.sequence))
            }
        }
    }

    private fun applyFrame(frame: NativeRuntimeFrame, forced: Boolean) {
        val kind = frame.kind
        // A successful reply to op 6, the resync sent by checkBackoff, clears needsRefresh.
        val cleared = kind == 1 && frame.operation == 6 && frame.result == 0
        // A frame counts as urgent when forced, when its result is 2, when flag bit 4 is set, or
        // when the runtime dropped more frames than before. Urgent frames are never dropped as
        // duplicates and always mark the state for resync.
        val urgent = forced || frame.result == 2 || (frame.flags and 4) != 0 || frame.droppedEvents > lastDropped
        // A kind 2 frame whose sequence and droppedEvents are both at or below what was already seen
        // is dropped. For example, with lastSequence 9, a non-urgent frame with sequence 9 or 8
        // only republishes needsResync.
        if (kind == 2 && frame.sequence <= lastSequence && frame.droppedEvents <= lastDropped && !urgent) {
            // Already seen: only republish the resync flag.
            statusFlow.value = SipRuntimeState.copy(statusFlow.value, null, false, false, 0, needsRefresh, 0x39)
            return
        }
        // A gap means a kind-2 sequence was skipped: with lastSequence 9, sequence 11 is a gap and
        // 10 is not.
        val gap = kind == 2 && lastSequence >= 0L && frame.sequence > lastSequence + 1L
        val stale = urgent || gap
        if (stale) {
            // The counter saturates instead of wrapping.
            if (gapCount != Long.MAX_VALUE) {
                gapCount++
            }
        }
        // A cleared frame wins over staleness in the same frame, so a successful resync reply
        // always clears the flag.
        if (cleared) {
            needsRefresh = false
        } else if (stale) {
            needsRefresh = true
        }
        // Sequence and droppedEvents only move forward, so an older frame cannot roll the dedup
        // watermark back.
        lastSequence = maxOf(lastSequence, frame.sequence)
        lastDropped = maxOf(lastDropped, frame.droppedEvents)
        // Flag bit 1 marks the account as configured and bit 2 as registered.
        val configured = (frame.flags and 1) != 0
        val registered = (frame.flags and 2) != 0
        // Result -6 maps to BACKEND_UNAVAILABLE whatever the state value is; state values outside
        // 0..3 map to FAILED.
        val state = if (frame.result == -6) {
            RegistrationPhase.BACKEND_UNAVAILABLE
        } else {
            when {
                frame.state == 2 -> RegistrationPhase.RUNNING
                frame.state == 1 -> RegistrationPhase.STARTING
                frame.state == 0 && configured -> RegistrationPhase.CONFIGURED
                frame.state == 0 -> RegistrationPhase.STOPPED
                frame.state == 3 -> RegistrationPhase.STOPPING
                else -> RegistrationPhase.FAILED
            }
        }
        val current = statusFlow.value
        // Low 16 bits of the phase hold the category, the high 16 bits the stage.
        if (frame.kind == 2) {
            val phase = frame.detail
            if ((phase and 0xffff) == 1) {
                val stage = phase ushr 16
                if (stage == 3 || stage == 4) {
                    registrationWaiter?.complete(frame.result)
                }
            }
        }
        val previousState = current.phase
        val result = frame.result
        // Only category-1 kind-2 frames carry a SIP status. Stage 2 keeps 2xx results. Stage 4
        // keeps 300..699, -15, -16 and -17, and any negative result while the previous phase was
        // STARTING. For example, stage 4 with result 403 gives 403, and stage 4 with result 180
        // gives null.
        var sipStatus: Int? = if (frame.kind == 2 && (frame.detail and 0xffff) == 1) {
            when (frame.detail ushr 16) {
                2 -> if (result in 200..299) result else null
                4 -> if (result in 300..699 || result == -15 || result == -16 || result == -17 ||
                    (previousState == RegistrationPhase.STARTING && result < 0)
                ) result else null
                else -> null
            }
        } else {
            null
        }
        if (sipStatus == null) {
            // With primary registration off, a stage-2 frame whose state is 2 counts as 200 even
            // without a 2xx result.
            sipStatus = if (primaryRegistrationOff && frame.kind == 2 && (frame.detail and 0xffff) == 1 &&
                frame.detail ushr 16 == 2 && frame.state == 2
            ) 200 else null
        }
        // lastResult becomes 0 for a stage-2 frame that produced a SIP status and is the frame
        // result otherwise. registrationResult and its sequence change only when a SIP status was
        // found, so the last known registration outcome survives unrelated frames.
        statusFlow.value = SipRuntimeState(
            state,
            frame.generation,
            frame.accountRevision,
            configured,
            registered,
            if (sipStatus == null || frame.detail ushr 16 != 2) frame.result else 0,
            sipStatus ?: current.registrationResult,
            if (sipStatus != null) frame.sequence else current.registrationResultSequence,
            lastSequence,
            lastDropped,
            needsRefresh
        )
    }

    suspend fun awaitResult(request: FrameResult, accept: (NativeRuntimeFrame) -> Boolean): RuntimeResult {
        val response = try {
            transport.submit(request)
        } catch (e: CancellationException) {
            fail(RUNTIME_LOST)
            throw e
        } catch (e: Throwable) {
            PageResponse(RUNTIME_LOST, null, emptyList(), false)
        }
        if (!response.consumed) {
            for (frame in response.items) {
                if (frame.isSlotFrame) {
                    updateSlot(frame)
                    continue
                }
                applyFrame(frame, false)
            }
        }
        val last = response.frame
        if (last == null) {
            // Without a final frame, RUNTIME_LOST and -15 destroy the runtime through fail. Other
            // codes only mark the status FAILED through failWith, so the runtime stays usable.
            return if (response.resultCode() != RUNTIME_LOST && response.resultCode() != -15) {
                failWith(response.resultCode())
            } else {
                fail(response.resultCode())
            }
        }
        // Besides the matching checks, the caller's accept predicate can reject the reply; every
        // rejection is treated as a lost runtime.
        if (response.status != 0 || last.kind != 1 || last.requestId != request.sequence ||
            last.operation != request.code || !accept(last)
        ) {
            return fail(RUNTIME_LOST)
        }
        if (!response.consumed) {
            applyFrame(last, false)
        }
        // The code is the final frame's result, paired with the status after that frame was
        // applied.
        return RuntimeResult(last.result, statusFlow.value)
    }

    /**
     * Waits until the runtime reports call or caller-id frames to read. False once the runtime is
     * closed.
     */
    suspend fun isReady(): Boolean {
        return transport.waitForFrames()
    }

    fun queryCall(callId: Long): Int {
        // The runtime state and the native handle are only read on the runtime thread.
        if (Thread.currentThread() !== runtimeThread) {
            // Calls from any other thread block until the single dispatcher thread has run the
            // query.
            return runBlocking(dispatcher) { queryCall(callId) }
        }
        if (!closed && !closing && !failed) {
            val native = transport
            if (!native.closed) {
                val handle = native.nativeHandle
                // Closed, failed or closing managers, a zero handle, and non-positive call ids all
                // give 0 without a native call.
                if (handle != 0L && callId > 0L) {
                    return NativeSipBridge.callAccount(handle, callId)
                }
            }
        }
        return 0
    }

    suspend fun holdCall(callId: Long): SipCallSubmission {
        return runRequest(callId, NativeOpFunction(4, callId))
    }

    suspend fun create(): RuntimeResult {
        if (failed || destroyed) {
            return RuntimeResult(-3, statusFlow.value)
        }
        if (created) {
            return RuntimeResult(0, statusFlow.value)
        }
        val native = transport
        // A native runtime is created only when the session is still open and has no handle;
        // otherwise the request carries -3.
        val request = if (!native.closed && native.nativeHandle == 0L) {
            val pending = FrameResult(0, 1, 0L)
            // The pending request must be registered before createRuntime. If registration is
            // refused, the session is marked closed and the request fails with -3.
            if (!native.state.addPending(pending)) {
                native.closed = true
                FrameResult(-3, 1, 0L)
            } else {
                // Int.MIN_VALUE stays as the code when createRuntime returns a zero handle; the
                // pending entry is then removed and the session closed.
                var code = Int.MIN_VALUE
                native.nativeHandle = NativeSipBridge.createRuntime(native, native.capacity)
                if (native.nativeHandle == 0L) {
                    native.state.removePending(pending)
                    native.close()
                } else {
                    native.state.markReady(pending)
                    code = 0
                }
                FrameResult(code, 1, 0L)
            }
        } else {
            FrameResult(-3, 1, 0L)
        }
        val result = awaitResult(request, ACCEPT_REPLY)
        // Only code 0 sets created; any other code goes through fail, so the manager ends up
        // failed and the runtime destroyed.
        if (result.code == 0) {
            created = true
            return result
        }
        return fail(result.code)
    }

    fun failWith(code: Int): RuntimeResult {
        // Unlike fail, this neither sets failed nor destroys the runtime; it only publishes FAILED
        // with the code, using the 0x418 copy selection.
        statusFlow.value = SipRuntimeState.copy(statusFlow.value, RegistrationPhase.FAILED, false, false, code, false, 0x418)
        return RuntimeResult(code, statusFlow.value)
    }

    suspend fun answerCall(callId: Long): SipCallSubmission {
        return runRequest(callId, NativeOpFunction(1, callId))
    }

    /**
     * Reads the next call frame the runtime holds, or null when there is none (FrameReadStep).
     */
    suspend fun readAccountInfo(): SipCallFrame? {
        // Holds the mutex and runs FrameReadStep on the runtime thread to completion.
        return mutex.withLock {
            withContext(
                dispatcher + NonCancellable,
                FrameReadStep(this, null) as suspend CoroutineScope.() -> SipCallFrame?
            )
        }
    }

    suspend fun readCallerId(): SipCallerIdFrame? {
        val bytes = readCallerIdFrame()
        // A 128-byte frame must be version 1, and a 576-byte frame version 2 or 3; any other
        // length is rejected.
        if (bytes == null || (bytes.size != 128 && bytes.size != 576)) {
            return null
        }
        // The little-endian header fields are read in sequence: 4+2+2+8+4+4+8+8+4+4+4+4 bytes,
        // which ends at offset 56, where the number begins.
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
        // A frame is accepted as either an incoming one (direction 1, positive call id) or a
        // failed attempt. It must have type 14 and a status in -14..2 unless it is a failed
        // attempt. Both ids must be non-negative, presentation 0..2, flags limited to the low two
        // bits, and number length 0..64. The reason must be 0, or 0..10 for a failed attempt.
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
            // A nonzero status is only valid on an empty frame: both ids zero, unknown
            // presentation, no flags or number, and every byte past 128 zero. Such a frame yields
            // a status-only result.
            if (idHigh == 0L && idLow == 0L && presentationState == PresentationState.UNKNOWN &&
                flags == 0 && numberLength == 0
            ) {
                for (index in 128 until bytes.size) {
                    if (bytes[index] != 0.toByte()) {
                        return null
                    }
                }
                return SipCallerIdFrame(status, 0L, 0L, presentationState, null, null, false, false, null, false, false, 0)
            }
            return null
        }
        // Every other accepted frame needs both ids nonzero.
        if (idHigh == 0L || idLow == 0L) {
            return null
        }
        val number: String? = when (presentationState) {
            PresentationState.UNKNOWN -> {
                // Unknown presentation requires no flags and no number.
                if (flags != 0 || numberLength != 0) {
                    return null
                }
                null
            }
            PresentationState.AVAILABLE -> {
                // An available number requires flags 3 and a non-empty number.
                if (flags != 3 || numberLength == 0) {
                    return null
                }
                // Digits, '*', '#', and a leading '+' only.
                for (index in 0 until numberLength) {
                    val ch = bytes[index + 56].toInt() and 0xff
                    // For example, "+48123" passes; a lone "+" fails because a plus needs at least
                    // one character after it, and "1+2" fails because the plus is not first.
                    if ((ch !in 48..57) && ch != 42 && ch != 35 && (ch != 43 || index != 0 || numberLength <= 1)) {
                        return null
                    }
                }
                String(bytes, 56, numberLength, StandardCharsets.US_ASCII)
            }
            PresentationState.WITHHELD -> {
                // Withheld presentation requires flags 1 and no number.
                if (flags != 1 || numberLength != 0) {
                    return null
                }
                null
            }
        }
        val extended = CallHelpers.parseRecord(bytes)
        if (bytes.size == 576) {
            // In a 576-byte frame, the int at offset 128 selects the extension: 0 means the rest
            // must be zero, and 1 needs a record that parseRecord accepted; any other value is
            // rejected.
            val extendedKind = buffer.getInt(128)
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
        // A resolved identity replaces the presentation, display name and number taken from the
        // header; otherwise the display name falls back to localized texts for unknown and
        // withheld numbers.
        val resolved = if (extended != null) {
            AccountUtils.resolveCallerIdentity(extended, presentationState == PresentationState.WITHHELD)
        } else {
            null
        }
        val effectivePresentation = if (resolved != null) resolved.presentation else presentationState
        val displayName = if (resolved != null) {
            resolved.label
        } else {
            when (presentationState) {
                PresentationState.UNKNOWN -> CallHelpers.getText("pr_unknown_number")
                PresentationState.AVAILABLE -> number
                PresentationState.WITHHELD -> CallHelpers.getText("pr_private_number")
            }
        }
        val resolvedNumber = if (resolved != null) resolved.number else number
        val withheld = (if (resolved != null) resolved.presentation else presentationState) == PresentationState.WITHHELD
        // A frame counts as identified when an identity was resolved or when flag bit 1 is set.
        val identified = resolved != null || (flags and 1) != 0
        val busy = failedAttempt && status == 486
        val redirected = failedAttempt && status == 302
        val attemptReason = if (failedAttempt) reason else 0
        return SipCallerIdFrame(
            status, idHigh, idLow, effectivePresentation, displayName, resolvedNumber,
            withheld, identified, extended, busy, redirected, attemptReason
        )
    }

    /**
     * Reads the next caller-id frame the runtime holds, unchecked (NativeQueryStep).
     */
    suspend fun readCallerIdFrame(): ByteArray? {
        return mutex.withLock {
            withContext(
                dispatcher + NonCancellable,
                NativeQueryStep(this, null) as suspend CoroutineScope.() -> ByteArray?
            )
        }
    }

    private fun fail(code: Int): RuntimeResult {
        // failed stays set, so startRuntime and create refuse from now on.
        failed = true
        val destroyResult = if (destroyed) {
            0
        } else {
            // The runtime is destroyed only once. A throwing destroy counts as NATIVE_FAILURE, and
            // any nonzero result leaves created and destroyed as they were.
            runCatching { transport.destroy() }.getOrDefault(NATIVE_FAILURE)
        }
        if (destroyResult == 0) {
            created = false
            destroyed = true
        }
        val current = statusFlow.value
        // After a successful destroy, configured and attached are reported false; otherwise the
        // previous values are kept.
        val configured = if (destroyed) false else statusFlow.value.accountConfigured
        val registered = if (!destroyed) statusFlow.value.backendAttached else false
        // The status becomes FAILED with this code, needsRefresh is carried over, and the 0 copy
        // selection is used.
        statusFlow.value = SipRuntimeState.copy(current, RegistrationPhase.FAILED, configured, registered, code, needsRefresh, 0)
        return RuntimeResult(code, statusFlow.value)
    }

    suspend fun endCall(callId: Long): SipCallSubmission {
        return runRequest(callId, NativeOpFunction(0, callId))
    }

    /**
     * Makes sure the runtime still answers and, when a frame asked for it, resyncs its status.
     * Null when the caller may go on; otherwise the result that stops it.
     */
    suspend fun checkBackoff(): RuntimeResult? {
        checkAlive()?.let { return it }
        // The resync (op 6) is sent only while a frame asked for it and a native runtime exists.
        if (!needsRefresh || !created) {
            return null
        }
        val request = transport.state.register(6, RegisterTask(this, 3))
        val result = awaitResult(request, ACCEPT_REPLY)
        // A nonzero code, or a status that still asks for resync, stops the caller with that
        // result; a clean reply lets it continue.
        if (result.code != 0 || result.state.needsResync) {
            return result
        }
        return null
    }

    suspend fun sendRegistration(
        slot: Int,
        enabled: Boolean,
        user: ByteArray,
        secret: ByteArray,
        slotTarget: String
    ): Int {
        // Only slots 2 through 10 are accepted; anything else gives -1 without touching the
        // runtime.
        if (slot < 2 || slot >= 11) {
            return -1
        }
        // The call works on copies, so the caller's arrays are left unchanged; the copies are
        // zeroed once the slot call returns.
        val userCopy = user.copyOf()
        val secretCopy = secret.copyOf()
        try {
            return runSlotCall(17, slot, SecureCopyInvoker(UdpChannel(slotTarget), this, slot, enabled, userCopy, secretCopy))
        } finally {
            secretCopy.fill(0)
            userCopy.fill(0)
        }
    }

    suspend fun start(keepPrimaryRegistration: Boolean): RuntimeResult {
        log("RUNTIME_START_ENTER")
        if (disposed.get()) {
            return RuntimeResult(-3, statusFlow.value)
        }
        return mutex.withLock {
            log("RUNTIME_START_MUTEX_ACQUIRED")
            // Index 0 receives the user and index 1 the secret from CredentialCopier; both are
            // zeroed in the finally whatever the outcome.
            val credentials = arrayOfNulls<ByteArray>(2)
            try {
                try {
                    log("RUNTIME_CREDENTIAL_READ_BEGIN")
                    // A missing store is reported as a credential error, just like a failing read.
                    val store = credentialStore ?: throw CredentialException(CredentialError.STORAGE_UNAVAILABLE)
                    store.runForSlot(CredentialCopier(credentials, 0))
                    log("RUNTIME_CREDENTIAL_READ_DONE")
                } catch (e: CredentialException) {
                    // A credential failure stops any running runtime before the exception reaches
                    // the caller.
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
                for (bytes in credentials) {
                    bytes?.fill(0)
                }
            }
        }
    }

    suspend fun register(user: ByteArray, secret: ByteArray, keepPrimaryRegistration: Boolean): RuntimeResult {
        if (disposed.get()) {
            return RuntimeResult(-3, statusFlow.value)
        }
        // startRuntime zeroes the buffers it gets, so it gets copies, and the caller's arrays stay
        // intact.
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
    private suspend fun submit(op: Int, call: () -> Any?): SubmitOutcome {
        val attempts = 3
        var attempt = 0
        while (attempt < attempts) {
            // Each attempt registers a fresh request. Only a RUNTIME_BUSY status causes a retry,
            // with a liveness and resync check in between that can end the loop early.
            val request = transport.state.register(op, SubmitTask(this, op, call))
            if (request.status != RUNTIME_BUSY) {
                return Submitted(request)
            }
            val result = checkBackoff()
            if (result != null) {
                return Aborted(result)
            }
            attempt++
        }
        // Three busy replies in a row give code 2 with the current status. For the start step,
        // startRuntime then applies its resync rule to that code.
        return Aborted(RuntimeResult(2, statusFlow.value))
    }

    /**
     * Runs one call request (call gets the transport and the runtime generation and returns a
     * SipCallSubmission) on the runtime thread.
     */
    suspend fun runRequest(
        callId: Long?,
        call: (FrameSession, Long) -> Any?
    ): SipCallSubmission {
        // A null call id skips the check; a zero or negative id gives -1 with request id 0 and no
        // native call.
        if (callId != null && callId <= 0L) {
            return SipCallSubmission(-1, 0L)
        }
        return mutex.withLock {
            withContext(dispatcher + NonCancellable) {
                // The handle is read on the runtime thread, and the call's return value must be a
                // SipCallSubmission.
                call(transport, transport.nativeHandle) as SipCallSubmission
            }
        }
    }

    private val NativeRuntimeFrame.isSlotFrame: Boolean
        get() = operation in 17..19 && (kind == 1 || requestId == 0L && operation == 19)

    private val NativeRuntimeFrame.slotIndex: Int
        get() = if (isSlotFrame) accountRevision.toInt() else 0

    /** What submit gave: the request to await, or the result that ended the attempt. */
    private sealed class SubmitOutcome

    private class Submitted(val request: FrameResult) : SubmitOutcome()

    private class Aborted(val result: RuntimeResult) : SubmitOutcome()

    companion object {
        private const val RUNTIME_LOST = -2147483646
        private const val RUNTIME_BUSY = -2147483643
        private const val NATIVE_FAILURE = -2147483647

        /** Every reply that matches its request is taken. */
        private val ACCEPT_REPLY: (NativeRuntimeFrame) -> Boolean = { true }

        @JvmField
        val DEFAULT_STATUS = SipRuntimeState(
            RegistrationPhase.NEW, 0L, 0L, false, false, 0, null, 0L, 0L, 0L, false
        )
    }
    /**
     * Dials [target] (the ASCII dial string, as DialTarget holds it) as the account in runtime
     * slot [slot]: slot 1, the primary account, through NativeSipBridge.callDial (request 8, as
     * ByteMatcher mode 0 submits it), slots 2..10 through callDialAccount (request 20,
     * NativeSendBytes). The dial response frame carries the request id returned here; any other
     * slot returns -1 without a native call.
     */
    suspend fun dial(slot: Int, target: ByteArray): SipCallSubmission {
        if (slot == 1) {
            return runRequest(null, ByteMatcher(0, target))
        }
        if (slot < 2 || slot >= 11) {
            return SipCallSubmission(-1, 0L)
        }
        return runRequest(null) { session, handle ->
            @Suppress("UNCHECKED_CAST")
            session.request(20, handle, 0L, slot, target, NativeSendBytes(session, handle, slot, target) as (Long) -> Int)
        }
    }

    /** Hangs up call [callId] (request 11, NativeSipBridge.hangupCall). */
    suspend fun hangup(callId: Long): SipCallSubmission {
        return runRequest(callId, NativeOpFunction(2, callId))
    }

    /**
     * Releases what the runtime still holds for the ended call [callId]: its queued caller-ID
     * frames (request 15, NativeSipBridge.callForgetCallerId).
     */
    suspend fun releaseCall(callId: Long): SipCallSubmission {
        return runRequest(callId, NativeOpFunction(1, callId))
    }

    /**
     * Asks the runtime to deliver the caller-ID frame of incoming call [callId] (request 14,
     * NativeSipBridge.callCallerId); the frame then arrives through readCallerId.
     */
    suspend fun requestCallerId(callId: Long): SipCallSubmission {
        return runRequest(callId, NativeOpFunction(4, callId))
    }

    /** The server address this runtime registers with ("sip:host:port;transport=udp"). */
    val serverAddress: String
        get() = String(endpoint.bytes, StandardCharsets.US_ASCII)

    /**
     * Whether the primary account stays registered on this runtime: false once start switched
     * primary registration off (op 21) for an account that does not receive calls.
     */
    val primaryRegistrationKept: Boolean
        get() = !primaryRegistrationOff

}

/**
 * The close work of closeConnection, on the runtime thread: with unregister, stops the runtime
 * (which unregisters the account) first; then destroys it. resultCode is the stop result,
 * failureCode nonzero when the runtime could not be destroyed (or, without force, not stopped),
 * in which case it stays and the close may be tried again.
 */
internal suspend fun registerCoroutine(target: SipAccountManager, force: Boolean, unregister: Boolean): ProbeOutcome {
    // When unregister is set, the stop runs first. Without force, a nonzero stop code returns at
    // once as both codes; for example, a stop result of 5 gives ProbeOutcome(5, 5) and the runtime
    // is not destroyed.
    var resultCode = 0
    if (unregister) {
        resultCode = target.stopRuntime().code
        if (resultCode != 0 && !force) {
            return ProbeOutcome(resultCode, resultCode)
        }
    }
    // When there is nothing to destroy (already destroyed, or never created and no handle), the
    // session is only closed, and failureCode is 0.
    if (target.destroyed || !target.created && target.transport.nativeHandle == 0L) {
        target.transport.close()
        return ProbeOutcome(resultCode, 0)
    }
    // A throwing destroy counts as NATIVE_FAILURE, as in fail.
    val destroyResult = runCatching { target.transport.destroy() }.getOrDefault(-2147483647)
    // A nonzero destroy result leaves created and destroyed unchanged, so a repeated close calls
    // destroy again.
    if (destroyResult == 0) {
        target.created = false
        target.destroyed = true
    }
    return ProbeOutcome(resultCode, destroyResult)
}
