package app.call

import android.os.SystemClock
import app.dialer.DialTarget
import app.sip.support.CallHelpers
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Starts one outgoing call while holding manager.mutex. Every refusal returns quietly, and the
 * reason, if any, is written to state as a status.
 */
internal class CallStartCoroutine(
    private val manager: CallManager,
    private val isUserInitiated: Boolean,
    private val mode: RouteMode?,
    private val sessionToken: String?,
    private val clientInfo: DialTarget,
    private val requestedValue: String?
) {
    suspend operator fun invoke() {
        // Holding the mutex for the whole start means two starts never interleave between the
        // checks and the session or call-log changes below.
        manager.mutex.withLock {
            // A user-initiated start (a number check) is dropped while a managed (mobile) call is
            // in progress. Any start is dropped while a number check is in progress.
            if (manager.state.value.numberCheckInProgress ||
                isUserInitiated && manager.callEndHelper.isInManagedCall() == true
            ) {
                return@withLock
            }
            // The registered runtime, with network and the call permissions; otherwise the reason
            // is already written to the call message.
            val activeAccount = manager.getRegisteredSession(true)
            if (activeAccount == null) {
                if (mode != null) {
                    manager.uiState.update { manager.withCallerIdInfo(it, mode, NumberCheckState.FAILED) }
                }
                return@withLock
            }
            if (mode != null) {
                // The last number check (PhoneAccount); its session id is the runtime generation
                // it dialled in.
                val nextAccount = manager.phoneAccount
                if (nextAccount != null) {
                    val registrationId = activeAccount.statusView.value.generation
                    val uptime = SystemClock.elapsedRealtime()
                    // A check for the same registration started less than 32 s ago is still awaited
                    if (registrationId == nextAccount.sessionId &&
                        uptime >= nextAccount.createdAt &&
                        uptime - nextAccount.createdAt < 32000
                    ) {
                        manager.uiState.update { manager.withCallerIdInfo(it, mode, NumberCheckState.WAITING) }
                        return@withLock
                    }
                }
            }
            if (manager.state.value.call != null) {
                manager.uiState.update {
                    it.copy(
                        lastCallMessage = CallHelpers.text("pr_end_the_current_call_first"),
                        lastCallMessageKind = NotificationCategory.GENERAL
                    )
                }
                return@withLock
            }
            val previousSession = manager.activeAudioRequest.get()
            if (previousSession != null &&
                previousSession.isAwaiting(activeAccount.statusView.value.generation)
            ) {
                manager.uiState.update {
                    it.copy(
                        lastCallMessage = CallHelpers.text("pr_a_call_is_already_being_started"),
                        lastCallMessageKind = NotificationCategory.GENERAL
                    )
                }
                return@withLock
            }
            val line = if (isUserInitiated && sessionToken == null) {
                1 to null
            } else {
                CallManager.selectAccount(manager, sessionToken) ?: run {
                    if (mode != null) {
                        manager.uiState.update { manager.withCallerIdInfo(it, mode, NumberCheckState.FAILED) }
                    }
                    return@withLock
                }
            }
            val lineIndex = line.first
            val lineName = line.second
            val session = MicrophoneStartTask(manager, activeAccount, 0L, Ref.ObjectRef()).run() ?: return@withLock
            // These conditions are checked again after the session is opened. If any no longer
            // holds, the new session is closed rather than left open.
            if (manager.activeAccount !== activeAccount ||
                manager.getRegisteredSession(true) !== activeAccount ||
                manager.state.value.call != null ||
                isUserInitiated && manager.callEndHelper.isInManagedCall() == true
            ) {
                manager.releaseAudioRequest(session)
                return@withLock
            }
            if (!session.isActive()) {
                manager.releaseAudioRequest(session)
                manager.uiState.update {
                    // The microphone error is shown only if the same account is still current and
                    // no call has appeared meanwhile.
                    if (manager.activeAccount === activeAccount && it.call == null) {
                        it.copy(
                            lastCallMessage = CallHelpers.text("pr_could_not_start_the_microphone_open"),
                            lastCallMessageKind = NotificationCategory.GENERAL
                        )
                    } else {
                        it
                    }
                }
                return@withLock
            }
            // The start is held by requestCache until its first frame takes it (the dialled
            // number, the wall-clock and elapsed start, the account). A null result from begin is
            // reported as another start already under way.
            val started = manager.requestCache.startRequest(
                System.currentTimeMillis(),
                SystemClock.elapsedRealtime(),
                clientInfo.toAsciiString(),
                lineName
            )
            if (started == null) {
                manager.releaseAudioRequest(session)
                manager.uiState.update {
                    it.copy(
                        lastCallMessage = CallHelpers.text("pr_a_call_is_already_being_started"),
                        lastCallMessageKind = NotificationCategory.GENERAL
                    )
                }
                return@withLock
            }
            // A user-initiated start is a number check (PhoneAccount) of the account's stored
            // settings.
            val pendingCheck: PhoneAccount? = if (isUserInitiated) {
                val client = manager.numberCheckStore(sessionToken)
                val config = client?.loadAccount()
                // A user-initiated start needs a non-null mode, or mode!! throws. The requested
                // value must be one of the line's city numbers (its own numbers, DDI) in CITY mode,
                // or else the line's current extension.
                if (client == null || config == null || requestedValue == null ||
                    config.serviceProfile != Protocol.OTOTELEFON || !config.internalNumbers.active ||
                    !(if (mode == RouteMode.CITY) {
                        config.myNumbers.any { (it as DdiEntry).number == requestedValue }
                    } else {
                        val values = config.internalNumbers
                        (if (mode!! == RouteMode.CITY) values.cityNumber else values.extension) == requestedValue
                    })
                ) {
                    manager.releaseAudioRequest(session)
                    // This drops the entry that begin just opened, so no half-made log entry is
                    // left behind.
                    manager.requestCache.reserveCurrent()?.let { manager.requestCache.cancelReserved(it) }
                    return@withLock
                }
                val lineId = config.accountId
                val registrationId = activeAccount.statusView.value.generation
                val uptime = SystemClock.elapsedRealtime()
                val checkMode = mode!!
                // The uptime stored here is what a later start compares against its 32 s window.
                // The flag is true only for CITY mode with at least two city numbers.
                val check = PhoneAccount(
                    lineId,
                    registrationId,
                    requestedValue,
                    uptime,
                    checkMode,
                    sessionToken,
                    checkMode == RouteMode.CITY && config.myNumbers.size >= 2,
                    if (checkMode == RouteMode.CITY) config.internalNumbers.cityNumber else null
                )
                // The number is stored unconfirmed while it is checked: in CITY mode the DDI entry
                // (and the city route, when it is the line's city number), else the extension.
                val applied = if (checkMode == RouteMode.CITY) {
                    client.withPreferences(NumberMatchProvider(client, config.accountId, requestedValue, false)) as Boolean
                } else {
                    client.saveAccountDetails(checkMode.applyTo(config.internalNumbers, false))
                }
                if (!applied) {
                    manager.releaseAudioRequest(session)
                    manager.requestCache.reserveCurrent()?.let { manager.requestCache.cancelReserved(it) }
                    manager.uiState.update { manager.withCallerIdInfo(it, checkMode, NumberCheckState.FAILED) }
                    return@withLock
                }
                // phoneAccount is set only after the number change was applied. Its createdAt is
                // the check's start time.
                manager.phoneAccount = check
                manager.uiState.update {
                    manager.withCallerIdInfo(
                        it.copy(
                            numberCheckInProgress = true,
                            numberCheckNumber = if (checkMode == RouteMode.CITY) requestedValue else it.numberCheckNumber,
                        ),
                        checkMode,
                        NumberCheckState.CHECKING
                    )
                }
                // The changed account is reported, so the account rows are read again.
                if (sessionToken != null) {
                    manager.onAccountsChanged(sessionToken, false)
                }
                check
            } else {
                null
            }
            // On an exception the session is closed and the check is marked finished. A watcher is
            // still launched for the check before the exception is rethrown.
            // The dial runs on a copy of the dial string that is wiped afterwards; the result is
            // the native status and the request id the dial response frame will carry.
            val result = try {
                withContext(Dispatchers.IO) { clientInfo.withScrubbedCopy { activeAccount.dial(lineIndex, it) } }
            } catch (e: Throwable) {
                manager.releaseAudioRequest(session)
                manager.requestCache.reserveCurrent()?.let { manager.requestCache.cancelReserved(it) }
                if (pendingCheck != null) {
                    pendingCheck.markFailed()
                    pendingCheck.hungUp = true
                }
                if (pendingCheck != null) {
                    manager.lookupJob?.cancel()
                    manager.lookupJob = manager.scope.launch {
                        PendingCheckWatcher(manager, pendingCheck, activeAccount)()
                    }
                }
                throw e
            }
            // The check is bound to its call by the call's first frame (handleIncoming,
            // PhoneAccount.markStarted), which comes after the dial response.
            // A negative code means the call did not start.
            if (result.result >= 0) {
                // The call screen shows the dialled number from the request until the call's own
                // frames name it (handleIncoming takes the request by its id).
                manager.dialRequests.register(
                    DialRequest(
                        result.requestId,
                        clientInfo.data,
                        requestedValue ?: clientInfo.toAsciiString(),
                        null,
                        started.lineId,
                        started.callId,
                    )
                )
                if (!manager.requestCache.confirmRequest(result.requestId)) {
                    manager.uiState.update {
                        it.copy(
                            lastCallMessage = CallHelpers.text("pr_could_not_track_the_start_of"),
                            lastCallMessageKind = NotificationCategory.GENERAL
                        )
                    }
                }
            } else {
                if (pendingCheck != null) {
                    pendingCheck.markFailed()
                    pendingCheck.hungUp = true
                }
                manager.releaseAudioRequest(session)
                // With no pending entry, keepEntry stays true, so the code's own error text is
                // shown.
                var keepEntry = true
                val entry = manager.requestCache.reserveCurrent()
                if (entry != null) {
                    // recordFailure decides whether the entry is committed. A discarded entry gets
                    // the generic failure message.
                    keepEntry = manager.recordFailure(entry, result.result)
                    if (keepEntry) {
                        manager.requestCache.completeReserved(entry)
                    } else {
                        manager.requestCache.cancelReserved(entry)
                    }
                }
                manager.uiState.update {
                    it.copy(
                        lastCallMessage = if (keepEntry) {
                            CallHelpers.errorText(result.result)
                        } else {
                            CallHelpers.getText("pr_call_failed")
                        },
                        lastCallMessageKind = NotificationCategory.GENERAL
                    )
                }
            }
            if (pendingCheck != null) {
                // Only one watcher runs at a time. It is launched on manager.scope, so it keeps
                // running after the lock is released.
                manager.lookupJob?.cancel()
                manager.lookupJob = manager.scope.launch {
                    PendingCheckWatcher(manager, pendingCheck, activeAccount)()
                }
            }
        }
    }
}
