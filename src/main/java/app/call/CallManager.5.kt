package app.call

import kotlinx.coroutines.flow.MutableSharedFlow

import android.os.SystemClock
import audio.AudioRouter
import cache.KeyedCache
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.aldemex.sip.bridge.NativeSipBridge
import platform.PlatformServices
import registration.RegistrationRuntime
import registration.RuntimeShutdown
import session.SessionStore
import sip.SipContext
import siputil.SipUtils
import app.sip.support.CallHelpers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import updates.FixedStateUpdate

class CallManager : CallController {
    @Volatile var pendingRequest: Triple<*, *, *>? = null
    @Volatile var stopping = false
    var registrationEventsJob: Job? = null
    var runtimeStateJob: Job? = null
    /** Key of a call rejected locally and the end code reported for it. */
    @Volatile var incomingEndCodeOverride: Pair<String, Int>? = null
    var incomingCall: CallRecord? = null
    @Volatile var acceptedIncomingCall: CallRecord? = null
    var started = false
    @Volatile var retryActive = false
    @Volatile var networkStatus: NetworkStatus? = null
    /** Non-zero while a recovery is in progress. */
    @Volatile var activeRecoveryId = 0L
    @Volatile var recoveryRuntime: RegistrationRuntime? = null
    @Volatile var closed = false
    var pendingCallKey: Pair<*, *>? = null
    @Volatile var registrationRuntime: RegistrationRuntime? = null
    var standbyRuntime: RegistrationRuntime? = null
    val environment: CallEnvironment
    val sipContext: SipContext
    val accounts: AccountRepository
    val events: MutableSharedFlow<*>
    val sessionLock: Any
    val sessionStore: SessionStore
    val callHistory: CallHistory
    val platformServices: PlatformServices
    val audioRouter: AudioRouter
    @Volatile var activeAccount: SipAccount? = null
    val callNotifications: CallNotifications
    val scope: CoroutineScope
    val operationGuard: Mutex
    val stateGuard: Mutex
    val state: MutableStateFlow<CallUiState>
    val lineSynchronizer: LineSynchronizer
    val runtimeLock: Any
    val callCache: KeyedCache
    val lineMonitor: LineMonitor
    val callSettings: CallSettings
    val incomingNotifier: IncomingCallNotifier
    /** Native call events (session id, call id) that have already been handled. */
    val handledCallEvents: LinkedHashSet<Pair<Long, Long>>
    val released: AtomicBoolean
    val subscriptionCache: KeyedCache
    val errorPolicy: RegistrationErrorPolicy
    val recoveryLock: Any
    val uiState: StateFlow<CallUiState>

    /**
     * Each guard returns before anything is stopped. A plain call yields to an active retry or
     * recovery. A recovery call goes ahead only while its id is still the current recovery.
     */
    suspend fun registerLocked(recoveryId: Long?, retry: Boolean, forceStop: Boolean) {
        logRegistration("REGISTER_LOCKED_ENTER recovery=${recoveryId != null} retry=$retry")
        if (closed) {
            logRegistration("REGISTER_RETURN reason=closed")
            return
        }
        if (!retry && recoveryId == null && retryActive) {
            logRegistration("REGISTER_RETURN reason=retry_active")
            return
        }
        if (recoveryId == null && activeRecoveryId != 0L) {
            logRegistration("REGISTER_RETURN reason=recovery_active")
            return
        }
        if (recoveryId != null) {
            val current = synchronized(recoveryLock) {
                isCurrentRecovery(recoveryId, null)
            }
            if (!current) {
                logRegistration("REGISTER_RETURN reason=stale_recovery")
                return
            }
        }
        if (state.value.deletingAccount || !state.value.hasSavedAccount) {
            logRegistration("REGISTER_RETURN reason=no_saved_account_or_deleting")
            // When a recovery is running, state is updated only if finishRecovery reports true.
            // The later early exits follow the same rule.
            if (recoveryId != null && finishRecovery(recoveryId, null, false)) {
                updateState(FixedStateUpdate(19))
            }
            return
        }
        if (!state.value.networkAvailable) {
            logRegistration("REGISTER_RETURN reason=no_network")
            if (recoveryId != null && !finishRecovery(recoveryId, null, false)) {
                return
            }
            updateState(RegistrationStateUpdate(this, 0))
            return
        }
        val endpoint = accounts.endpoint()
        if (endpoint == null) {
            logRegistration("REGISTER_RETURN reason=no_endpoint")
            if (recoveryId != null && !finishRecovery(recoveryId, null, false)) {
                return
            }
            updateState(FixedStateUpdate(17))
            return
        }
        logRegistration("REGISTER_STOP_PREVIOUS_BEGIN")
        // A recovery always forces the previous runtime to stop, whatever forceStop says.
        stopPrevious(forceStop || recoveryId != null)
        logRegistration("REGISTER_STOP_PREVIOUS_DONE")
        // activeRecoveryId is volatile and can change while the previous runtime stops, so the
        // recovery checks are repeated here.
        if (recoveryId == null && activeRecoveryId != 0L) {
            logRegistration("REGISTER_RETURN reason=recovery_started_during_stop")
            return
        }
        if (recoveryId != null) {
            val current = synchronized(recoveryLock) {
                isCurrentRecovery(recoveryId, null)
            }
            if (!current) {
                logRegistration("REGISTER_RETURN reason=recovery_changed_during_stop")
                return
            }
        }
        // Line, subscription and session state are cleared only after the previous runtime has
        // stopped, so the new runtime starts empty.
        lineMonitor.reset()
        val cache = subscriptionCache
        cache.entries.clear()
        cache.keys.clear()
        sessionStore.clear()
        val target = SipUtils.toRegistrationTarget(endpoint)
        if (target == null) {
            logRegistration("REGISTER_RETURN reason=invalid_endpoint")
            if (recoveryId == null || finishRecovery(recoveryId, null, false)) {
                updateState(FixedStateUpdate(18))
            }
            return
        }
        val account = accounts.account()
        if (account == null || !isAccountValid(account)) {
            if (recoveryId != null && !finishRecovery(recoveryId, null, false)) {
                return
            }
            clearRegistration()
            activeAccount = null
            updateState(RegistrationStateUpdate(this, 1))
            return
        }
        // A failure while loading the config is swallowed. autoStart then defaults to true, and
        // lines are not synchronized.
        val config = runCatching { loadAccountConfig() }.getOrNull()
        val autoStart = config?.autoStart ?: true
        if (config != null) {
            applyAccountConfig(config)
            lineSynchronizer.synchronize(config.lines, emptySet())
        }
        val runtime = RegistrationRuntime(sipContext, target, logger = this::logNetwork)
        logRegistration("REGISTRATION_RUNTIME_CREATE")
        // The runtime is not yet published. If a recovery began while it was being built, it is
        // shut down instead of stored.
        if (recoveryId == null) {
            if (activeRecoveryId != 0L) {
                logRegistration("REGISTER_RETURN reason=recovery_started_during_create")
                withContext(NonCancellable, RuntimeShutdown(runtime, true))
                return
            }
            registrationRuntime = runtime
        } else {
            // The currency check and both assignments share recoveryLock. A recovery that was
            // replaced at the same moment can therefore never install its runtime.
            val assigned = synchronized(recoveryLock) {
                if (isCurrentRecovery(recoveryId, null)) {
                    registrationRuntime = runtime
                    recoveryRuntime = runtime
                    true
                } else {
                    false
                }
            }
            if (!assigned) {
                logRegistration("REGISTER_RETURN reason=runtime_assignment_stale")
                withContext(NonCancellable, RuntimeShutdown(runtime, true))
                return
            }
        }
        // Compare-and-set loop: if another writer changed the state, the status is recomputed from
        // the fresh value. A retry or recovery shows RECONNECTING, and the text depends on the
        // network.
        do {
            val value = state.value
            val retrying = retry || retryActive
            val recovering = recoveryId != null || activeRecoveryId != 0L
            val reconnecting = retrying || recovering
            val status = if (reconnecting) RegistrationStatus.RECONNECTING else RegistrationStatus.REGISTERING
            val reason = when {
                !reconnecting -> StatusReason.GENERAL
                !value.networkAvailable -> StatusReason.NO_NETWORK
                else -> StatusReason.RECONNECTING
            }
            val text = when {
                !reconnecting -> null
                value.networkAvailable && recovering ->
                    CallHelpers.getText("pr_reconnecting_after_a_network_change")
                value.networkAvailable -> CallHelpers.getText("pr_reconnecting_241")
                else -> CallHelpers.noNetworkText()
            }
        } while (!state.compareAndSet(
                value,
                value.copy(
                    statusText = text,
                    statusReason = reason,
                    registrationStatus = status,
                    registrationError = null,
                    noticeText = null,
                    noticeKind = NoticeKind.GENERAL
                )
            )
        )
        // Collectors for any earlier runtime are cancelled first, so only the new runtime feeds
        // events and state.
        registrationEventsJob?.cancel(null)
        registrationEventsJob = scope.launch(block = RegistrationEventCollector(runtime, this, recoveryId))
        runtimeStateJob?.cancel(null)
        runtimeStateJob = scope.launch(block = RuntimeStateCollector(runtime, this))
        logRegistration("REGISTER_STORED_START_BEGIN")
        // If start throws, result becomes null. A null result has no code, so no retry is
        // scheduled and the registration is cleared.
        val result = runCatching { runtime.start(autoStart) }.getOrNull()
        val phase = runtime.monitor.state.value.phase
        logRegistration("REGISTER_STORED_START_DONE result=${result?.code} phase=$phase")
        if (result == null || result.code != 0) {
            if (recoveryId != null && !finishRecovery(recoveryId, runtime, false)) {
                return
            }
            val failureCode = result?.code
            val retryScheduled = if (failureCode != null && RegistrationErrorPolicy.isRetryable(failureCode)) {
                scheduleRetry(failureCode, false)
            } else {
                clearRegistration()
                false
            }
            // A missing code is checked as 0. The retry hint is shown only when a retry was
            // actually scheduled.
            val showRetry = retryScheduled && !errorPolicy.isSuppressed(failureCode ?: 0)
            updateState(RegistrationFailureUpdate(0, failureCode, this, showRetry))
        }
    }

    suspend fun handleCallEvent(runtime: RegistrationRuntime) {
        val event = NativeSipBridge.pollCallEvent()
        // Events are ignored if they come from a runtime that is no longer current or carry
        // another session id.
        if (event == null || registrationRuntime !== runtime ||
            event.sessionId != runtime.monitor.state.value.sessionId
        ) {
            return
        }
        val eventKey = Pair(event.sessionId, event.callId)
        if (handledCallEvents.contains(eventKey)) {
            return
        }
        val known = incomingCall
        // A new record is built only for a call not already held. Later events for the same call
        // reuse it.
        if (known == null || known.callId != event.callId || known.sessionId != event.sessionId) {
            val accountId = accountIdAt(event.accountIndex)
            val number = if (event.anonymous) null else CallHelpers.normalizeNumber(event.remoteUri)
            val contactName = SipUtils.findContactName(contactsFor(accountId), number, event.anonymous)
            val displayName = if (event.anonymous) {
                CallerLabels.anonymous()
            } else {
                // Name fallback order: contact name, then the event's display name, then the
                // number, then the unknown label.
                contactName ?: CallHelpers.displayNameOrNull(event.displayName) ?: number ?: CallerLabels.unknown()
            }
            incomingCall = CallRecord(
                sessionId = event.sessionId,
                sortKey = Long.MAX_VALUE - event.callId,
                revision = 1L,
                displayName = displayName,
                number = number,
                contactName = contactName,
                direction = CallDirection.INCOMING,
                status = CallStatus.RINGING,
                startedAtMillis = System.currentTimeMillis(),
                startedAtElapsed = SystemClock.elapsedRealtime(),
                callId = event.callId,
                autoAnswer = callSettings.autoAnswer() == true,
                mediaProfile = SipUtils.mediaProfileFor(accountById(accountId), event.mediaInfo),
                unseen = true,
                accountId = accountId
            )
            // Clears any override left from an earlier call before this call's filter decides.
            incomingEndCodeOverride = null
            val record = incomingCall!!
            if (uiState.value.callFilter.shouldReject(number, event.anonymous)) {
                // The override is keyed by this record. When the end event for the rejected call
                // arrives, it reports 1002 instead of the SIP code.
                incomingEndCodeOverride = Pair(record.key, 1002)
                NativeSipBridge.rejectCall(event.sessionId, event.callId, false)
            } else if (event.state == 1) {
                do {
                    val value = state.value
                } while (!state.compareAndSet(value, value.copy(incomingCall = record, incomingMinimized = false)))
                incomingNotifier.showIncoming(
                    record,
                    CallHelpers.accountLabel(uiState.value, accountId),
                    uiState.value.activeCall,
                    uiState.value.notificationSettings.ringtoneUri,
                    record.autoAnswer
                )
            }
        }
        val record = incomingCall ?: return
        val callState = event.state
        // State 1 returns before the event is marked handled. Later events for the same session
        // and call id still pass the duplicate check.
        if (callState == 1) {
            return
        }
        // The call becomes active only once it has a connect time, was accepted here, and no other
        // call is active.
        if (callState == 3 && event.connectedAt > 0L &&
            acceptedIncomingCall?.key == record.key && uiState.value.activeCall == null
        ) {
            do {
                val value = state.value
                // activeCall is tested again inside the loop, because another writer may have set
                // it since the check above.
                val updated = if (value.activeCall == null) {
                    value.copy(
                        activeCall = record.copy(
                            connectedAt = event.connectedAt,
                            ringing = false,
                            failureReason = null
                        ),
                        incomingCall = null,
                        noticeText = null,
                        noticeKind = NoticeKind.GENERAL
                    )
                } else {
                    value
                }
            } while (!state.compareAndSet(value, updated))
        } else {
            // Any state other than 2 or a qualifying 3 leaves the call unmarked and the record
            // kept.
            if (event.state != 2) {
                return
            }
            // The override applies only if it was recorded for this exact record.
            val override = incomingEndCodeOverride?.takeIf { it.first == record.key }
            val endCode = if (override != null) {
                override.second
            } else {
                // 487 (Request Terminated) is reported as 408.
                if (event.sipCode == 487) 408 else event.sipCode
            }
            endCall(record, endCode)
            do {
                val value = state.value
                // The incoming slot is cleared only if it still holds this call.
                val updated = if (value.incomingCall?.key == record.key) {
                    value.copy(incomingCall = null, incomingMinimized = false)
                } else {
                    value
                }
            } while (!state.compareAndSet(value, updated))
        }
        incomingNotifier.dismiss()
        // Once the key is marked, any further event for this session and call id returns at the
        // duplicate check. This includes an end event that follows a connect.
        handledCallEvents.add(eventKey)
        // Keeps only the 100 most recently handled events.
        while (handledCallEvents.size > 100) {
            handledCallEvents.remove(handledCallEvents.first())
        }
        incomingCall = null
        acceptedIncomingCall = null
    }
}
