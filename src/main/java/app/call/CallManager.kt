package app.call

import app.account.AccountUtils
import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.AtomicFile
import common.ComponentHolder
import common.TaskExecutor
import sip.credentials.CredentialStore
import java.io.DataInputStream
import java.io.File
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.dialer.SipCallFrame
import pl.aldemex.sip.bridge.NativeSipBridge
import app.emoji.AccountProbe
import recording.RecordingDirectory
import recording.RecordingEntitlements
import recording.RecordingIndex
import settings.SettingsStore
import app.sip.NamedThreadFactory
import app.sip.SipAccountManager
import app.flow.impl.ObjectHolder
import support.RecordingsProjection
import text.ErrorMessages
import util.BoundedLog

class CallManager(context: Context) : CallController {

    companion object {
        @Volatile var instance: CallManager? = null

        /**
         * Returns the first non-zero of the primary, secondary and fallback codes, so a frame with
         * primary 0 and secondary 486 yields 486. Returns 0 only when all three are zero.
         */
        fun statusCodeOf(frame: SipCallFrame): Int {
            val primary = frame.primaryCode; if (primary != 0) return primary
            val secondary = frame.secondaryCode; if (secondary != 0) return secondary
            val fallback = frame.fallbackCode; if (fallback != 0) return fallback
            return 0
        }

        fun endpointFrom(input: AccountInput): Endpoint? {
            val protocol = input.protocol
            val host = input.host
            // Only a host that matches the fixed address exactly after trimming lets an OTOTELEFON
            // account through. Any other protocol is accepted whatever its host.
            if (protocol != Protocol.OTOTELEFON || host.trim() == "203.0.113.10") {
                // A port that does not parse, such as "50a0" or an empty string, yields null
                // rather than a default port.
                val port = input.port.toIntOrNull()
                if (port != null) {
                    // Transport is always UDP here. It is not taken from the input.
                    val transport = "UDP".trim().uppercase(Locale.ROOT)
                    val endpoint = Endpoint(port, host.trim(), transport)
                    // The endpoint is returned only when it resolves, so a well-formed but
                    // unresolvable host also yields null.
                    if (AccountUtils.resolve(endpoint) != null) return endpoint
                }
            }
            return null
        }

        fun needsAudioInputRecovery(owner: CallOwner, audioManager: AudioManager, manager: CallManager): Boolean {
            // All three conditions must hold. An input availability of null counts as unavailable
            // and requests recovery.
            return owner.isCapturing() &&
                audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION &&
                manager.callEndHelper.inputAvailable() != true
        }

        fun withLocalizedRoutes(call: CallRecord?): CallRecord? {
            if (call == null) return null
            val audioState = call.audioState
            val routes = audioState.routes
            val localized = ArrayList<AudioEndpoint>()
            for (route in routes) {
                val type = route.type
                val id = route.id
                // Labels follow the declaration order of the route type enum, so reordering that
                // enum changes which label each route gets. An ordinal above 3 throws.
                val name: String = when (type.ordinal) {
                    0 -> ErrorMessages.string("pr_phone")
                    1 -> ErrorMessages.string("pr_speaker")
                    // For ordinal 2, only the legacy id gets the generic label. Every other route
                    // of that type keeps its own name.
                    2 -> if (id == "legacy-bluetooth") ErrorMessages.string("pr_bluetooth_device") else route.name
                    3 -> ErrorMessages.string("pr_wired_headphones")
                    else -> throw NoWhenBranchMatchedException()
                }
                val routeType = route.type
                localized.add(AudioEndpoint(id, routeType, name))
            }
            val selectedId = audioState.selectedId
            // The mask -268435457 is ~0x10000000, so exactly one bit is clear and every other
            // field is copied from the call.
            return CallRecord.copyOf(
                call, 0L, null, null, null, null, null, 0L, 0L, null, false, false, false,
                null, null, null, 0L, null, false, false,
                AudioState(localized, selectedId),
                -268435457
            )
        }

        fun registrationResult(code: Int?, hasNetwork: Boolean): RegistrationResult {
            // Branch order matters. 2xx is checked before the generic 100..699 range, so 1xx codes
            // count as SIP_ERROR. -15 and -16 are checked before the network state.
            val status = when {
                code != null && code in 200..299 -> RegistrationStatus.REGISTERED
                code == -15 -> RegistrationStatus.TIMEOUT
                code == -16 -> RegistrationStatus.DNS_ERROR
                code != null && code in 100..699 -> RegistrationStatus.SIP_ERROR
                // A null code, or a code such as -3, becomes NO_NETWORK only without network. With
                // network it is ERROR.
                !hasNetwork -> RegistrationStatus.NO_NETWORK
                else -> RegistrationStatus.ERROR
            }
            val now = System.currentTimeMillis()
            // Internal negative codes such as -15 are never exposed as a SIP code. Only values in
            // 100..699 are kept, 200 included.
            val sipCode: Int? = if (code != null && code in 100..699) code else null
            val message = ErrorMessages.registrationMessage(code, hasNetwork)
            return RegistrationResult(now, status, sipCode, message)
        }
    }

    val appContext: Context = context.applicationContext
    var lastActionTime: Long = 0L
    @Volatile var pendingResult: Triple<*, *, *>? = null
    @Volatile var busy: Boolean = false
    var accountJob: Job? = null
    var registrationJob: Job? = null
    var callCondition: CallConditionSupplier? = null
    var monitorJob: Job? = null
    @Volatile var pendingInfo: Pair<*, *>? = null
    var lastCall: CallRecord? = null
    @Volatile var trackedCall: CallRecord? = null
    @Volatile var accountInfo: AccountInfo? = null
    var reconnectJob: Job? = null
    var keepAliveJob: Job? = null
    var lastKeepAliveAt: Long = 0L
    var restartPending: Boolean = false
    var stopped: Boolean = false
    var recoveryJob: Job? = null
    var recoveryStartedAt: Long = 0L
    @Volatile var released: Boolean = false
    @Volatile var reconnectState: ReconnectState? = null
    @Volatile var reconnectAt: Long = 0L
    @Volatile var pendingAccount: SipAccountManager? = null
    @Volatile var reconnecting: Boolean = false
    @Volatile var initialized: Boolean = false
    var lastInfo: Pair<*, *>? = null
    @Volatile var activeAccount: SipAccountManager? = null
    var previousAccount: SipAccountManager? = null
    val registry: AccountRepository
    val credentialStore: CredentialStore
    val accountStore: AccountStore
    val storedListFile: ObjectHolder
    val stateLock: Any
    val recentEvents: BoundedLog
    val callHistory: CallHistory
    val settingsStore: SettingsStore
    val recordingEntitlements: RecordingEntitlements
    @Volatile var accountSettings: AccountSettings
    val contactsObserver: ContactsObserver
    val incomingCallNotifier: IncomingCallNotifier
    val diagnostics: DiagnosticsRecorder
    val accountProbe: AccountProbe
    val transactionState: TransactionState
    val accountBinding: ComponentHolder
    val scope: CoroutineScope
    val mutex: Mutex
    val accountMutex: Mutex
    val uiState: MutableStateFlow<CallUiState>
    val accountResolver: AccountResolver
    val accountLock: Any
    val providerBinding: ComponentHolder
    val currentOwner: AtomicReference<CallOwner?>
    val requestCache: SipRequestCache
    val historyBuffer: CallHistoryBuffer
    val callEndHelper: CallEndHelper
    val waitingCallNotifier: WaitingCallNotifier
    val pendingTags: LinkedHashSet<Any>
    val started: AtomicBoolean
    val taskBinding: ComponentHolder
    val seenTags: LinkedHashSet<Any>
    val callbacks: CallbackRegistry
    val registrationLock: Any
    val recoveryLock: Any
    val state: StateFlow<CallUiState>
    val contactsState: StateFlow<*>
    val configStore: ConfigStore
    val recordingsFlow: Flow<*>
    val nsdHost: NsdHost
    val recordingMutex: Mutex
    val recoveredTags: LinkedHashSet<Any>

    init {
        registry = AccountRepository(appContext)
        credentialStore = CredentialStore(appContext, ManagerCallback(this, 0))
        accountStore = AccountStore(registry::runtimePrimaryStorage)
        storedListFile = ObjectHolder(appContext, 11)
        stateLock = Any()
        recentEvents = BoundedLog(4)
        callHistory = CallHistory(appContext)
        settingsStore = SettingsStore(appContext, accountStore)
        recordingEntitlements = RecordingEntitlements(appContext)
        // A failed snapshot load is treated as no snapshot, which makes the account count as
        // enabled further down.
        val snapshot = runCatching { loadSnapshot() }.getOrNull()
        val loaded = loadAccounts()
        accountSettings = accountStore.accountSettings()
        contactsObserver = ContactsObserver(appContext, settingsStore.current().contactsEnabled)
        incomingCallNotifier = IncomingCallNotifier(appContext, settingsStore.current().incomingEnabled)
        diagnostics = DiagnosticsRecorder(appContext)
        accountProbe = AccountProbe(appContext, 2)
        transactionState = TransactionState().apply { state = 1 }
        val bindingProbe = AccountProbe(appContext, 1)
        val bindingListener = ManagerListener(this, 0)
        accountBinding = ComponentHolder().apply {
            first = registry
            second = bindingProbe
            third = bindingListener
        }
        // SupervisorJob keeps one failing startup or config task from cancelling the other
        // children of this scope.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        mutex = Mutex()
        accountMutex = Mutex()

        val hasAccount = accountStore.endpoint() != null || accountStore.hasPendingAccount()
        val label = if (accountStore.endpoint() != null) accountLabel() else ""
        val host = accountStore.endpoint()?.host ?: ""
        // With no stored endpoint the UI shows the standard SIP port 5060.
        val port = accountStore.endpoint()?.port?.toString() ?: "5060"
        val pending = accountStore.hasPendingAccount()
        val primaryName = snapshot?.primary?.identity?.name
        val snapshotEnabled = if (snapshot != null) snapshot.enabled else true
        val options = if (loaded != null) loaded.options else AccountOptions()
        val items = loaded?.items ?: emptyList()
        val keys = loaded?.keys ?: emptySet()
        val values = loaded?.values ?: emptyMap()
        val recordingEnabled = recordingEntitlements.enabled
        val quota = recordingEntitlements.quota()
        val sipCode: Int? = if (accountStore.query(AccountQuery(accountStore, 2)) as Boolean) 200 else null
        // Any exception while querying connectivity counts as no network, not as a startup
        // failure.
        val networkAvailable = runCatching {
            appContext.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null
        }.getOrDefault(false)
        val networkValidated = runCatching {
            val connectivity = appContext.getSystemService(ConnectivityManager::class.java)
            val network = connectivity?.activeNetwork
            val capabilities = if (network != null) connectivity.getNetworkCapabilities(network) else null
            // Validated needs an active network whose capabilities include VALIDATED. Having a
            // network alone is not enough.
            capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }.getOrDefault(false)
        // The entries are copied under the history lock so the UI state holds a snapshot rather
        // than the live list.
        val historyEntries = synchronized(callHistory) { callHistory.entries.toList() }
        // Stored format: version 1, a flag, up to 1000 UTF entries, then end of file.
        val storedList = synchronized(storedListFile) {
            // Any failure yields StoredList(3, false). This covers a missing file, a wrong
            // version, a count outside 0..1000, a rejected entry or trailing bytes.
            runCatching {
                DataInputStream((storedListFile.value as AtomicFile).openRead()).use { stream ->
                    check(stream.readInt() == 1)
                    val enabled = stream.readBoolean()
                    val count = stream.readInt()
                    // The count bounds the loop before any entry is read, so a corrupt count
                    // cannot drive thousands of reads.
                    check(count in 0..1000)
                    var list: StoredList? = StoredList(1, enabled)
                    for (index in 0 until count) {
                        val entry = stream.readUTF()
                        // A null from withEntry aborts the whole read rather than skipping the
                        // entry.
                        list = checkNotNull(list!!.withEntry(entry))
                    }
                    // Extra bytes after the last entry make the file invalid even if every entry
                    // parsed.
                    check(stream.read() == -1)
                    list!!
                }
            }.getOrDefault(StoredList(3, false))
        }
        val appSettings = settingsStore.current()
        // The two trailing values mark which fields keep their defaults.
        uiState = MutableStateFlow(
            CallUiState(
                keys, values, recordingEnabled, quota, hasAccount, label, host, port, 0L, 0L, 0L, pending,
                null, sipCode, primaryName, snapshotEnabled, options, items, networkAvailable, networkValidated,
                false, historyEntries, storedList, appSettings, -455086336, 99324
            )
        )
        accountResolver = AccountResolver(ManagerAction(this, 3), ManagerAction(this, 4))
        accountLock = Any()
        val firstProvider = ManagerAction(this, 5)
        val secondProvider = ManagerAction(this, 6)
        providerBinding = ComponentHolder().apply {
            first = firstProvider
            second = secondProvider
        }
        currentOwner = AtomicReference<CallOwner?>(null)
        requestCache = SipRequestCache()
        historyBuffer = CallHistoryBuffer()
        callEndHelper = CallEndHelper(appContext)
        waitingCallNotifier = WaitingCallNotifier(appContext)
        pendingTags = LinkedHashSet()
        started = AtomicBoolean(false)
        val scheduledTask = ScheduledTask(this, null)
        taskBinding = ComponentHolder().apply {
            first = scheduledTask
            second = LinkedHashMap<Any, Any>()
            third = LinkedHashSet<Any>()
        }
        seenTags = LinkedHashSet()
        callbacks = CallbackRegistry()
        registrationLock = Any()
        recoveryLock = Any()
        state = uiState.asStateFlow()
        contactsState = contactsObserver.state

        val recordingCallback = ManagerCallback(this, 1)
        val recordingContext = appContext.applicationContext
        val executor = TaskExecutor(18, Executors.newSingleThreadExecutor(NamedThreadFactory(2)))
        // The second check inside the lock ensures only one recording directory instance is
        // created even if several managers start at once.
        val directory = RecordingDirectory.instance ?: synchronized(RecordingDirectory) {
            RecordingDirectory.instance ?: RecordingDirectory(
                File(recordingContext.applicationContext.noBackupFilesDir, "recordings")
            ).also { RecordingDirectory.instance = it }
        }
        val indexHolder = ObjectHolder(14, RecordingIndex(directory))
        val directoryHolder = ObjectHolder(13, directory)
        val contextHolder = ObjectHolder(recordingContext, 12)
        val worker = RecordingWorker(recordingContext, executor, TaskExecutor(19, directory))
        val recordingSettings = SettingsStore(14, recordingContext, directory)
        val store = ConfigStore(
            indexHolder, directoryHolder, contextHolder, worker, executor, recordingCallback, recordingSettings
        )
        scope.launch(block = ConfigLoadTask(indexHolder, store, null))
        scope.launch(block = ConfigSyncTask(state, store, null))
        executor.execute(ConfigStartAction(store, 0))
        configStore = store
        // distinctUntilChanged stops repeated identical projections from reaching collectors.
        recordingsFlow = RecordingsProjection(configStore.state, 5).distinctUntilChanged()

        nsdHost = NsdHost(appContext, ManagerAction(this, 7))
        // This replaces any earlier bridge callback, so native events go to the most recently
        // constructed manager.
        NativeSipBridge.callback = ManagerListener(this, 1)
        scope.launch(Dispatchers.IO, block = IoStartupTask(this, null))
        scope.launch(block = StartupTask(this, null))
        // The error is shown only when an account exists. A failed apply with no account stays
        // silent.
        if (!applySettings(accountSettings) && uiState.value.hasAccount) {
            uiState.update { current ->
                CallUiState.copyOf(
                    current, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false, null, null,
                    null, null, ErrorMessages.string("pr_could_not_apply_the_account_settings"), ErrorCategory.GENERAL,
                    null, null, null, null, false,
                    null, null, null, null, null, false, false, false, false, null, null, false, null, null, null, null,
                    null, null, null, null, null, -1572865, 131071
                )
            }
        }
        scope.launch(block = LateStartupTask(this, null))
        recordingMutex = Mutex()
        recoveredTags = LinkedHashSet()
    }

    fun withCallerIdInfo(current: CallUiState, mode: RouteMode, info: CallerIdInfo?): CallUiState {
        val mask: Int
        val otherInfo: CallerIdInfo?
        val cityInfo: CallerIdInfo?
        if (mode == RouteMode.CITY) {
            // Each mode clears a single bit: bit 16 for CITY, bit 15 otherwise. One caller-id
            // field is written and the other keeps its current value.
            mask = 0xfffeffff.toInt()
            otherInfo = null
            cityInfo = info
        } else {
            mask = 0xffff7fff.toInt()
            cityInfo = null
            otherInfo = info
        }
        return CallUiState.copyOf(
            current,
            null, null,
            false, 0L,
            false, null, null,
            null, 0L, 0L, false, null,
            false, otherInfo, cityInfo, null, null, null, null, null, null, null, null,
            false, null, null, null, null, null, false,
            false, false, false, null, null,
            false, null, null, null, null, null, null, null, null,
            null,
            mask, 0x0001ffff
        )
    }

    fun restartAccountTask(account: SipAccountManager) {
        // cancel does not wait for the old task to finish, so it may still be unwinding while the
        // new one starts.
        accountJob?.cancel(null)
        accountJob = scope.launch(block = AccountTask(account, this, null, null))
    }

    /**
     * Ownership needs an account that owns the call, a current call with the same id that is
     * active, not on hold and not terminating, and the identical, unreleased owner object.
     */
    fun isCurrentCallOwner(account: SipAccountManager, call: CallRecord, owner: CallOwner): Boolean {
        val value = state.value
        val current = value.currentCall
        if (ownsCall(account, call, false)) {
            if (current != null && current.id == call.id && current.status == CallStatus.ACTIVE &&
                !current.onHold && !current.terminating
            ) {
                val session = CallStateKt.sessionFor(value)
                if (session != null) {
                    val matching = if (session.matches(current)) session else null
                    // An active session matching the call takes precedence and makes the answer
                    // false, even for the right owner.
                    if (matching != null && matching.isActive()) {
                        return false
                    }
                }
                if (currentOwner.get() === owner && !owner.isReleased()) {
                    return true
                }
            }
        }
        return false
    }

    fun logAudioInputRecovery(source: String, stage: String, result: Int) {
        log("AUDIO_INPUT_RECOVERY source=$source stage=$stage result=$result")
    }
}
