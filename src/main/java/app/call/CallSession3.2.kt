package app.call

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.SystemClock
import app.contacts.Contact
import app.dialer.SipCallFrame
import app.network.NetworkMonitor
import app.phone.PhoneStateMonitor
import app.sip.AccountState
import app.sip.SipAccountManager
import app.sip.support.CallHelpers
import app.util.prependLimitedHistory
import java.net.Inet4Address
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import pl.aldemex.sip.bridge.NativeSipBridge
import recording.UploadState

// Excerpt: this file shows part of the class CallSession3, the call session that
// handles save results, network changes, call reporting and the watchdog.
// Members used here but declared in other parts of the class:
// suspend fun refreshRegistrationDefaults(l1: Long? (defaulted), isNetworkAvailable: Boolean)
// fun resolveMessage(j: SipAccountManager?, l1: Long, l6: Long): String
// fun launchAction(s1: String, z: Boolean)
// fun tryCancelTimeout(l1: Long, j: SipAccountManager?, z: Boolean): Boolean
// fun resetState()
// fun loadAccountSnapshot(): RecordingAccountSnapshot?
// fun refreshNetworkState(z: Boolean)
// fun logMessage(s1: String)
class CallSession3 : ReportActions {
    var registrationJob: Job? = null
    var reconnectJob: Job? = null
    var callNotifier: WaitingCallNotifier? = null
    var flowJob: Job? = null

    @Volatile var contact: Contact? = null
    @Volatile var activeSession: CallCounter? = null
    @Volatile var activeSessionId: Long = 0L
    @Volatile var activeLine: SipAccountManager? = null
    @Volatile var shuttingDown = false
    @Volatile var activeAccount: SipAccountManager? = null
    var pendingAccount: SipAccountManager? = null

    lateinit var appContext: Context
    lateinit var accountStore: AccountStore
    lateinit var phoneState: PhoneStateMonitor
    lateinit var networkMonitor2: NetworkMonitor
    @Volatile var bridgeAccount: ProductAccountSettings? = null
    lateinit var audioRouter: AudioRouter
    lateinit var scope: CoroutineScope
    lateinit var watchdogMutex: Mutex
    lateinit var registrationMutex: Mutex
    lateinit var state: MutableStateFlow<ProductSipUiState>
    lateinit var audioCodecs: CallReportTracker
    lateinit var callHistory: PendingCallRecord
    lateinit var callEvents: CallEventSink
    lateinit var sessionStore: SessionStore
    lateinit var observers: LinkedHashSet<Any>
    lateinit var stateLock: Any
    lateinit var uiState: StateFlow<ProductSipUiState>

    override fun applyRegistrationResult(outcome: SaveOutcome, push: Boolean) {
        applyPendingState()
        state.update {
            when (outcome) {
                is SavedMessage -> {
                    if (push) {
                        it.copy(
                            accountSaveRevision = it.accountSaveRevision + 1L,
                            settingsFieldError = null,
                            statusMessage = outcome.message,
                            sipStatus = SipStatus.OPERATION_SUCCESS,
                            eventsRecorded = outcome.encryptionError,
                        )
                    } else {
                        it.copy(
                            settingsFieldError = null,
                            statusMessage = outcome.message,
                            sipStatus = SipStatus.OPERATION_SUCCESS,
                        )
                    }
                }
                is RejectedResult -> it.copy(
                    settingsFieldError = null,
                    statusMessage = outcome.message,
                    sipStatus = SipStatus.GENERAL,
                )
            }
        }
    }

    suspend fun dispatchCall(entry: CallHistoryEntry): Boolean =
        withContext(NonCancellable) {
            recordCallEntry(entry)
        }

    suspend fun reportCallEnded(call: CallUiState, statusCode: Int): Boolean {
        val tracker = audioCodecs
        // When the tracker does not accept this generation and call id pair, the call counts as
        // already reported and true is returned without writing history.
        if (!tracker.registerPair(call.generation, call.callId)) {
            return true
        }
        val now = SystemClock.elapsedRealtime()
        val upload = uiState.value.recordingUpload
        // A recording counts as available when the finished upload for this call succeeded, or
        // else when a pending upload for the same call is complete.
        val recordingAvailable = if (upload == null || !upload.matches(call) || upload.status != UploadState.SUCCEEDED) {
            val pending = uiState.value.pendingUpload
            pending != null && pending.matches(call) && pending.isComplete()
        } else {
            true
        }
        // Details come from originalCall when present, and fall back to the call itself.
        val source = call.originalCall ?: call
        val connectedAt: Number? = source.connectedAt
        val number = CallHelpers.formatNumber(source.remoteUri) ?: ""
        val name = source.displayName
        // A display name that is only the formatted number is dropped so history does not show the
        // number twice.
        val contactName = if (name == number) null else name
        var durationSeconds = 0L
        if (connectedAt != null) {
            // A negative elapsed time, from a connect time later than now, leaves the duration at
            // 0. Milliseconds become whole seconds, for example 65,400 ms gives 65.
            val elapsed = now - connectedAt.toLong()
            if (elapsed >= 0L) {
                durationSeconds = elapsed
            }
            durationSeconds /= 1000L
        }
        val incoming = source.direction == CallDirection.INCOMING
        // A call counts as answered only when it has a connect time, whatever the status code.
        val answered = connectedAt != null
        // Unanswered incoming calls that end with one of these codes are reported with status 1003.
        val reportedCode = if (incoming && !answered && source.wasRinging &&
            statusCode in listOf(0, 2, 3, 9, 408, 487)
        ) 1003 else statusCode
        val entry = CallHistoryEntry(
            number = number,
            direction = source.direction,
            timestamp = source.startedAt,
            durationSeconds = durationSeconds,
            statusCode = reportedCode,
            contactName = contactName,
            video = source.video,
            remoteName = source.remoteName,
            recordingAvailable = recordingAvailable,
            endReason = source.endReason,
            lineLabel = source.lineLabel,
        )
        // If dispatching fails, the pair is removed again so a later attempt for the same call can
        // report it instead of being skipped as a duplicate.
        val reported = dispatchCall(entry)
        if (!reported) {
            synchronized(tracker) {
                tracker.pairs.remove(CallPair(call.generation, call.callId))
            }
        }
        return reported
    }

    override fun pushNetworkInfo(
        account: ProductAccountSettings?,
        network: Network?,
        network1: Network?,
        properties: LinkProperties?
    ): Boolean {
        val cm: ConnectivityManager? = appContext.getSystemService(ConnectivityManager::class.java)

        // The active network is ignored when it equals network, and when network1 is given it must
        // also equal network1; otherwise nothing is reported.
        val actualNet = cm?.activeNetwork
            ?.takeUnless { it == network }
            ?.takeIf { network1 == null || it == network1 }

        val activeLinkProperties = when {
            // The supplied properties are used only for network1 once it is confirmed active; any
            // other network is queried again.
            actualNet != null && actualNet == network1 && properties != null -> properties
            actualNet != null -> cm?.getLinkProperties(actualNet)
            else -> null
        }
        val activeNetworkCapabilities = if (actualNet != null) cm?.getNetworkCapabilities(actualNet) else null

        // Only report the network if it is still the active one.
        val verified = actualNet?.takeIf { it == cm?.activeNetwork }

        // Only the first IPv4 address is sent. Without one, the bridge gets an empty host and
        // prefix 0.
        val ipv4 = if (verified != null) {
            activeLinkProperties?.linkAddresses?.firstOrNull { it.address is Inet4Address }
        } else {
            null
        }

        // 0 = none, 1 = Wi-Fi, 2 = cellular, 3 = ethernet, 4 = other
        val type = when {
            verified == null -> 0
            // Wi-Fi is checked before cellular, so a network with both transports reports 1.
            activeNetworkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> 1
            activeNetworkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> 2
            activeNetworkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> 3
            else -> 4
        }

        // With no account, default internal numbers are sent and the service profile counts as not
        // OTOTELEFON.
        val n = (account?.internalNumbers ?: InternalNumbers())
        return NativeSipBridge.internalSettings(
            account?.serviceProfile == Protocol.OTOTELEFON, n.active,
            n.cityRouted, n.extension, n.cityNumber,
            ipv4?.address?.hostAddress ?: "", ipv4?.prefixLength ?: 0,
            verified?.networkHandle ?: 0L, type,
        )
    }

    suspend fun startOutgoingCall(call: OutgoingCall, statusCode: Int): Boolean = dispatchCall(
        CallHistoryEntry(
            number = call.number,
            direction = CallDirection.OUTGOING,
            timestamp = call.startedAt,
            durationSeconds = 0L,
            statusCode = statusCode,
            lineLabel = call.lineLabel,
        )
    )

    fun updateAccount(update: AccountUpdate): Boolean {
        val store = accountStore
        // With no current account there is nothing to update, and the call reports success.
        val account = store.currentAccount() ?: return true
        val change = update.configChange
        var saved: Boolean
        var changed: Boolean
        if (change != null) {
            // A missing config fails the whole update before the name or enabled flag is touched.
            val config = store.currentConfig() ?: return false
            saved = store.saveConfig(config, change.applyTo(account))
            changed = true
        } else {
            saved = true
            changed = false
        }
        val rawName = update.displayName
        if (rawName != null) {
            // Names longer than 30 code points or containing control characters are rejected.
            val name = rawName.trim().takeIf { trimmed ->
                trimmed.codePointCount(0, trimmed.length) <= 30 && trimmed.none { Character.isISOControl(it) }
            }
            // An invalid name marks the result failed, but the enabled flag below is still
            // applied.
            if (name == null) {
                saved = false
            } else if (name != account.displayName) {
                // The transaction sits left of && so it always runs, even when an earlier step has
                // already failed.
                saved = store.transaction { store.setDisplayName(name) } && saved
                changed = true
            }
        }
        val enabled = update.enabled
        val newEnabled = if (enabled != null && enabled != account.enabled) enabled else null
        if (newEnabled != null) {
            saved = store.transaction { store.setEnabled(newEnabled) } && saved
            changed = true
        }
        // State is refreshed and the action relaunched only after a real change. Unchanged name or
        // enabled values do not count, but a config change counts even if its save failed.
        if (changed) {
            applyPendingState()
            launchAction(account.id, false)
        }
        return saved
    }

    suspend fun reportIncomingCall(frame: SipCallFrame, number: String, statusCode: Int, timestamp: Long): Boolean {
        if (!audioCodecs.registerPair(frame.generation, frame.callId)) return true
        val entry = CallHistoryEntry(
            number = number,
            direction = if (frame.direction == 1) CallDirection.INCOMING else CallDirection.OUTGOING,
            timestamp = timestamp,
            durationSeconds = 0L,
            statusCode = statusCode,
            video = (frame.flags and 0x100) != 0,
            lineLabel = resolveMessage(activeAccount, frame.generation, frame.callId),
        )
        val result = dispatchCall(entry)
        if (!result) {
            val tracker = audioCodecs
            synchronized(tracker) {
                tracker.pairs.remove(CallPair(frame.generation, frame.callId))
            }
        }
        return result
    }

    fun applyBridgeAccount(account: ProductAccountSettings?): Boolean {
        val mode = account?.presenceMode?.effective()
        // The bridge is configured only when setOption returns 0. The account is stored only if
        // the identity and the network info are both accepted too.
        if (NativeSipBridge.setOption(1, mode == PresenceMode.NOTIFY) == 0) {
            val identity = account?.sipIdentity
            // A null account clears the identity to an empty string. Network info is not pushed if
            // setIdentity fails.
            if (NativeSipBridge.setIdentity(identity ?: "") && pushNetworkInfo(account, null, null, null)) {
                bridgeAccount = account
                return true
            }
        }
        return false
    }

    suspend fun runWatchdog(action: SipServiceSupplier): Boolean = watchdogMutex.withLock {
        val value = state.value
        val summary = value.registrationSummary
        // action() is last, so it runs only when every other check passes: idle, saved, not being
        // deleted, with receiving accounts but not already registered with one.
        val valid = !shuttingDown && value.accountSaved &&
            !value.accountDeletionPending && value.call == null &&
            summary.receivingAccounts > 0 &&
            !(summary.runtimeStatus == RegistrationStatus.REGISTERED && summary.receivingRegistered > 0) &&
            action()
        // The recovery order is network refresh, reset, timeout cancel for the recorded session,
        // log, then re-registration. The mutex keeps two watchdog runs from overlapping.
        if (valid) {
            refreshNetworkState(true)
            resetState()
            val sessionId = activeSessionId
            if (sessionId != 0L) {
                tryCancelTimeout(sessionId, null, false)
            }
            logMessage("WATCHDOG_RECOVER")
            refreshRegistrationDefaults(isNetworkAvailable = true)
        }
        valid
    }

    suspend fun awaitRegistrationStatus(account: SipAccountManager): Int {
        // Waits at most 35 s. On timeout, or when neither result is set, -15 is returned.
        val result: AccountState? = withTimeoutOrNull(35000L) {
            SipProfileStore.awaitRegistrationState(account)
        }
        return result?.registrationResult ?: result?.lastResult ?: -15
    }

    fun onNetworkChanged(
        counter: CallCounter,
        hasNetwork: Boolean,
        scheduleReconnect: Boolean
    ) {
        val accountId = synchronized(counter) {
            counter.count
        }
        val isActive = synchronized(counter) {
            counter.pending
        }
        // Only a pending counter with a positive id starts a reconnect. Anything else just
        // refreshes the network state.
        if (isActive && accountId > 0L) {
            // Without a saved account, the id is consumed and no reconnect state is set.
            if (!state.value.accountSaved) {
                counter.consume(accountId)
                refreshNetworkState(hasNetwork)
                return
            }

            resetState()
            synchronized(stateLock) {
                // Only the first change after the session id was cleared adds a history event, so
                // repeated changes do not flood the list.
                val isFirstChange = activeSessionId == 0L
                activeSession = counter
                activeSessionId = accountId
                activeLine = null
                state.update {
                    it.copy(
                        sipStatus = if (hasNetwork) SipStatus.RECONNECTING else SipStatus.NO_NETWORK,
                        statusMessage = if (hasNetwork) {
                            CallHelpers.getText("pr_reconnecting_after_a_network_change")
                        } else {
                            CallHelpers.notConnectedMessage()
                        },
                        registrationStatus = RegistrationStatus.RECONNECTING,
                        registrationError = null,
                        registrationEvents = if (isFirstChange) {
                            prependLimitedHistory(
                                it.registrationEvents,
                                RegistrationEvent(
                                    System.currentTimeMillis(),
                                    RegistrationOutcome.NETWORK_CHANGE,
                                    null,
                                    CallHelpers.getText("pr_network_changed_reconnecting"),
                                ),
                            )
                        } else {
                            it.registrationEvents
                        },
                        networkAvailable = hasNetwork,
                    )
                }
            }

            // With scheduleReconnect false, the UI shows reconnecting but nothing is launched
            // here.
            if (!scheduleReconnect) return
            scope.launch {
                reconnectAfterNetworkChange(accountId)
            }
            return
        }
        refreshNetworkState(hasNetwork)
    }

    fun listCallIds(): ArrayList<String> {
        val value = uiState.value
        val contacts = CallHelpers.getContactsForCall(value, value.call)
        return contacts.mapTo(ArrayList(contacts.size)) { it.entry }
    }

    fun getRegisteredSession(requirePermissions: Boolean): SipAccountManager? {
        val value = state.value
        val networkAvailable = value.networkAvailable
        // The active account is returned only with network, the required permissions and a
        // registered status. Otherwise the reason is written into the call message.
        if (networkAvailable && (!requirePermissions || value.callsAllowed) &&
            value.registrationStatus == RegistrationStatus.REGISTERED
        ) {
            return activeAccount
        }
        val message = if (!networkAvailable) {
            CallHelpers.notConnectedMessage()
        } else if (requirePermissions && !value.callsAllowed) {
            CallHelpers.getText("pr_grant_the_required_permissions_to_make")
        } else {
            CallHelpers.notConnectedMessage()
        }
        state.update { it.copy(callMessage = message, callError = CallError.GENERAL) }
        return null
    }

    fun applyPendingState() {
        // Without a snapshot the state is left unchanged.
        val m1 = loadAccountSnapshot() ?: return
        state.update {
            it.copy(
                hasSavedAccount = m1.unlocked,
                lockedUntil = m1.until,
                appInForeground = networkMonitor2.everAvailable,
                trustedTimeMs = networkMonitor2.trustedTimeMs(),
                recordingPlan = m1.plan,
                editDraft = m1.entries,
            )
        }
    }

    fun refreshEventFlag() = audioRouter.update(uiState.value.settings.eventFlag)

    companion object {
        @Volatile var instance: CallSession3? = null
    }
}
