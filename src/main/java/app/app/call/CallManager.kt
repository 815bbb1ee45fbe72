package app.call

import android.content.Context
import android.content.pm.ApplicationInfo
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import sip.credentials.CredentialStore
import logging.DiagnosticLog
import pl.aldemex.sip.bridge.NativeSipBridge
import recording.RecordingEntitlements
import registration.AccountInfo
import settings.SettingsRepository
import uistate.appendEvent
import uistate.selectAccounts
import util.accountSummaries
import util.displayNameFor
import util.isValidCodecList
import util.localizedString
import util.noNetworkMessage
import util.normalizeNativeOption
import util.showsContact
import util.withCodecList

/**
 * Owns call and registration state for the process and publishes it through uiState. The
 * constructor is private, so the shared reference is kept in the companion's instance field.
 */
class CallManager private constructor(context: Context) : SipEventListener {

    /**
     * The application context is kept rather than the caller's, so a passed-in Activity is not
     * retained for the life of this object.
     */
    private val appContext: Context = context.applicationContext
    private val accountStore = AccountRepository(appContext)
    private val accountDao = CredentialStore(appContext)
    private val sessionStore = AccountStore(appContext)
    private val lock = Any()
    private val configProvider = SettingsRepository(appContext, sessionStore)
    private val networkMonitor = RecordingEntitlements(appContext)
    private val bluetoothRouter = IncomingCallNotifier(appContext, configProvider)
    private val audioRouter = ContactsObserver(appContext, networkMonitor)
    private val callHistory = DiagnosticsRecorder(appContext)
    /**
     * SupervisorJob keeps one failed launched task from cancelling the others started on this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val mutex = Mutex()
    private val callMutex = Mutex()
    private val state = MutableStateFlow(CallUiState())
    private val callRef = AtomicReference<CallOwner?>(null)

    val uiState: StateFlow<CallUiState> = state.asStateFlow()

    @Volatile private var account: AccountSettings? = null
    @Volatile private var inCall: Boolean = false
    private var monitoredCall: Pair<Long, Long>? = null
    private var keepAliveJob: Job? = null
    private var started: Boolean = false
    private var hasOutputStream: Boolean = false
    private var generation: Long = 0L

    @Volatile private var shuttingDown: Boolean = false
    @Volatile private var activeSession: CallSession? = null
    @Volatile private var activeSessionId: Long = 0L
    @Volatile private var activeLine: AccountInfo? = null

    private val closedTokens: LinkedHashSet<Any> = LinkedHashSet()

    @Volatile private var audioFocus: CallConditionSupplier? = null

    @Volatile private var activeAccount: AccountInfo? = null

    fun setDoNotDisturb(enabled: Boolean): Boolean {
        synchronized(lock) {
            val settingsRepo = configProvider
            // The preference is committed synchronously. The UI state and notifier are only
            // changed after the write succeeded.
            val saved = if (settingsRepo.preferences.edit().putBoolean("do-not-disturb", enabled).commit()) {
                settingsRepo.snapshot()
            } else {
                null
            }
            if (saved == null) return false
            val notifier = bluetoothRouter
            // The notifier lock is taken while lock is held. Any other code that nests these two
            // locks must take them in the same order.
            synchronized(notifier) {
                if (notifier.doNotDisturb != enabled) {
                    notifier.doNotDisturb = enabled
                    notifier.ringtone.stop()
                    IncomingCallNotifier.refresh(notifier, 2)
                }
            }
            state.update { current ->
                // A ringing incoming call stops ringing once do-not-disturb is switched on.
                val call = current.activeCall?.let { call ->
                    if (enabled && call.direction == CallDirection.INCOMING && call.status == CallStatus.RINGING) {
                        call.copy(shouldRing = false)
                    } else {
                        call
                    }
                }
                current.copy(activeCall = call, settings = saved)
            }
            return true
        }
    }

    fun isActiveSession(callId: Long, line: AccountInfo?): Boolean {
        // activeSession is read once so the checks below all see the same session. Both
        // activeSessionId and the session's own callId must match. A null line matches any line,
        // and otherwise the line must be the same instance.
        val session = activeSession
        if (session != null && activeSessionId == callId) {
            val active = synchronized(session) { session.active }
            if (active) {
                val sessionCallId = synchronized(session) { session.callId }
                if (sessionCallId == callId && (line == null || activeLine === line)) {
                    return true
                }
            }
        }
        return false
    }

    fun setInCall(inCall: Boolean) {
        this.inCall = inCall
        val notifier = bluetoothRouter
        synchronized(notifier) {
            if (notifier.inCall != inCall) {
                notifier.inCall = inCall
            }
        }
        // Microphone recovery is attempted only when entering a call, and only for an owner that
        // has not finished.
        if (inCall) {
            val owner = callRef.get()?.takeUnless { it.isFinished() }
            if (owner != null) {
                scope.launch { recoverMicrophone(owner) }
            }
        }
    }

    fun requestCallControl(
        callId: Long,
        force: Boolean,
        action: String,
        source: String,
        call: ActiveCall?,
        callback: Function<Unit>?
    ) {
        // Call ids of zero or less are ignored. A request is also dropped silently when the call
        // no longer matches callId or no account is active.
        if (callId > 0L) {
            val target = (call ?: uiState.value.activeCall)?.takeIf { it.callId == callId } ?: return
            val line = activeAccount ?: return
            logCallControl(action, source, "REQUESTED", target.generation, callId, 0)
            scope.launch { performCallControl(line, target, callId, action, source, force, callback) }
        }
    }

    fun setMediaSettings(value: MediaSettings): Boolean {
        if (!uiState.value.savingSettings && !uiState.value.checkingAccount && !uiState.value.registering) {
            val current = sessionStore.currentAccount()
            if (current != null) {
                val media = current.media
                if (media != null) {
                    // The merge is based on current, but it is applied to a fresh read of the
                    // account. The new settings are applied first and stored afterwards.
                    val merged = value.mergedInto(media)
                    val latest = sessionStore.currentAccount()
                    if (latest != null && applyAccount(latest.copy(media = merged), null, null, null)) {
                        if (!sessionStore.saveMedia(merged)) {
                            // Roll the running configuration back when the change could not be stored.
                            applyAccount(latest, null, null, null)
                            return false
                        }
                        account = sessionStore.currentAccount()
                        state.update {
                            it.copy(
                                mediaSettingsStatus = ApplyStatus.NONE,
                                codecListStatus = ApplyStatus.NONE,
                                settings = configProvider.snapshot()
                            )
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    fun setBusy(busy: Boolean) {
        state.update { it.copy(busy = busy) }
    }

    fun loadAccountOverview(): AccountOverview? {
        val entitlements = networkMonitor
        return runCatching {
            val accounts = accountStore.accounts()
            val version = entitlements.currentVersion()
            val staleIds = LinkedHashSet<String>()
            val details = LinkedHashMap<String, Any>()
            for (entry in accounts) {
                // Each account is audited inside its own runCatching, so one failing store leaves
                // the rest of the overview intact. A failure outside this loop makes the whole
                // result null.
                runCatching {
                    val store = CredentialStore(appContext, entry.id)
                    val audit = CredentialAudit(entry, version, staleIds, details)
                    store.transaction { audit(store) }
                }
            }
            // markChanged is called only when at least one account reported a stale id.
            if (staleIds.isNotEmpty()) {
                entitlements.markChanged()
            }
            val accountSettings = accounts.map { it.account }
            val defaultEntry = accounts.firstOrNull { it.isDefault }
            val selection = selectAccounts(defaultEntry?.account?.id, accountSettings)
            val summaries = accountSummaries(accounts)
            AccountOverview(selection, summaries, staleIds, details)
        }.getOrNull()
    }

    fun setCodecList(value: List<String>): Boolean {
        if (!uiState.value.savingSettings && !uiState.value.checkingAccount && !uiState.value.registering && isValidCodecList(value)) {
            val current = sessionStore.currentAccount()
            // Codec lists can only be edited for the OTOTELEFON provider. Any other provider
            // returns false.
            if (current != null && current.provider == SipProvider.OTOTELEFON) {
                val updated = withCodecList(current, value)
                if (applyAccount(updated, null, null, null)) {
                    val store = sessionStore
                    if (!store.transaction { store.saveCodecList(value) }) {
                        applyAccount(current, null, null, null)
                        return false
                    }
                    account = sessionStore.currentAccount()
                    state.update {
                        it.copy(
                            codecListStatus = if (updated.media?.codecs == current.media?.codecs) it.codecListStatus else ApplyStatus.NONE,
                            settings = configProvider.snapshot()
                        )
                    }
                    publishAccounts()
                    return true
                }
            }
        }
        return false
    }

    fun logCallControl(action: String?, source: String?, stage: String?, generation: Long, callId: Long, result: Int) {
        logMessage("CALL_CONTROL action=$action source=$source stage=$stage generation=$generation call=$callId result=$result")
    }

    fun setNetworkAvailable(available: Boolean) {
        state.update { current ->
            val lostNetwork = !available && current.networkAvailable
            // Losing the network sets NO_NETWORK unless registration is already in ERROR.
            // Regaining it clears only a NO_NETWORK code, so other codes and messages survive the
            // round trip.
            val code = if (!available && current.registrationStatus != CallSendStatus.ERROR) {
                ResultKind.NO_NETWORK
            } else if (available && current.registrationCode == ResultKind.NO_NETWORK) {
                ResultKind.GENERAL
            } else {
                current.registrationCode
            }
            val message = if (!available && current.registrationStatus != CallSendStatus.ERROR) {
                noNetworkMessage()
            } else if (available && current.registrationCode == ResultKind.NO_NETWORK) {
                null
            } else {
                current.lastCallMessage
            }
            // An event is appended only on the transition from available to unavailable. Repeated
            // false calls add nothing.
            val events = if (lostNetwork) {
                appendEvent(current.registrationEvents, registrationEvent(null, false))
            } else {
                current.registrationEvents
            }
            current.copy(
                lastCallMessage = message,
                registrationCode = code,
                registrationEvents = events,
                networkAvailable = available
            )
        }
    }

    fun logMessage(message: String?) {
        DiagnosticLog.get(appContext).write(message)
    }

    fun setNativeOption(value: String): Boolean {
        // tryLock is used because this function does not suspend. A concurrent settings change
        // makes this call return false instead of waiting. The finally block releases the lock on
        // every early return.
        if (!mutex.tryLock()) {
            return false
        }
        try {
            if (shuttingDown || !uiState.value.registered || uiState.value.savingSettings || uiState.value.registering) {
                return false
            }
            val normalized = normalizeNativeOption(value) ?: return false
            if (!NativeSipBridge.S(normalized)) {
                return false
            }
            val settingsRepo = configProvider
            val store = settingsRepo.store
            val saved = if (store.transaction { store.saveNativeOption(normalized) }) {
                settingsRepo.snapshot()
            } else {
                null
            }
            if (saved == null) {
                // Restore the native layer to the value that is still stored.
                NativeSipBridge.S(uiState.value.settings.nativeOption)
                return false
            }
            state.update { it.copy(settings = saved) }
            account = sessionStore.currentAccount()
        } finally {
            mutex.unlock()
        }
        return true
    }

    fun microphoneWarning(): String? {
        val owner = callRef.get()
        if (owner != null && !owner.isFinished() && !owner.hasMicrophone()) {
            return localizedString("pr_the_call_microphone_is_unavailable_reopen")
        }
        return null
    }

    fun setNativeOptionForAccount(accountId: String?, value: String): Boolean {
        val entry = findAccount(accountId)
        // An unknown id falls back to the current account only when the id is null or is the
        // selected one. Otherwise the call returns false.
        if (entry == null) {
            if (accountId == null || accountId == state.value.selectedAccountId) {
                return setNativeOption(value)
            }
        } else if (canEditAccounts()) {
            val store = accountStore.storeFor(entry.id)
            if (store.transaction { store.saveNativeOption(value) }) {
                publishAccounts()
                reloadAccount(entry.account.id, false)
                return true
            }
        }
        return false
    }

    fun accountLabel(): String {
        // If the store cannot be read, the localized generic account name is returned.
        val label = runCatching {
            val store = accountDao
            store.transaction { store.accountLabel }
        }
        val fallback = localizedString("pr_sip_account")
        return label.getOrElse { fallback }
    }

    fun setSecondCallPolicy(policy: CallPolicy) {
        val code = ResultKind.GENERAL
        // When another settings change holds the mutex, the request is dropped and the user gets a
        // message instead of a blocking wait.
        if (!mutex.tryLock()) {
            state.update {
                it.copy(
                    lastCallMessage = localizedString("pr_the_second_call_setting_was_not"),
                    registrationCode = code
                )
            }
            return
        }
        try {
            if (!shuttingDown && uiState.value.registered && !uiState.value.savingSettings && !uiState.value.registering) {
                val settingsRepo = configProvider
                val store = settingsRepo.store
                val saved = if (store.transaction { store.saveSecondCallPolicy(policy) }) {
                    settingsRepo.snapshot()
                } else {
                    null
                }
                if (saved != null) {
                    account = sessionStore.currentAccount()
                    NativeSipBridge.U(1, policy.effective() == CallPolicy.NOTIFY)
                }
                state.update {
                    if (saved != null) {
                        it.copy(
                            lastCallMessage = localizedString("pr_second_call_setting_saved"),
                            registrationCode = code,
                            settings = saved
                        )
                    } else {
                        it.copy(
                            lastCallMessage = localizedString("pr_could_not_save_the_second_call"),
                            registrationCode = code
                        )
                    }
                }
            } else {
                state.update {
                    it.copy(
                        lastCallMessage = localizedString("pr_the_second_call_setting_was_not_195"),
                        registrationCode = code
                    )
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    fun displayInfo(call: ActiveCall?): Pair<String?, Contact?> {
        val current = uiState.value
        var contact: Contact? = null
        val key = call?.contactKey
        val name = displayNameFor(current, key)
        if (call != null) {
            val callContact = call.contact
            if (callContact != null && showsContact(current, key)) {
                contact = callContact
            }
        }
        return Pair(name, contact)
    }

    fun setCallNotice(message: String?, kind: NoticeKind) {
        state.update { current ->
            if (message == null) {
                // Clearing a transfer-result notice also moves the transfer view past the result.
                // Any other notice leaves the view unchanged.
                val view = if (current.callNotice != null && current.callNoticeKind == NoticeKind.TRANSFER_RESULT) {
                    transferViewAfterResult(current)
                } else {
                    current.transferView
                }
                current.copy(callNotice = null, callNoticeKind = NoticeKind.GENERAL, transferView = view)
            } else {
                current.copy(callNotice = message, callNoticeKind = kind)
            }
        }
    }

    fun watchActiveCall(call: ActiveCall) {
        val key = Pair(call.generation, call.callId)
        // The monitor is keyed by generation and call id. It restarts only for a newly active
        // call, and the previous job is cancelled first.
        if (call.status == CallStatus.ACTIVE && monitoredCall != key) {
            monitoredCall = key
            keepAliveJob?.cancel(null)
            keepAliveJob = scope.launch { monitorActiveCall(key) }
        }
    }

    fun writeDiagnostics(force: Boolean): Boolean {
        val contacts = audioRouter
        // Contact lookup statistics are only written for debuggable builds.
        if ((contacts.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            val text = synchronized(contacts.lock) {
                "queries=" + contacts.queries + "\ncache_hits=" + contacts.cacheHits + "\nobserver_changes=" + contacts.observerChanges +
                    "\nenabled=" + contacts.access.value.enabled + "\ngranted=" + contacts.access.value.granted + "\n"
            }
            // A failed write of the statistics file is ignored, and the rest of the diagnostics
            // still runs.
            runCatching {
                File(contacts.context.noBackupFilesDir, "contact-lookup-stats.txt").writeText(text, Charsets.UTF_8)
            }
        }
        val recorder = callHistory
        // These flags are copied before entering the recorder lock, so all three files are
        // formatted from one reading of them.
        val startedFlag = started
        val outputFlag = hasOutputStream
        var written = false
        synchronized(recorder) {
            if (recorder.enabled) {
                val inviteComplete = NativeSipBridge.isInviteTransactionComplete()
                val rtpStats = NativeSipBridge.i()
                val aaudioStats = NativeSipBridge.g()
                // && binds tighter than ||. Writing is skipped when it is not forced and the
                // recorder declines, or when any native read returned null. In both branches the
                // buffers that were returned are zeroed.
                if (!force && !recorder.shouldRecord() || inviteComplete == null || rtpStats == null || aaudioStats == null) {
                    rtpStats?.fill(0L)
                    aaudioStats?.fill(0L)
                } else {
                    try {
                        // The writes short-circuit, so after the first failed file the rest are
                        // skipped. The method reports true only when all three files were written.
                        if (recorder.write("Z019-product-rtp-stats.txt", DiagnosticsRecorder.formatRtpStats(rtpStats))
                            && recorder.write("Z019-product-aaudio-stats.txt", DiagnosticsRecorder.formatAaudioStats(aaudioStats, startedFlag, outputFlag))
                            && recorder.write(
                                "Z019-product-diagnostics.txt",
                                "invite_transaction_complete=" + (if (inviteComplete) 1 else 0) + "\n"
                            )
                        ) {
                            written = true
                        }
                    } finally {
                        // The native buffers are cleared once their contents have been handled.
                        rtpStats.fill(0L)
                        aaudioStats.fill(0L)
                    }
                }
            }
        }
        return written
    }

    companion object {
        @Volatile
        var instance: CallManager? = null
    }
}
