package app.call

import kotlinx.coroutines.flow.SharedFlow

import android.content.Context
import android.os.SystemClock
import coordination.CallCoordinator
import frames.CallerIdentity
import app.dialer.SipCallFrame
import history.CallHistory
import intercept.FrameInterceptor
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import policy.CallPolicy
import app.sip.SipAccountManager
import text.Strings
import transfer.TransferStatus

class CallSession3(
    private val appContext: Context,
    private val frameInterceptor: FrameInterceptor,
    private val callPolicy: CallPolicy,
    private val callHistory: CallHistory,
    private val notifier: IncomingCallNotifier,
    private val answerCoordinator: CallCoordinator,
    private val callRegistry: CallRegistry,
    private val telecom: TelecomSupport,
    private val waitingCoordinator: CallCoordinator,
    private val callSounds: CallSounds,
    private val callStats: CallStats,
    private val eventFlow: SharedFlow<*>,
) : CallEngine {

    private var monitorJob: Job? = null
    private var timeoutJob: Job? = null
    @Volatile
    private var pendingCall: CallInfo? = null
    @Volatile
    private var activeAccount: TrackedCall? = null
    /**
     * Last line signalled; a negated value records a rejection rather than a ring signal.
     */
    private var lastSignaledLine = 0L
    private var started = false
    private var released = false
    @Volatile
    private var lastFrameAt = 0L
    @Volatile
    private var uiVisible = false
    private var resumeState: Pair<*, *>? = null
    @Volatile
    private var currentAccount: SipAccountManager? = null
    private var previousAccount: SipAccountManager? = null
    @Volatile
    private var presenceProvider: PresenceProvider? = null

    private val answerMutex = Mutex()
    private val callMutex = Mutex()
    private val transferMutex = Mutex()
    private val mutableState = MutableStateFlow(CallUiState())
    private val lock = Any()
    private val callAudioRef = AtomicReference<CallAudio?>()
    /**
     * Holds (callId, lineId) keys of frames already consumed; capped at 16 in insertion order.
     */
    private val pendingCalls = LinkedHashSet<Pair<Long, Long>>()
    private val uiState: StateFlow<CallUiState> = mutableState.asStateFlow()

    /**
     * Handles all incoming SIP call frames.
     */
    suspend fun handleIncoming(account: SipAccountManager, frame: SipCallFrame) {
        if (frame.kind == 1 && listOf(11, 12, 13).contains(frame.getOperation())) {
            val operation = when (frame.getOperation()) {
                11 -> "HANGUP"
                12 -> "MUTE"
                else -> "DTMF"
            }
            logCallControl(operation, "NATIVE", "RESPONSE", frame.getCallId(), frame.getState(), frame.getResult())
        }

        val active = activeAccount?.takeIf { getCallState().value.isAccountSaved && it.callId == frame.getCallId() }
        if (active != null && frame.hasFlagBitOne() && frame.getDirection() == 2 &&
            !callRegistry.isActiveCallReady(frame.getCallId(), frame.getState())
        ) {
            active.markStarted(frame.getState())
        }

        if (active != null && !frame.hasFlagBitOne()) {
            val operation = frame.getOperation()
            // A failed dial response (operation 8 or 20, negative result) fails the tracked call.
            // This applies only when its session id is unset (0) or equals this frame's request
            // id.
            if ((operation == 8 || operation == 20) && frame.kind == 1 && frame.getResult() < 0 &&
                (active.sessionId == 0L || active.sessionId == frame.requestId)
            ) {
                active.markFailed()
                active.flagged = true
            }
        }

        val callKey = frame.getCallId() to frame.getState()
        // A (callId, lineId) pair that was already consumed, by an accepted tracked call or by
        // waiting-call handling, is ignored on every later frame.
        if (pendingCalls.contains(callKey)) return

        var identity: CallerIdentity? = null
        val activeCall = activeAccount
        if (activeCall != null && frame.hasFlagBitOne() && frame.getDirection() == 1 && frame.getRevision() == 1) {
            // elapsedRealtime is monotonic. The >= check also stops a createdAt later than now
            // from producing a negative age.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // A tracked call only matches within 32 seconds of its creation.
            if (frame.getCallId() == activeCall.originCallId &&
                elapsedRealtime >= activeCall.createdAt &&
                elapsedRealtime - activeCall.createdAt < 32000L &&
                normalizeFor(remotePartyOf(account, frame.getCallId(), frame.getState()), activeCall) == activeCall.target
            ) {
                account.signalRinging(frame.getState())
                // Waits at most 1000 ms for the caller identity. On timeout the call is accepted
                // with a null name.
                identity = withTimeoutOrNull(1000L) { account.awaitIdentity(frame.getState()) }
                val name = identity?.let { activeCall.formatIdentity(it.number, it.name) }
                if (activeCall.accept(frame.getCallId(), SystemClock.elapsedRealtime(), activeCall.target, name)) {
                    // The set keeps insertion order, so first() is the oldest key. Adding a 17th
                    // key evicts the earliest one, keeping the set at 16 entries.
                    pendingCalls.add(callKey)
                    while (pendingCalls.size > 16) {
                        pendingCalls.remove(pendingCalls.first())
                    }
                    // The line is rejected and released, and the frame stops here, so no
                    // notification or state is created for it.
                    account.rejectLine(frame.getState())
                    account.releaseLine(frame.getState())
                    return
                }
            }
        }

        var interceptedLine: Long? = null
        val intercepted = frameInterceptor.intercept(
            frame,
            getCallState().value.activeCall,
            getCallState().value.audioRoute,
            { account.refreshStatus() },
            {
                // The line is remembered only when the reject callback runs, so the release
                // callback releases nothing if no rejection happened.
                interceptedLine = frame.getState()
                account.rejectLine(frame.getState())
            },
            { interceptedLine?.let { account.releaseLine(it) } },
        )
        if (intercepted) return

        if (frame.kind == 1 && frame.getOperation() == 9) {
            val answered = answerMutex.withLock {
                val binding = answerCoordinator.bindingFor(frame.requestId, account) ?: return@withLock false
                logMessage("ANSWER_PROGRESS stage=RESPONSE result=${frame.getResult()}")
                if (frame.getResult() < 0) {
                    // The call is ended after a failed answer unless the coordinator reports false
                    // for this binding. A null answer state also ends it.
                    val endAfterFailure = answerCoordinator.answerState(binding) != false
                    val audio = callAudioRef.get()?.takeIf { it.belongsTo(binding.callId, binding.lineId) }
                    if (audio != null) {
                        releaseAudio(audio)
                    }
                    mutableState.update { ui ->
                        val current = ui.activeCall
                        // The failure message is shown only if this account is still the current
                        // one and the same call is shown and not already ENDING.
                        if (currentAccount === account && current != null && current.callId == binding.callId &&
                            current.lineId == binding.lineId && current.state != CallState.ENDING
                        ) {
                            ui.copy(message = Strings.forResult(frame.getResult()), messageKind = MessageKind.GENERAL)
                        } else {
                            ui
                        }
                    }
                    if (endAfterFailure) {
                        val current = mutableState.value.activeCall
                            ?.takeIf { it.callId == binding.callId && it.lineId == binding.lineId }
                        if (current != null) {
                            endCall(account, current)
                        }
                    }
                }
                true
            }
            // With no binding for this answer response the frame is dropped here. With a binding,
            // processing continues even after a failure.
            if (!answered) return
        }

        if (active != null && active.matches(frame.getCallId(), frame.getState()) &&
            (frame.getRevision() == 6 || frame.getRevision() == 4)
        ) {
            // activeAccount is read again after several suspension points, so it may no longer be
            // the same object as active.
            activeAccount?.markFailed()
            val lineId = frame.getState()
            account.withLine(lineId) { it.hangUp(lineId) }
            return
        }

        val pending = pendingCall
        if (frame.getDirection() == 1 && frame.getRevision() == 1 && pending != null &&
            pending.callId == frame.getCallId() && getCallState().value.activeCall == null
        ) {
            // Give the pending call a moment to show up before resyncing.
            withTimeoutOrNull(750L) { getCallState().first { it.activeCall != null } }
            refreshCalls(account)
        }

        val waitingHandled = waitingCoordinator.handleWaiting(
            frame,
            getCallState().value.activeCall,
            presenceProvider?.currentPresence() ?: Availability.BUSY,
            { lineId: Long -> account.rejectLine(lineId) },
            { lineId: Long -> account.signalRinging(lineId) },
            { pendingCalls.add(frame.getCallId() to frame.getState()) },
            { notifier.cancel() },
            telecom.isManaged() == true,
        )
        if (waitingHandled) return

        if (frame.getDirection() == 1 && frame.getRevision() == 1) {
            val managed = when (telecom.isManaged()) {
                true -> "T"
                false -> "F"
                null -> "U"
            }
            val current = if (getCallState().value.activeCall != null) "T" else "F"
            logMessage("WAITING_FRAME stage=SEEN managed=$managed current=$current")
        }

        if (handleTransferFrame(account, frame)) return

        // Answer responses (operation 9) were handled above and are excluded here.
        if (frame.kind == 1 && frame.getResult() != 0 && frame.getOperation() != 9) {
            var showError = true
            val operation = frame.getOperation()
            if ((operation == 8 || operation == 20) &&
                CallPolicy.isRecoverable(
                    frame.getResult(),
                    account.statusFlow.value.networkType,
                    frame.getCallId(),
                    frame.hasFlagBitOne(),
                    frame.getDirection() == 2,
                    callRegistry.isActiveCallReady(frame.getCallId(), frame.getState()),
                )
            ) {
                // The retry is not abandoned if the caller is cancelled. A successful retry
                // suppresses the error text.
                withContext(NonCancellable) {
                    showError = !account.retryLine(frame.getState())
                }
            }
            mutableState.update { ui ->
                ui.copy(
                    message = if (showError) Strings.forResult(frame.getResult()) else Fallbacks.noMessage(),
                    messageKind = MessageKind.GENERAL,
                )
            }
        }

        // Everything below handles only frames with flag bit one set.
        if (!frame.hasFlagBitOne()) return

        if (frame.getRevision() == 8 || frame.getRevision() == 9) {
            val status = getCallState().value.status
            val phase = account.statusFlow.value.phase
            val endCause = endCauseOf(frame)
            logMessage("CALL_TERMINAL status=$status phase=$phase result=$endCause")
            onLineTerminated(account)

            if (active != null && active.matches(frame.getCallId(), frame.getState())) {
                active.markFailed()
            }
            val ended = mutableState.value.activeCall
                ?.takeIf { it.callId == frame.getCallId() && it.lineId == frame.getState() }
            val reasonId = callRegistry.resolveEndCause(
                endCauseOf(frame),
                frame.getCallId(),
                frame.getState(),
                frame.getDirection() == 2,
                ended?.connectedAt != null || frame.getCallSubState() == 6,
                (frame.flags and 0x80) != 0,
            )
            var transferred = true
            // The wait for a transfer outcome runs to completion even if this coroutine is
            // cancelled, so the line is always cleared afterwards.
            withContext(NonCancellable) {
                transferred = callRegistry.awaitTransfer(reasonId, frame.getCallId(), frame.getState())
            }
            clearLine(account, frame.getCallId(), frame.getState())

            mutableState.update { ui ->
                val current = ui.activeCall
                // Only clears the state when no call is shown or the shown call is this line. A
                // terminal frame for another line must not wipe the current call.
                if (current == null || current.callId == frame.getCallId() && current.lineId == frame.getState()) {
                    var message: String? = null
                    if (transferred) {
                        val transfer = CallUiStates.lastTransfer(ui)?.takeIf {
                            it.callId == frame.getCallId() && it.lineId == frame.getState() &&
                                it.status == TransferStatus.SUCCEEDED
                        }
                        message = if (transfer != null) {
                            TransferResult.describe(transfer)
                        } else {
                            CallUiStates.lastForward(ui)?.takeIf {
                                it.callId == frame.getCallId() && it.lineId == frame.getState() &&
                                    (it.succeeded || it.kind == 2 && it.stage == 4)
                            }?.let { ForwardResult.describe(it) }
                        }
                    }
                    // The kind is fixed before the cause fallback below, so a plain end-cause
                    // message is shown as GENERAL. Only a matching transfer or forward result is
                    // shown as TRANSFER_RESULT.
                    val messageKind = if (message != null) MessageKind.TRANSFER_RESULT else MessageKind.GENERAL
                    if (transferred) {
                        if (message == null) {
                            message = Strings.forCause(reasonId)
                        }
                    } else {
                        message = Fallbacks.noMessage()
                    }
                    CallUiStates.normalize(ui.copy(activeCall = null, message = message, messageKind = messageKind))
                } else {
                    ui
                }
            }

            // Repeated after the update so the tracked call is also flagged once the line is
            // cleared.
            if (active != null && active.matches(frame.getCallId(), frame.getState())) {
                active.markFailed()
                active.flagged = true
            }
            val clearedStatus = getCallState().value.status
            val clearedPhase = account.statusFlow.value.phase
            logMessage("CALL_CLEARED status=$clearedStatus phase=$clearedPhase")
            return
        }

        val direction = if (frame.getDirection() == 1) CallDirection.INCOMING else CallDirection.OUTGOING
        if (callRegistry.isActiveCallReady(frame.getCallId(), frame.getState())) return

        val previous = mutableState.value.activeCall
            ?.takeIf { it.callId == frame.getCallId() && it.lineId == frame.getState() }
        val dialRequest = if (direction == CallDirection.OUTGOING && previous == null) {
            // Only dial responses carry the request id of the originating dial.
            val requestId = if (frame.kind == 1 && (frame.operationCode == 8 || frame.operationCode == 20)) {
                frame.requestId
            } else {
                0L
            }
            callRegistry.findDial(requestId)
        } else {
            null
        }
        val newState = when (frame.getRevision()) {
            1, 3, 4 -> CallState.RINGING
            5 -> CallState.ANSWERING
            6 -> CallState.ACTIVE
            7 -> CallState.ENDING
            else -> CallState.CONNECTING
        }
        val currentTimeMillis = System.currentTimeMillis()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The name is taken from the earlier state of this call first, then from the account slot,
        // then from the dial request.
        val resolvedName = previous?.lookupName
            ?: nameForSlot(account.slotOf(frame.getState()))
            ?: dialRequest?.displayName
        // prepareIncoming runs only for the first frame of an incoming call.
        if (previous == null && direction == CallDirection.INCOMING) {
            prepareIncoming()
        }

        mutableState.update { ui ->
            if (callRegistry.isActiveCallReady(frame.getCallId(), frame.getState())) {
                return@update ui
            }
            val current = ui.activeCall
            val existing = current?.takeIf { it.callId == frame.getCallId() && it.lineId == frame.getState() }
            // Frames for another call or older than the known state leave the state as it is.
            if (current != null && existing == null || existing != null && frame.sequence < existing.sequence) {
                return@update ui
            }
            // ENDING is sticky against stale frames. If the call is ENDING at sequence 5, a
            // RINGING frame at sequence 5 leaves it ENDING, while an ACTIVE frame at sequence 6
            // moves it to ACTIVE.
            val nextState = if (existing != null && existing.state == CallState.ENDING &&
                frame.sequence <= existing.sequence && newState != CallState.ENDING
            ) {
                CallState.ENDING
            } else {
                newState
            }
            val number = existing?.number ?: if (direction == CallDirection.OUTGOING) {
                dialRequest?.number ?: Strings.get("pr_dialled_number")
            } else {
                Fallbacks.unknownNumber()
            }
            val dialedNumber = existing?.dialedNumber
                ?: if (direction == CallDirection.OUTGOING && dialRequest != null) dialRequest.number else null
            // A 0x100 flag on a call that did not have it starts the connection over.
            val restarted = (frame.flags and 0x100) != 0 && existing != null && !existing.restarted
            if (restarted) {
                resumeState = null
            }
            // A restart drops connectedAt. Otherwise connectedAt is stamped the first time the
            // call is ACTIVE and kept from then on.
            val connectedAt = if (!restarted) {
                if (nextState == CallState.ACTIVE) {
                    existing?.connectedAt ?: elapsedRealtime
                } else {
                    existing?.connectedAt
                }
            } else {
                null
            }
            val uuid = existing?.uuid ?: UUID.randomUUID().toString()
            val startedInBackground = if (existing != null) {
                existing.startedInBackground
            } else {
                // Decided once, from UI visibility at the first frame of the call.
                direction == CallDirection.INCOMING && !uiVisible
            }
            // Direction is kept from the earlier state only for linked calls; otherwise the
            // frame's direction wins.
            val linkedDirection = existing?.takeIf { it.linkedCallId != 0L }?.direction ?: direction
            val startedAtMillis = existing?.startedAtMillis ?: dialRequest?.startedAtMillis ?: currentTimeMillis
            val startedAtElapsed = existing?.startedAtElapsed ?: dialRequest?.startedAtElapsed ?: elapsedRealtime
            val autoAnswered = if (existing != null) {
                existing.autoAnswered
            } else {
                direction == CallDirection.INCOMING && ui.preferences.autoAnswer
            }
            val answeredOnce = if (restarted || existing == null) false else existing.answeredOnce
            val speakerEnabled = if (existing != null) {
                existing.speakerEnabled
            } else {
                // Speaker-by-default applies only when the account is not saved.
                ui.preferences.speakerByDefault && !ui.isAccountSaved
            }
            val updated = CallInfo(
                callId = frame.getCallId(),
                lineId = frame.getState(),
                sequence = frame.sequence,
                number = number,
                dialedNumber = dialedNumber,
                networkName = existing?.networkName,
                contactName = existing?.contactName,
                direction = linkedDirection,
                state = nextState,
                startedAtMillis = startedAtMillis,
                startedAtElapsed = startedAtElapsed,
                connectedAt = connectedAt,
                answeredOnce = answeredOnce,
                notificationSuppressed = existing?.notificationSuppressed ?: false,
                recordPending = existing?.recordPending ?: false,
                holdPending = existing?.holdPending ?: false,
                autoAnswered = autoAnswered,
                restarted = (frame.flags and 0x100) != 0,
                photo = existing?.photo,
                verified = existing?.verified ?: false,
                note = existing?.note,
                groupKey = existing?.groupKey,
                linkedCallId = existing?.linkedCallId ?: 0L,
                linkedCall = existing?.linkedCall,
                flagBitTwo = frame.hasFlagBitTwo(),
                speakerEnabled = speakerEnabled,
                extras = existing?.extras ?: CallExtras(),
                uuid = uuid,
                startedInBackground = startedInBackground,
                emergency = existing?.emergency ?: false,
                lookupName = existing?.lookupName ?: resolvedName,
            )
            // An incoming call that is still ringing keeps the message it already shows.
            val keepsMessage = existing != null && direction == CallDirection.INCOMING &&
                (nextState == CallState.RINGING || nextState == CallState.CONNECTING)
            // A microphone error overrides any other message and kind.
            val messageKind = if (microphoneError() != null) {
                MessageKind.MICROPHONE_UNAVAILABLE
            } else if (keepsMessage) {
                ui.messageKind
            } else {
                MessageKind.GENERAL
            }
            val micError = microphoneError()
            ui.copy(
                activeCall = updated,
                message = micError ?: if (keepsMessage) ui.message else null,
                messageKind = messageKind,
            )
        }

        // This is non-null only if the update above actually stored this frame for this line. If
        // the frame was rejected as stale or for another call, everything below is skipped.
        val call = mutableState.value.activeCall?.takeIf {
            it.callId == frame.getCallId() && it.lineId == frame.getState() && it.sequence >= frame.sequence
        }
        // A dial request is completed only when its frame reached the state; otherwise it is
        // handed back to the registry.
        if (dialRequest != null) {
            if (call != null) {
                callAudioRef.get()?.attach(frame.getCallId(), frame.getState())
                callRegistry.complete(dialRequest)
            } else {
                callRegistry.release(dialRequest)
            }
        }
        if (call == null) return

        val callerIdentity = identity ?: frameInterceptor.identityFor(frame)
        if (callerIdentity != null) {
            applyIdentity(callerIdentity)
        }

        val callState = call.state
        // Progress is logged only when an incoming call changes state.
        if (direction == CallDirection.INCOMING && previous?.state != callState) {
            if (listOf(CallState.RINGING, CallState.ANSWERING, CallState.ACTIVE, CallState.ENDING).contains(callState)) {
                logMessage("ANSWER_PROGRESS stage=STATE_${callState.name} result=${frame.getResult()}")
            }
        }
        publishCall(call)

        val latest = mutableState.value.activeCall?.takeIf { it.lineId == call.lineId }
        val title = if (latest != null) latest.contactName ?: latest.networkName ?: call.number else call.number

        if (callState != CallState.ENDING && mutableState.value.permissionsGranted) {
            val audioLink = audioBindingFor(account, call, false)?.payload
            if (callState == CallState.ACTIVE) {
                val audioStarted = audioLink?.start() ?: false
                // A failed audio start is reported only when shouldReportAudioFailure allows it,
                // so repeated ACTIVE frames do not all show the error.
                if (!audioStarted && shouldReportAudioFailure(account, call)) {
                    mutableState.update { ui ->
                        ui.copy(
                            message = Strings.get("pr_could_not_start_call_audio"),
                            messageKind = MessageKind.GENERAL,
                        )
                    }
                    reportAudioFailure(call.lineId, "UI", uiState.value.audioDevice)
                }
            }
        }

        if (direction == CallDirection.INCOMING) {
            if (!mutableState.value.permissionsGranted) {
                notifier.cancel()
                mutableState.update { ui ->
                    ui.copy(
                        message = Strings.get("pr_call_rejected_required_permissions_are_missing"),
                        messageKind = MessageKind.GENERAL,
                    )
                }
                // The sign tells a rejection apart from a ring signal on the same line.
                if (lastSignaledLine != -frame.getState()) {
                    // Each line is rejected once; repeated frames for the same line do not reject
                    // it again.
                    lastSignaledLine = -frame.getState()
                    account.rejectLine(frame.getState())
                }
            } else if (callState != CallState.ANSWERING && callState != CallState.ACTIVE && callState != CallState.ENDING) {
                if (!call.notificationSuppressed) {
                    val (label, photo) = notificationContentFor(call)
                    notifier.showIncoming(frame.getState(), title, frame.getCallId(), call.uuid, photo, label)
                    // The notification is refreshed on every frame, but ringing is signalled once
                    // per line.
                    if (lastSignaledLine != frame.getState()) {
                        lastSignaledLine = frame.getState()
                        account.signalRinging(frame.getState())
                    }
                }
            } else {
                // Once the call is answering, active or ending, the incoming notification is
                // removed.
                notifier.cancel()
            }
        }
    }

}
