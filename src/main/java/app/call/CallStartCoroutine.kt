package app.call

import android.os.SystemClock
import app.dialer.DialTarget
import app.sip.support.CallHelpers
import kotlinx.coroutines.Dispatchers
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
            // A user-initiated start is dropped while callEnabled is true. Any start is dropped
            // while a number check is in progress.
            if (manager.callState.value.isNumberCheckInProgress ||
                isUserInitiated && manager.callEnabled.value == true
            ) {
                return@withLock
            }
            val activeAccount = manager.getActiveAccount()
            if (activeAccount == null) {
                if (mode != null) {
                    manager.uiState.update { manager.withStatus(it, mode, NumberCheckState.FAILED) }
                }
                return@withLock
            }
            if (mode != null) {
                val nextAccount = manager.pendingAccount
                if (nextAccount != null) {
                    val registrationId = activeAccount.runtimeState().value.registrationId
                    val uptime = SystemClock.elapsedRealtime()
                    // A check for the same registration started less than 32 s ago is still awaited
                    if (registrationId == nextAccount.registrationId &&
                        uptime >= nextAccount.createdAt &&
                        uptime - nextAccount.createdAt < 32000
                    ) {
                        manager.uiState.update { manager.withStatus(it, mode, NumberCheckState.WAITING) }
                        return@withLock
                    }
                }
            }
            if (manager.state.value.activeCall != null) {
                manager.uiState.update {
                    it.copy(
                        statusText = CallHelpers.text("pr_end_the_current_call_first"),
                        statusKind = NotificationCategory.GENERAL
                    )
                }
                return@withLock
            }
            val previousSession = manager.currentSession.get()
            if (previousSession != null &&
                previousSession.isStartingFor(activeAccount.runtimeState().value.registrationId)
            ) {
                manager.uiState.update {
                    it.copy(
                        statusText = CallHelpers.text("pr_a_call_is_already_being_started"),
                        statusKind = NotificationCategory.GENERAL
                    )
                }
                return@withLock
            }
            val line = if (isUserInitiated && sessionToken == null) {
                1 to null
            } else {
                manager.resolveLine(sessionToken) ?: run {
                    if (mode != null) {
                        manager.uiState.update { manager.withStatus(it, mode, NumberCheckState.FAILED) }
                    }
                    return@withLock
                }
            }
            val lineIndex = line.first
            val lineName = line.second
            val session = manager.openSession(activeAccount) ?: return@withLock
            // These conditions are checked again after the session is opened. If any no longer
            // holds, the new session is closed rather than left open.
            if (manager.activeAccount !== activeAccount ||
                manager.getActiveAccount() !== activeAccount ||
                manager.state.value.activeCall != null ||
                isUserInitiated && manager.callEnabled.value == true
            ) {
                manager.closeSession(session)
                return@withLock
            }
            if (!session.isMicrophoneOpen()) {
                manager.closeSession(session)
                manager.uiState.update {
                    // The microphone error is shown only if the same account is still current and
                    // no call has appeared meanwhile.
                    if (manager.activeAccount === activeAccount && it.activeCall == null) {
                        it.copy(
                            statusText = CallHelpers.text("pr_could_not_start_the_microphone_open"),
                            statusKind = NotificationCategory.GENERAL
                        )
                    } else {
                        it
                    }
                }
                return@withLock
            }
            // A null result from begin is reported as another start already under way.
            if (manager.callLog.begin(
                    System.currentTimeMillis(),
                    SystemClock.elapsedRealtime(),
                    clientInfo.address(),
                    lineName
                ) == null
            ) {
                manager.closeSession(session)
                manager.uiState.update {
                    it.copy(
                        statusText = CallHelpers.text("pr_a_call_is_already_being_started"),
                        statusKind = NotificationCategory.GENERAL
                    )
                }
                return@withLock
            }
            val pendingCheck: PendingCheck? = if (isUserInitiated) {
                val client = manager.numberClient(sessionToken)
                val config = client?.lineConfig()
                // A user-initiated start needs a non-null mode, or mode!! throws. The requested
                // value must be one of the line's city numbers in CITY mode, or else the line's
                // current number.
                if (client == null || config == null ||
                    config.type != Protocol.OTOTELEFON || !config.values().isEnabled() ||
                    !(if (mode == RouteMode.CITY) {
                        config.cityNumbers.any { it.number == requestedValue }
                    } else {
                        val values = config.values()
                        (if (mode!! == RouteMode.CITY) values.cityNumber else values.number) == requestedValue
                    })
                ) {
                    manager.closeSession(session)
                    // This drops the entry that begin just opened, so no half-made log entry is
                    // left behind.
                    manager.callLog.pending()?.let { manager.callLog.discard(it) }
                    return@withLock
                }
                val lineId = config.id
                val registrationId = activeAccount.runtimeState().value.registrationId
                val uptime = SystemClock.elapsedRealtime()
                val checkMode = mode!!
                // The uptime stored here is what a later start compares against its 32 s window.
                // The flag is true only for CITY mode with at least two city numbers.
                val check = PendingCheck(
                    lineId,
                    registrationId,
                    requestedValue,
                    uptime,
                    checkMode,
                    sessionToken,
                    checkMode == RouteMode.CITY && config.cityNumbers.size >= 2,
                    if (checkMode == RouteMode.CITY) config.values().cityNumber else null
                )
                val applied = if (checkMode == RouteMode.CITY) {
                    client.call(SelectCityNumberTask(client, config.id, requestedValue, false)) as Boolean
                } else {
                    client.apply(checkMode.toRequest(config.values(), false))
                }
                if (!applied) {
                    manager.closeSession(session)
                    manager.callLog.pending()?.let { manager.callLog.discard(it) }
                    manager.uiState.update { manager.withStatus(it, checkMode, NumberCheckState.FAILED) }
                    return@withLock
                }
                // pendingAccount is set only after the number change was applied.
                manager.pendingAccount = check
                manager.uiState.update {
                    manager.withStatus(
                        it.copy(
                            isChecking = true,
                            selectedNumber = if (checkMode == RouteMode.CITY) requestedValue else it.selectedNumber,
                            checkStartedAt = manager.timeSource.now()
                        ),
                        checkMode,
                        NumberCheckState.CHECKING
                    )
                }
                if (sessionToken != null) {
                    manager.refreshNumberCheck()
                }
                check
            } else {
                null
            }
            // On an exception the session is closed and the check is marked finished. A watcher is
            // still launched for the check before the exception is rethrown.
            val result = try {
                withContext(Dispatchers.IO) { StartCallTask(lineIndex, activeAccount, clientInfo)() }
            } catch (e: Throwable) {
                manager.closeSession(session)
                if (pendingCheck != null) {
                    pendingCheck.cancel()
                    pendingCheck.finished = true
                }
                if (pendingCheck != null) {
                    manager.checkJob?.cancel()
                    manager.checkJob = manager.scope.launch {
                        PendingCheckWatcher(manager, pendingCheck, activeAccount)()
                    }
                }
                throw e
            }
            // The check is bound to the call id even when the start then fails.
            pendingCheck?.attachCall(result.callId)
            // A negative code means the call did not start.
            if (result.code >= 0) {
                if (!manager.callLog.markStarted(result.callId)) {
                    manager.uiState.update {
                        it.copy(
                            statusText = CallHelpers.text("pr_could_not_track_the_start_of"),
                            statusKind = NotificationCategory.GENERAL
                        )
                    }
                }
            } else {
                if (pendingCheck != null) {
                    pendingCheck.cancel()
                    pendingCheck.finished = true
                }
                manager.closeSession(session)
                // With no pending entry, keepEntry stays true, so the code's own error text is
                // shown.
                var keepEntry = true
                val entry = manager.callLog.pending()
                if (entry != null) {
                    // recordFailure decides whether the entry is committed. A discarded entry gets
                    // the generic failure message.
                    keepEntry = manager.recordFailure(entry, result.code)
                    if (keepEntry) {
                        manager.callLog.commit(entry)
                    } else {
                        manager.callLog.discard(entry)
                    }
                }
                manager.uiState.update {
                    it.copy(
                        statusText = if (keepEntry) {
                            CallHelpers.errorText(result.code)
                        } else {
                            DefaultMessages.callFailed()
                        },
                        statusKind = NotificationCategory.GENERAL
                    )
                }
            }
            if (pendingCheck != null) {
                // Only one watcher runs at a time. It is launched on manager.scope, so it keeps
                // running after the lock is released.
                manager.checkJob?.cancel()
                manager.checkJob = manager.scope.launch {
                    PendingCheckWatcher(manager, pendingCheck, activeAccount)()
                }
            }
        }
    }
}
