package app.call

import accounts.IncomingCallKey
import accounts.PendingIncomingCall
import app.account.AccountUtils
import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.AtomicFile
import app.coroutine.SwitchLambda
import sip.credentials.CredentialStore
import sip.credentials.LoadedCredentials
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
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.dialer.SipCallFrame
import pl.aldemex.sip.bridge.NativeSipBridge
import app.emoji.AccountProbe
import recording.RecordingStore
import recording.RecordingEntitlements
import recording.RecordingEngine
import settings.SettingsStore
import app.sip.NamedThreadFactory
import app.sip.SipAccountManager
import app.sip.NativeOpFunction
import app.sip.ByteMatcher
import app.flow.impl.ObjectHolder
import recording.RecordingCopier
import recording.ServiceCodeResult
import kotlinx.coroutines.flow.map
import util.BoundedLog
import android.content.pm.ApplicationInfo
import android.net.LinkProperties
import android.net.Network
import android.os.Build
import android.os.SystemClock
import app.dialer.IdentityEntry
import app.dialer.SipCallerIdFrame
import app.dialer.DialTarget
import app.sip.SipRuntimeState
import app.sip.support.CallHelpers
import app.sip.ui.BufferPool
import cache.KeyedCache
import java.net.Inet4Address
import java.nio.charset.StandardCharsets
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import pl.aldemex.sip.product.ProductSipService
import app.sip.FrameSession
import app.sip.closeConnection
import app.sip.RegistrationPhase
import call.transfer.TransferPhase
import call.transfer.TransferReason

/**
 * Manages calls on top of the native SIP bridge. Owns call and registration state for the process
 * and publishes it through uiState; the shared reference is kept in the companion's instance field.
 */
class CallManager(context: Context) : CallController, SipEventListener, ReportActions, SipEvent {

    companion object : CallUtils() {
        @JvmField @Volatile var instance: CallManager? = null

        /**
         * The process-wide manager, created on first use from the application context (MainActivity,
         * ProductSipService, ProductCallActionReceiver). Creation is serialised so only one exists.
         */
        override fun getCallManager(context: Context): CallManager {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: CallManager(context.applicationContext).also { instance = it }
            }
        }

        /**
         * Returns the first non-zero of the primary, secondary and fallback codes, so a frame with
         * primary 0 and secondary 486 yields 486. Returns 0 only when all three are zero.
         */
        fun statusCodeOf(frame: SipCallFrame): Int {
            val primary = frame.storedResult; if (primary != 0) return primary
            val secondary = frame.result; if (secondary != 0) return secondary
            val fallback = frame.cause; if (fallback != 0) return fallback
            return 0
        }

        fun endpointFrom(input: AccountInput): ProductEndpoint? {
            val protocol = input.serviceProfile
            val host = input.server
            // Only a host that matches the fixed address exactly after trimming lets an OTOTELEFON
            // account through. Any other protocol is accepted whatever its host.
            if (protocol != Protocol.OTOTELEFON || host.trim() == "203.0.113.10") {
                // A port that does not parse, such as "50a0" or an empty string, yields null
                // rather than a default port.
                val port = input.port.toIntOrNull()
                if (port != null) {
                    // Transport is always UDP here. It is not taken from the input.
                    val transport = "UDP".trim().uppercase(Locale.ROOT)
                    val endpoint = ProductEndpoint(port, host.trim(), transport)
                    // The endpoint is returned only when it resolves, so a well-formed but
                    // unresolvable host also yields null.
                    if (AccountUtils.resolve(endpoint) != null) return endpoint
                }
            }
            return null
        }

        fun needsAudioInputRecovery(owner: CallGuard, audioManager: AudioManager, manager: CallManager): Boolean {
            // All three conditions must hold. An input availability of null counts as unavailable
            // and requests recovery. The owner captures while its microphone foreground is applied
            // (CallGuard.isActive).
            return owner.isActive() &&
                audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION &&
                audioInputAvailable(audioManager) != true
        }

        /**
         * Whether this app's audio input really delivers: true when the app has an active
         * recording and none of its recordings is silenced by the system, false when it has none
         * or one is silenced. Null when that cannot be told (below API 29, or the query fails).
         */
        private fun audioInputAvailable(audioManager: AudioManager): Boolean? {
            if (Build.VERSION.SDK_INT < 29) return null
            val recordings = runCatching { audioManager.activeRecordingConfigurations }.getOrNull() ?: return null
            return recordings.isNotEmpty() && recordings.none { it.isClientSilenced }
        }

        fun withLocalizedRoutes(call: CallUiState?): CallUiState? {
            if (call == null) return null
            val audioState = call.audio
            val routes = audioState.endpoints
            val localized = ArrayList<AudioEndpoint>()
            for (item in routes) {
                val route = item as AudioEndpoint
                val type = route.output
                val id = route.id
                // Labels follow the declaration order of the route type enum, so reordering that
                // enum changes which label each route gets. An ordinal above 3 throws.
                val name: String = when (type.ordinal) {
                    0 -> CallHelpers.getText("pr_phone")
                    1 -> CallHelpers.getText("pr_speaker")
                    // For ordinal 2, only the legacy id gets the generic label. Every other route
                    // of that type keeps its own name.
                    2 -> if (id == "legacy-bluetooth") CallHelpers.getText("pr_bluetooth_device") else route.label
                    3 -> CallHelpers.getText("pr_wired_headphones")
                    else -> throw NoWhenBranchMatchedException()
                }
                val routeType = route.output
                localized.add(AudioEndpoint(id, routeType, name))
            }
            val selectedId = audioState.currentId
            // The mask -268435457 is ~0x10000000, so exactly one bit is clear and every other
            // field is copied from the call.
            return CallUiState.`copy$default`(
                call, 0L, null, null, null, null, null, 0L, 0L, null, false, false, false,
                null, null, null, 0L, null, false, false,
                ProductCallAudioState(localized, selectedId),
                -268435457
            )
        }

        fun registrationResult(code: Int?, hasNetwork: Boolean): RegistrationEvent {
            // Branch order matters. 2xx is checked before the generic 100..699 range, so 1xx codes
            // count as SIP_ERROR. -15 and -16 are checked before the network state.
            val status = when {
                code != null && code in 200..299 -> RegistrationOutcome.REGISTERED
                code == -15 -> RegistrationOutcome.TIMEOUT
                code == -16 -> RegistrationOutcome.DNS_ERROR
                code != null && code in 100..699 -> RegistrationOutcome.SIP_ERROR
                // A null code, or a code such as -3, becomes NO_NETWORK only without network. With
                // network it is ERROR.
                !hasNetwork -> RegistrationOutcome.NO_NETWORK
                else -> RegistrationOutcome.ERROR
            }
            val now = System.currentTimeMillis()
            // Internal negative codes such as -15 are never exposed as a SIP code. Only values in
            // 100..699 are kept, 200 included.
            val sipCode: Int? = if (code != null && code in 100..699) code else null
            val message = CallHelpers.registrationMessage(code, hasNetwork)
            return RegistrationEvent(now, status, sipCode, message)
        }

        private const val MAX_CLOSED_TOKENS = 128

        /** How often monitorActiveCall checks the active call's audio input. */
        private const val ACTIVE_CALL_CHECK_MS = 2000L

        // Schedules at most one delayed REGISTER attempt. It returns false without scheduling when
        // shutting down, when the account is unsaved or being deleted, when the network is down,
        // or while a call session is active.
        fun scheduleRegisterRetry(owner: CallManager, result: Int, retryFlag: Boolean = false, delayOverrideMs: Long? = null): Boolean {
            synchronized(owner.lock) {
                val snapshot = owner.uiState.value
                if (owner.shuttingDown || !snapshot.accountSaved || snapshot.accountDeletionPending ||
                    !snapshot.networkAvailable || owner.activeSessionId != 0L
                ) {
                    return false
                }
                // A retry already in flight absorbs this request. Only the pending flag is raised,
                // so no second job is launched and no new delay is computed.
                if (owner.registerJob?.isActive == true) {
                    owner.registerRetryPending = true
                    return true
                }
                val delayMs = delayOverrideMs ?: owner.callbacks.nextRetryDelay(result, retryFlag)
                // The generation counter starts over at 1 instead of overflowing.
                val generation = if (owner.generation != Long.MAX_VALUE) owner.generation + 1 else 1L
                owner.generation = generation
                owner.registerRetryPending = true
                owner.logMessage("REGISTER_RETRY result=$result delay_ms=$delayMs")
                // Only result -17 moves the UI into the reconnecting phase. Other results retry
                // without changing the visible state.
                if (result == -17) {
                    owner.uiState.update {
                        it.copy(
                            accountMessage = CallHelpers.getText("pr_reconnecting_241"),
                            accountMessageKind = ResultKind.RECONNECTING,
                            registrationStatus = RegistrationStatus.RECONNECTING,
                        )
                    }
                }
                owner.registerJob = owner.scope.launch {
                    delay(delayMs)
                    // The conditions are checked again after the delay because state may have
                    // changed while sleeping. A newer schedule bumps generation, so this older job
                    // exits and leaves the work to the newer one.
                    synchronized(owner.lock) {
                        if (owner.generation != generation ||
                            !owner.registerRetryPending ||
                            owner.activeSessionId != 0L ||
                            !owner.uiState.value.accountSaved ||
                            owner.uiState.value.accountDeletionPending
                        ) return@launch
                        owner.registerRetryPending = false
                    }
                    // Registration runs after the synchronized block, because a synchronized block
                    // cannot span a suspension point. The mutex serializes it instead.
                    owner.mutex.withLock { owner.refreshRegistrationDefaults(retry = true) }
                }
                return true
            }
        }

        fun getDiagnosticsLog(owner: CallManager): SipRequestCache = owner.requestCache

        fun getActiveSession(owner: CallManager): AtomicReference<CallGuard?> = owner.activeAudioRequest

        fun getState(owner: CallManager): MutableStateFlow<ProductSipUiState> = owner.uiState

        fun getTransport(owner: CallManager): PhoneAccount? = owner.phoneAccount

        fun tryConnectOnce(owner: CallManager, manager: SipAccountManager, call: CallUiState): Boolean =
            owner.canSwitchRoute(manager, call, false)

        fun getActiveAccount(owner: CallManager): ProductAccountSettings? = owner.account

        // Returns the account index and account id, where index 1 means primary. A null result
        // means an error message has already been posted to state.
        fun selectAccount(owner: CallManager, requestedAccountId: String?): Pair<Int, String?>? {
            val snapshot = owner.uiState.value
            // Single-account setups with no explicit request skip loading accounts altogether.
            if (!snapshot.callAccounts.hasMultipleAccounts() && requestedAccountId == null) {
                return Pair(1, null)
            }
            // A failed load becomes null and falls through to the primary result of (1, null).
            val accounts = runCatching { owner.registry.loadAccounts().map { it as ProductAccount } }.getOrNull()
            if (accounts != null && accounts.size > 1) {
                val selected = if (requestedAccountId != null) {
                    accounts.firstOrNull { it.settings.accountId == requestedAccountId }
                } else {
                    // With no requested id, the default account wins, else the first one. first()
                    // cannot throw here since size is above 1.
                    accounts.firstOrNull { it.isDefault } ?: accounts.first()
                }
                if (selected == null) {
                    owner.uiState.update {
                        it.copy(
                            accountMessage = CallHelpers.getText("pr_the_selected_account_no_longer_exists"),
                            accountMessageKind = ResultKind.GENERAL,
                        )
                    }
                    return null
                }
                val accountSettings = selected.settings
                val accountId = accountSettings.accountId
                val accountResolver = owner.accountResolver
                // A null id or the primary id maps to index 1. Other ids must resolve into 2..10,
                // and anything else counts as not ready.
                val rawPrimary = when {
                    accountId == null || accountId == snapshot.primaryAccountId -> 1
                    else -> accountResolver.resolveIndex(accountId)?.takeIf { it in 2..10 }
                }
                val primary = rawPrimary
                if (primary == null) {
                    // indexOf is 0-based, so the label gets a 1-based ordinal; for example, the
                    // third account is labelled with 3.
                    val ordinal = accounts.indexOf(selected) + 1
                    val label = AccountUtils.getAccountLabel(accountSettings, ordinal)
                    owner.uiState.update {
                        it.copy(
                            accountMessage = CallHelpers.getText("pr_account_s_is_not_ready_to", label),
                            accountMessageKind = ResultKind.GENERAL,
                        )
                    }
                    return null
                }
                return Pair(primary, accountId)
            }
            // With at most one account, a requested id must still exist. If the accounts could not
            // be loaded, the id is not checked.
            if (requestedAccountId != null && accounts != null &&
                accounts.none { it.settings.accountId == requestedAccountId }
            ) {
                owner.uiState.update {
                    it.copy(
                        accountMessage = CallHelpers.getText("pr_the_selected_account_no_longer_exists"),
                        accountMessageKind = ResultKind.GENERAL,
                    )
                }
                return null
            }
            return Pair(1, null)
        }

        suspend fun executeRequest(owner: CallManager, request: CallUiState, index: Int) =
            owner.startOutgoingCall(request, index)

        @JvmStatic
        fun stopWithReason(owner: CallManager, id: Long, reason: String = "OTHER", block: suspend (SipAccountManager) -> Int, flag: Boolean = true) {
            owner.requestCallControl(id, flag, reason, "UI", null, block)
        }

        /** The audio-input recovery log line of [owner] (logAudioInputRecovery). */
        @JvmStatic
        fun logAudioRecovery(owner: CallManager, source: String, stage: String, result: Int) {
            owner.logAudioInputRecovery(source, stage, result)
        }

        // Every precondition failure logs SKIPPED with status 0 and returns before audio is
        // activated.
        suspend fun placeCall(owner: CallManager, manager: SipAccountManager, call: CallUiState, reason: String) {
            val context = owner.appContext
            val guard = owner.activeAudioRequest.get()
            if (guard == null) {
                logAudioRecovery(owner, reason, "SKIPPED", 0)
                return
            }
            if (!guard.matches(call.generation, call.callId) || guard.isClosed()) {
                logAudioRecovery(owner, reason, "SKIPPED", 0)
                return
            }
            if (!canApplyPendingCall(owner, manager, call, guard)) {
                logAudioRecovery(owner, reason, "SKIPPED", 0)
                return
            }
            // restoreState runs on the main dispatcher. immediate avoids a re-dispatch when the
            // caller is already on it.
            val started = withContext(Dispatchers.Main.immediate) {
                guard.restoreState(context)
            }
            if (!started) {
                logAudioRecovery(owner, reason, "SKIPPED", 0)
                return
            }
            val audioManager = context.getSystemService(AudioManager::class.java)
            if (audioManager == null) {
                logAudioRecovery(owner, reason, "SKIPPED", 0)
                return
            }
            // Not yet being in a voice call is logged as DEFERRED but does not stop recovery, and
            // the polling loop still runs.
            if (!isInVoiceCall(guard, audioManager, owner)) {
                logAudioRecovery(owner, reason, "DEFERRED", 0)
            }
            val probeFlag = Ref.BooleanRef()
            val recoverInput = RecoverResumedInputFunction(owner, manager, call, guard)
            val voiceCheck = { isInVoiceCall(guard, audioManager, owner) }
            val probeAction = ReopenCoroutine(probeFlag, owner, manager, call, guard, audioManager, reason, null)
            @Suppress("UNCHECKED_CAST")
            val status = AccountUtils.runPollingLoop(
                roundTripHook = recoverInput,
                operationValidator = voiceCheck,
                logAction = probeAction as suspend (CoroutineScope) -> Int?,
                buffer = { ms -> delay(ms) },
                session = BufferPool(7),
            )
            // A null status logs SKIPPED, 0 logs DONE, and any other value logs FAILED with that
            // status.
            logAudioRecovery(
                owner,
                reason,
                if (status == null) "SKIPPED" else if (status == 0) "DONE" else "FAILED",
                status ?: 0,
            )
        }

        /**
         * Whether audio-input recovery may still act for [call] (placeCall, RecoverResumedInputFunction,
         * ReopenCoroutine): the runtime may switch the call's route, the shown call is the same
         * call, active, not held and not ending, and [guard] is still the unclosed audio request
         * bound to it.
         */
        @JvmStatic
        fun canApplyPendingCall(owner: CallManager, manager: SipAccountManager, call: CallUiState, guard: CallGuard): Boolean {
            if (!owner.canSwitchRoute(manager, call, false)) return false
            val current = owner.state.value.call ?: return false
            if (current.generation != call.generation || current.callId != call.callId ||
                current.phase != CallState.ACTIVE || current.systemHeld || current.localEndRequested
            ) {
                return false
            }
            return owner.activeAudioRequest.get() === guard && !guard.isClosed() &&
                guard.matches(call.generation, call.callId)
        }

        /**
         * Whether the call's audio is up (placeCall, ReopenCoroutine): [guard] is the current audio
         * request and its microphone foreground is applied, and the audio mode is
         * MODE_IN_COMMUNICATION.
         */
        @JvmStatic
        fun isInVoiceCall(guard: CallGuard, audioManager: AudioManager, owner: CallManager): Boolean =
            owner.activeAudioRequest.get() === guard && guard.isActive() &&
                audioManager.mode == AudioManager.MODE_IN_COMMUNICATION

        suspend fun performRegistration(
            owner: CallManager,
            endpoint: ProductEndpoint,
            protocol: Protocol,
            input: AccountInput,
            regCrypto: ByteArray,
            sipCrypto: ByteArray,
            endpoint2: ProductEndpoint,
            primaryFlag: Boolean,
            replaceFlag: Boolean,
        ) = owner.saveAccount(endpoint, protocol, input, regCrypto, sipCrypto, endpoint2, primaryFlag, replaceFlag)

        suspend fun acquireSession(owner: CallManager, guard: CallGuard) = owner.releaseAudioRequest(guard)

        fun resetSession(owner: CallManager) { owner.resetState() }

        fun handleRequest(owner: CallManager, phoneAccount: PhoneAccount?) { owner.phoneAccount = phoneAccount }

        fun setActiveAccount(owner: CallManager, settings: ProductAccountSettings?) { owner.account = settings }

        // Returns -3 when no endpoint is stored, -2147483644 when reading credentials fails, and
        // -2147483646 when the probe throws. Otherwise it returns the probe's registration result.
        suspend fun checkRegistrationStatus(owner: CallManager): Int {
            val endpoint = owner.accountStore.loadEndpoint() ?: return -3
            var regCrypto: ByteArray? = null
            var sipCrypto: ByteArray? = null
            try {
                // query wipes what it read when the block returns, so the block keeps copies.
                owner.credentialStore.query { credentials ->
                    val loaded = credentials as LoadedCredentials
                    regCrypto = loaded.login.copyOf()
                    sipCrypto = loaded.password()
                }
            } catch (e: Throwable) {
                // This early return happens before the try/finally below, so credentials that were
                // partly read are wiped here.
                sipCrypto?.fill(0)
                regCrypto?.fill(0)
                return -2147483644
            }
            // Credential bytes are wiped on every exit path.
            return try {
                val result = try {
                    owner.accountProbe.probeAccount(checkNotNull(regCrypto), checkNotNull(sipCrypto), endpoint)
                } catch (e: Throwable) {
                    // Returning from inside the outer try still runs the finally that wipes both
                    // arrays.
                    return -2147483646
                }
                if (
                    result.registrationResult == 200 &&
                    result.candidateReachedTwoHundred &&
                    result.candidateUnregisterConfirmed
                ) 200 else result.registrationResult
            } finally {
                sipCrypto?.fill(0)
                regCrypto?.fill(0)
            }
        }
    }

    /**
     * The application context is kept rather than the caller's, so a passed-in Activity is not
     * retained for the life of this object.
     */
    @JvmField val appContext: Context = context.applicationContext
    var lastActionTime: Long = 0L
    @Volatile var pendingResult: Triple<*, *, *>? = null
    @JvmField @Volatile var busy: Boolean = false
    var accountJob: Job? = null
    var registrationJob: Job? = null
    @JvmField var callCondition: CallConditionSupplier? = null
    var monitorJob: Job? = null
    @Volatile var pendingInfo: Pair<*, *>? = null
    /** The call the route in callCondition was built for (startCallRoute). */
    var lastCall: CallUiState? = null
    var reconnectJob: Job? = null
    var keepAliveJob: Job? = null
    var lastKeepAliveAt: Long = 0L
    var restartPending: Boolean = false
    var stopped: Boolean = false
    var recoveryJob: Job? = null
    var recoveryStartedAt: Long = 0L
    @Volatile var released: Boolean = false
    @Volatile var reconnectAt: Long = 0L
    @Volatile var pendingAccount: SipAccountManager? = null
    @Volatile var reconnecting: Boolean = false
    @Volatile var initialized: Boolean = false
    var lastInfo: Pair<*, *>? = null
    /** Manager SIP bieżącej sesji. */
    @JvmField @Volatile var activeAccount: SipAccountManager? = null
    var previousAccount: SipAccountManager? = null
    @JvmField val registry: AccountRepository
    val credentialStore: CredentialStore
    @JvmField val accountStore: AccountStore
    val storedListFile: ObjectHolder
    val stateLock: Any
    val recentEvents: BoundedLog
    @JvmField val callHistory: RecordingHistoryStore
    @JvmField val settingsStore: SettingsStore
    @JvmField val recordingEntitlements: RecordingEntitlements
    @Volatile var accountSettings: ProductAccountSettings?
    @JvmField val contactsObserver: ContactsObserver
    @JvmField val incomingCallNotifier: IncomingCallNotifier
    @JvmField val diagnostics: DiagnosticsRecorder
    val accountProbe: AccountProbe
    val transactionState: TransactionState
    val accountBinding: core.AccountRepository
    @JvmField val scope: CoroutineScope
    val mutex: Mutex
    val accountMutex: Mutex
    @JvmField val uiState: MutableStateFlow<ProductSipUiState>
    @JvmField val accountResolver: AccountResolver
    val accountLock: Any
    val providerBinding: core.AccountRepository
    val requestCache: SipRequestCache
    val callEndHelper: CallEndHelper
    @JvmField val waitingCallNotifier: WaitingCallNotifier
    val pendingTags: LinkedHashSet<Any>
    @JvmField @Volatile var started: Boolean = false
    val taskBinding: core.AccountRepository
    val seenTags: LinkedHashSet<Any>
    @JvmField val callbacks: RegistrationBackoff
    val registrationLock: Any
    val recoveryLock: Any
    @JvmField val state: StateFlow<ProductSipUiState>
    val contactsState: StateFlow<*>
    @JvmField val recordingController: RecordingController
    val recordingsFlow: Flow<*>
    @JvmField val nsdHost: ServiceDiscovery
    val recordingMutex: Mutex
    val recoveredTags: LinkedHashSet<Any>
    lateinit var events: MutableSharedFlow<*>
    /** Dial requests waiting for the first frame of their call (see DialRequests). */
    val dialRequests = DialRequests()
    private var refreshJob: Job? = null
    @Volatile var sipAccount: ProductAccountSettings? = null
    @Volatile var activeSession: CallCounter? = null
    @JvmField val lock = Any()
    private val handlerMutex = Mutex()
    private val observedCalls = LinkedHashSet<Any>()
    // Serialises hold/resume requests.
    private val holdMutex = Mutex()
    var flowJob: Job? = null
    @Volatile
    private var lastRegistrationKey: Pair<Long, Long>? = null
    private var lastEventTime: Long = 0L
    @Volatile
    @JvmField var inCall = false
    private var pendingTransferKey: Pair<Long, Long>? = null
    val sessionLock: Any = Any()
    private val consultTracker = ConsultCallTracker()
    private val listeners = LinkedHashSet<Any>()
    private val activeTokens = LinkedHashSet<Any>()

    @Volatile
    @JvmField var shuttingDown = false

    private val callQueue = IncomingFrameQueue()

    /** Ostatnie obsłużone zablokowane połączenia (generacja, ID połączenia). */
    private val closedTokens = LinkedHashSet<Pair<Long, Long>>()

    /** 0 - bez planowanego/aktywnego połączenia. */
    @Volatile
    var activeSessionId: Long = 0L

    @Volatile var stopping = false
    var registrationEventsJob: Job? = null
    var runtimeStateJob: Job? = null
    /** Key of a call rejected locally and the end code reported for it. */
    @Volatile var incomingEndCodeOverride: Pair<String, Int>? = null
    var incomingCall: CallUiState? = null
    @Volatile var acceptedIncomingCall: CallUiState? = null
    @Volatile var retryActive = false
    /** The runtime the last network recovery (registerLocked with a recovery id) installed. */
    @Volatile var recoveryRuntime: SipAccountManager? = null
    @Volatile var closed = false
    var pendingCallKey: Pair<*, *>? = null
    @Volatile var registrationRuntime: SipAccountManager? = null
    val operationGuard: Mutex = Mutex()
    val stateGuard: Mutex = Mutex()
    val runtimeLock: Any = Any()
    lateinit var callCache: KeyedCache
    /** Native call events (session id, call id) that have already been handled. */
    val handledCallEvents: LinkedHashSet<Pair<Long, Long>> = LinkedHashSet()

    /** (generation, call id) of calls already closed here, oldest first, at most MAX_CLOSED_TOKENS. */
    private val closedCalls = LinkedHashSet<Pair<Long, Long>>()
    private lateinit var registrationFlow: StateFlow<*>
    private lateinit var eventsFlow: SharedFlow<*>

    @Volatile private var currentSettings: ProductAccountSettings? = null

    @JvmField val activeAudioRequest = AtomicReference<CallGuard?>(null)

    /** Set while a waiting call is being answered (startPendingCall, runWaitingAnswer). */
    internal val answering = AtomicBoolean(false)

    val callMutex = Mutex()

    @Volatile
    @JvmField var account: ProductAccountSettings? = null
    private var monitoredCall: Pair<Long, Long>? = null
    @JvmField var hasOutputStream: Boolean = false
    var generation: Long = 0L

    lateinit var sharedEvents: StateFlow<*>

    @Volatile
    var phoneAccount: PhoneAccount? = null

    var registerJob: Job? = null

    @Volatile
    var registerRetryPending = false

    val audioMutex = Mutex()

    val callLock = Any()

    val pendingActions = LinkedHashSet<Any>()

    val endpointMutex = Mutex()

    val activeActions = LinkedHashSet<Any>()

    @Volatile var contact: ContactSuggestion? = null
    @Volatile var bridgeAccount: ProductAccountSettings? = null
    val watchdogMutex: Mutex = Mutex()
    val registrationMutex: Mutex = Mutex()
    val observers: LinkedHashSet<Any> = LinkedHashSet()

    val contactCache = KeyedCache()
    var sessionJob: Job? = null
    var lookupJob: Job? = null
    var statusJob: Job? = null
    val registering = AtomicBoolean()
    val pendingLookups = LinkedHashSet<Any?>()

    private var timeoutJob: Job? = null
    /**
     * Last line signalled; a negated value records a rejection rather than a ring signal.
     */
    private var lastSignaledLine = 0L
    @Volatile
    private var lastFrameAt = 0L
    private var resumeState: Pair<*, *>? = null
    private val answerMutex = Mutex()
    private val transferMutex = Mutex()
    /**
     * Holds (callId, lineId) keys of frames already consumed; capped at 16 in insertion order.
     */
    private val pendingCalls = LinkedHashSet<Pair<Long, Long>>()

    private val onPrimaryAccountChanged = AtomicBoolean()
    private val onIncomingCallStarted = MonitorCounters()
    private val monitorObserverLock: Any = Any()
    private val commandLock: Any = Any()
    private var stateJob2: Job? = null
    private var stateJob: Job? = null
    private var monitorGeneration: Long = 0L

    @Volatile private var pendingNotification: Pair<String?, Int>? = null
    @Volatile private var monitorPending: Boolean = false
    @Volatile private var activeBinding: BoundCallEntry? = null
    @Volatile private var monitorToken: Long = 0L
    @Volatile private var monitorManager: SipAccountManager? = null

    private val historyCache = KeyedCache()

    init {
        CallHelpers.context = appContext
        registry = AccountRepository(appContext)
        credentialStore = CredentialStore(appContext) { registry.resolveDefaultSlot() }
        accountStore = AccountStore { registry.slotPreferences(registry.resolveDefaultSlot()) }
        storedListFile = ObjectHolder(appContext, 11)
        stateLock = Any()
        recentEvents = BoundedLog(4)
        callHistory = RecordingHistoryStore(appContext)
        settingsStore = SettingsStore(appContext, accountStore)
        recordingEntitlements = RecordingEntitlements(appContext)
        // A failed snapshot load is treated as no snapshot, which makes the account count as
        // enabled further down.
        val snapshot = runCatching { accountStore.loadAccount() }.getOrNull()
        val loaded = loadAccountOverview()
        accountSettings = accountStore.loadAccount()
        contactsObserver = ContactsObserver(appContext, settingsStore.current().contactNames)
        incomingCallNotifier = IncomingCallNotifier(appContext, settingsStore.current().doNotDisturb)
        diagnostics = DiagnosticsRecorder(appContext)
        accountProbe = AccountProbe(appContext, 2)
        transactionState = TransactionState().apply { state = 1 }
        val bindingProbe = AccountProbe(appContext, 1)
        val bindingListener = ManagerListener(this, 0)
        accountBinding = core.AccountRepository().apply {
            first = registry
            second = bindingProbe
            third = bindingListener
        }
        // SupervisorJob keeps one failing startup or config task from cancelling the other
        // children of this scope.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        mutex = Mutex()
        accountMutex = Mutex()

        // An account being removed still counts as saved until its removal ends.
        val hasAccount = accountStore.loadEndpoint() != null || accountStore.isDeletionPending()
        val label = if (accountStore.loadEndpoint() != null) accountLabel() else ""
        val host = accountStore.loadEndpoint()?.server ?: ""
        // With no stored endpoint the UI shows the standard SIP port 5060.
        val port = accountStore.loadEndpoint()?.port?.toString() ?: "5060"
        val pending = accountStore.isDeletionPending()
        val primaryName = snapshot?.accountId
        val snapshotEnabled = if (snapshot != null) snapshot.receivesCalls else true
        val options = if (loaded != null) loaded.calls else CallAccounts()
        val items: List<*> = loaded?.entries ?: emptyList<Any>()
        val keys: Set<*> = loaded?.unlocked ?: emptySet<Any>()
        val values: Map<*, *> = loaded?.until ?: emptyMap<Any, Any>()
        val recordingEnabled = recordingEntitlements.everAvailable
        val quota = recordingEntitlements.trustedTimeMs()
        val sipCode: Int? = if (accountStore.withPreferences(AccountStateLoader(accountStore, 2)) as Boolean) 200 else null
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
            // Any failure yields CallBlocking(3, false). This covers a missing file, a wrong
            // version, a count outside 0..1000, a rejected entry or trailing bytes.
            runCatching {
                DataInputStream((storedListFile.target as AtomicFile).openRead()).use { stream ->
                    check(stream.readInt() == 1)
                    val enabled = stream.readBoolean()
                    val count = stream.readInt()
                    // The count bounds the loop before any entry is read, so a corrupt count
                    // cannot drive thousands of reads.
                    check(count in 0..1000)
                    var list: CallBlocking? = CallBlocking(1, enabled)
                    for (index in 0 until count) {
                        val entry = stream.readUTF()
                        // A null from withEntry aborts the whole read rather than skipping the
                        // entry.
                        list = checkNotNull(list!!.withNumber(entry))
                    }
                    // Extra bytes after the last entry make the file invalid even if every entry
                    // parsed.
                    check(stream.read() == -1)
                    list!!
                }
            }.getOrDefault(CallBlocking(3, false))
        }
        val appSettings = settingsStore.current()
        // The two trailing values mark which fields keep their defaults.
        uiState = MutableStateFlow(
            ProductSipUiState(
                keys, values, recordingEnabled, quota, hasAccount, label, host, port, 0L, 0L, 0L, pending,
                null, sipCode, primaryName, snapshotEnabled, options, items, networkAvailable, networkValidated,
                false, historyEntries, storedList, appSettings, -455086336, 99324
            )
        )
        accountResolver = AccountResolver(ColleagueStateReducer(this, 3), ColleagueStateReducer(this, 4))
        accountLock = Any()
        val firstProvider = ColleagueStateReducer(this, 5)
        val secondProvider = ColleagueStateReducer(this, 6)
        providerBinding = core.AccountRepository().apply {
            first = firstProvider
            second = secondProvider
        }
        requestCache = SipRequestCache()
        callEndHelper = CallEndHelper(appContext)
        waitingCallNotifier = WaitingCallNotifier(appContext)
        pendingTags = LinkedHashSet()
        // The history writer of the busy-call records (core.AccountRepository.recordIncomingCall).
        // CallUpdater lists a refused caller the block list names as blocked.
        val scheduledTask: suspend (CallHistoryEntry) -> Boolean = { entry -> CallUpdater(this@CallManager).update(entry) as Boolean }
        taskBinding = core.AccountRepository().apply {
            first = scheduledTask
            second = LinkedHashMap<Any, Any>()
            third = LinkedHashSet<Any>()
        }
        seenTags = LinkedHashSet()
        callbacks = RegistrationBackoff()
        registrationLock = Any()
        recoveryLock = Any()
        state = uiState.asStateFlow()
        contactsState = contactsObserver.state

        // The recording clock is the entitlements' trusted time.
        val recordingCallback = DataSupplier(this, 1)
        val recordingContext = appContext.applicationContext
        val executor = SwitchLambda(18, Executors.newSingleThreadExecutor(NamedThreadFactory(2)))
        // The second check inside the lock ensures only one recording directory instance is
        // created even if several managers start at once.
        val directory = RecordingStore.instance ?: synchronized(RecordingStore::class.java) {
            RecordingStore.instance ?: RecordingStore(
                File(recordingContext.applicationContext.noBackupFilesDir, "recordings")
            ).also { RecordingStore.instance = it }
        }
        val indexHolder = ObjectHolder(14, RecordingEngine(directory))
        val directoryHolder = ObjectHolder(13, directory)
        val contextHolder = ObjectHolder(recordingContext, 12)
        val worker = RecordingPlayer(recordingContext, executor, SwitchLambda(19, directory))
        val recordingSettings = RecordingCopier(recordingContext, directory)
        val store = RecordingController(
            indexHolder, directoryHolder, contextHolder, worker, executor, recordingCallback, recordingSettings
        )
        // The controller follows the engine's states and the call state, each on its own collector.
        scope.launch { (indexHolder.target as RecordingEngine).state.collect(ServiceStateObserver(store, 0)) }
        scope.launch { state.collect(ServiceStateObserver(store, 1)) }
        // At start: stale files are repaired or removed, old recordings pruned, usage read.
        executor.invoke(SipCleanupTask(store, 0))
        recordingController = store
        // distinctUntilChanged stops repeated identical projections from reaching collectors.
        recordingsFlow = recordingController.state.map { (it as ProductRecordingUiState).library }.distinctUntilChanged()

        nsdHost = ServiceDiscovery(appContext, ColleagueStateReducer(this, 7))
        // This replaces any earlier bridge callback, so native events go to the most recently
        // constructed manager.
        NativeSipBridge.runtimeHandle = CallEventHandler(this, 1)
        scope.launch(Dispatchers.IO) { openJournal() }
        scope.launch { expireRecordingEntitlements() }
        // The error is shown only when an account exists. A failed apply with no account stays
        // silent.
        if (!applyBridgeAccount(accountSettings) && uiState.value.accountSaved) {
            uiState.update { current ->
                current.copy(
                    accountMessage = CallHelpers.getText("pr_could_not_apply_the_account_settings"),
                    accountMessageKind = ResultKind.GENERAL,
                )
            }
        }
        scope.launch { announceColleagues() }
        // Each call's caller is named from the accounts' directories and the phone's contacts.
        scope.launch { CollectStateCoroutine(this@CallManager) }
        recordingMutex = Mutex()
        recoveredTags = LinkedHashSet()
    }

    fun withCallerIdInfo(current: ProductSipUiState, mode: RouteMode, info: NumberCheckState?): ProductSipUiState {
        // Each mode writes a single result: field 16 (numberCheckResult) for CITY, field 15
        // (extensionCheckResult) otherwise. The other result keeps its current value.
        return if (mode == RouteMode.CITY) {
            current.copy(numberCheckResult = info)
        } else {
            current.copy(extensionCheckResult = info)
        }
    }

    fun restartAccountTask(account: SipAccountManager) {
        // cancel does not wait for the old task to finish, so it may still be unwinding while the
        // new one starts.
        accountJob?.cancel(null)
        // The account task feeds the account's runtime states to RegistrationStateUpdate
        // (registration status, results and retries), as registerLocked does, outside any
        // recovery (no recovery id).
        val pending = Ref.BooleanRef().apply { element = true }
        @Suppress("UNCHECKED_CAST")
        val stateUpdate = RegistrationStateUpdate(
            this, account, pending, null, Ref.LongRef(), Ref.BooleanRef(), null
        ) as suspend (SipRuntimeState) -> Unit
        accountJob = scope.launch { account.statusView.collect { stateUpdate(it) } }
    }

    /**
     * Ownership needs an account that owns the call, a current call with the same id that is
     * active, not on hold and not terminating, and the identical, unreleased owner object.
     */
    fun isCurrentCallOwner(account: SipAccountManager, call: CallUiState, owner: CallGuard): Boolean {
        val value = state.value
        val current = value.call
        if (canSwitchRoute(account, call, false)) {
            if (current != null && current.callId == call.callId && current.phase == CallState.ACTIVE &&
                !current.systemHeld && !current.localEndRequested
            ) {
                val session = CallStateKt.blindStateOf(value)
                if (session != null) {
                    val matching = if (session.matches(current)) session else null
                    // An active session matching the call takes precedence and makes the answer
                    // false, even for the right owner.
                    if (matching != null && matching.isActive()) {
                        return false
                    }
                }
                // The owner is the call's audio request (activeAudioRequest); closed means released.
                if (activeAudioRequest.get() === owner && !owner.isClosed()) {
                    return true
                }
            }
        }
        return false
    }

    fun logAudioInputRecovery(source: String, stage: String, result: Int) {
        logMessage("AUDIO_INPUT_RECOVERY source=$source stage=$stage result=$result")
    }

    /**
     * Returns true only if the bridge accepts the request and the call then reports the requested
     * hold state within 4.5 s. Requests are serialised by holdMutex.
     */
    private suspend fun setHold(account: SipAccountManager, call: CallUiState, hold: Boolean): Boolean =
        holdMutex.withLock {
            // Only an ANSWERING or ACTIVE call is eligible. Otherwise this returns false without
            // touching UI state.
            if (canSwitchRoute(account, call, false) &&
                state.value.call?.phase in setOf(CallState.ANSWERING, CallState.ACTIVE)
            ) {
                uiState.update { current ->
                    val active = current.call
                    // The pending flag is set only when the shown call matches on both account and
                    // call id.
                    if (active != null && active.accountId == call.accountId && active.callId == call.callId) {
                        current.copy(call = active.copy(systemHoldPending = true))
                    } else {
                        current
                    }
                }
                var succeeded = false
                var heldLocally = false
                try {
                    // Only a zero return starts the wait. Any other value falls through as a
                    // failure.
                    if (NativeSipBridge.systemHold(account.transport.nativeHandle, call.callId, hold) == 0) {
                        // Wait for the native call to report the requested hold state
                        // (SipStatusPoller). The poll also ends once the line no longer owns the
                        // call, so it never waits the full timeout for a call that has gone; a
                        // call that ended or was replaced counts as a failure. A call held only
                        // locally (native state 3) raises heldLocally.
                        val localHold = Ref.BooleanRef()
                        succeeded = withTimeoutOrNull(4500L) {
                            SipStatusPoller(this@CallManager, account, call, hold, localHold).invoke()
                        } == true
                        heldLocally = localHold.element
                    }
                    succeeded
                } finally {
                    // This runs on timeout, failure and cancellation, so isHoldPending is always
                    // cleared. On failure the previous isOnHold is kept and an error message is
                    // shown.
                    uiState.update { current ->
                        val active = current.call
                        if (active != null && active.accountId == call.accountId && active.callId == call.callId) {
                            val onHold = if (heldLocally) true else if (succeeded) hold else active.systemHeld
                            current.copy(
                                call = active.copy(systemHeld = onHold, systemHoldPending = false),
                                lastCallMessage = if (heldLocally) {
                                    CallHelpers.getText("pr_audio_is_on_hold_locally_the")
                                } else if (succeeded) {
                                    null
                                } else {
                                    CallHelpers.getText("pr_could_not_change_the_call_hold")
                                },
                                lastCallMessageKind = NotificationCategory.GENERAL,
                            )
                        } else {
                            current
                        }
                    }
                }
            } else {
                false
            }
        }

    /**
     * A null name selects the default account. Exceptions from lookup or load yield null, as does
     * an unknown name.
     */
    private fun accountConfigFor(accountName: String?): ProductAccountSettings? {
        if (accountName == null) {
            return runCatching { accountSettingsFor(null) }.getOrNull()
        }
        return runCatching {
            registry.findAccount(accountName)?.settings
        }.getOrNull()
    }

    // A non-zero status reports a failed action for the given call.
    private fun showActionResult(call: CallUiState, status: Int) {
        uiState.update { current ->
            val active = current.call
            // Results for a call that is no longer shown are dropped. A zero status clears any
            // earlier message.
            if (active != null && active.accountId == call.accountId && active.callId == call.callId) {
                current.copy(
                    lastCallMessage = if (status == 0) null else CallHelpers.getText("pr_could_not_perform_this_action"),
                    lastCallMessageKind = NotificationCategory.GENERAL,
                )
            } else {
                current
            }
        }
    }

    private suspend fun handleConsultTransferEvent(session: SipAccountManager) {
        val snapshot = NativeSipBridge.INSTANCE.consultSnapshot()
        // Snapshots are dropped if the session is no longer the active one or the snapshot belongs
        // to another runtime generation, so a late poll never touches the current call's state.
        if (snapshot == null || activeAccount !== session || snapshot.legId != session.statusView.value.generation) {
            return
        }
        val previous = state.value.attendedTransfer
        // Ignore updates older than the one already shown.
        if (previous != null && previous.callId == snapshot.callId && snapshot.revision < previous.revision) {
            return
        }
        // The consulted party's name for the call log: the name already shown for this consult leg
        // (contact, directory or native name, see transferPartyName), else the display name the
        // native snapshot carries.
        val partyName = previous
            ?.takeIf { it.callId == snapshot.callId && it.generation == snapshot.generation }
            ?.label
            ?.takeUnless { it.isBlank() }
            ?: CallHelpers.displayNameOrNull(snapshot.label)

        // The consult leg is written to the call log once, after it has started and then ended.
        val tracker = consultTracker
        val nowMillis = System.currentTimeMillis()
        val nowElapsed = SystemClock.elapsedRealtime()
        val key = Pair(snapshot.generation, snapshot.callId)
        // The tracker follows one (callId, consultCallId) pair. A new pair resets it, so each
        // consult leg gets at most one log entry.
        if (tracker.key != key) {
            tracker.key = key
            tracker.startedAtMillis = 0L
            tracker.connectedAtElapsed = null
            tracker.pendingEntry = null
            tracker.reported = false
        }
        val entry = if (tracker.reported) {
            null
        } else {
            // The start time is taken once, from the local clock, when the snapshot first shows a
            // target and B has been dialled (any phase after HOLDING_A and ADMITTING_B); the
            // snapshot carries no start time of its own.
            if (!snapshot.destination.isBlank() && snapshot.phase != TransferPhase.HOLDING_A &&
                snapshot.phase != TransferPhase.ADMITTING_B && tracker.startedAtMillis == 0L
            ) {
                tracker.startedAtMillis = nowMillis
            }
            // Flag bit 2 marks the consult leg as connected. Only the first time it is seen counts
            // toward the logged duration.
            if ((snapshot.flags and 2) != 0 && tracker.connectedAtElapsed == null) {
                tracker.connectedAtElapsed = nowElapsed
            }
            if (tracker.pendingEntry == null) {
                val stage = snapshot.phase
                val startedAt = tracker.startedAtMillis
                // An AMBIGUOUS finish with flag 0x20 set is not treated as ended. ENDING_B,
                // RETURNING_A and RESUME_FAILED count as ended even before the snapshot reports
                // finished.
                val ended = snapshot.isFinalPhase() && (stage != TransferPhase.AMBIGUOUS || (snapshot.flags and 0x20) == 0) ||
                    setOf(TransferPhase.ENDING_B, TransferPhase.RETURNING_A, TransferPhase.RESUME_FAILED).contains(stage)
                // If no start time was recorded, no entry is ever built for this leg.
                if (ended && startedAt != 0L) {
                    // A connected leg is logged with code 4 and a user cancel with 1000. Anything
                    // else keeps the native status code.
                    val code = when {
                        (snapshot.flags and 2) != 0 -> 4
                        snapshot.type == TransferReason.USER_CANCEL -> 1000
                        else -> snapshot.status
                    }
                    var durationSeconds = 0L
                    val connectedAt = tracker.connectedAtElapsed
                    if (connectedAt != null) {
                        val elapsed = nowElapsed - connectedAt
                        // A negative interval is clamped to zero. Division truncates, so 61 500 ms
                        // is logged as 61 s.
                        durationSeconds = (if (elapsed < 0L) 0L else elapsed) / 1000
                    }
                    // A consultation row: not a city route, no transferredBy, not transferred, no
                    // DDI destination and no account.
                    tracker.pendingEntry = CallHistoryEntry(
                        snapshot.destination,
                        CallDirection.OUTGOING,
                        startedAt,
                        durationSeconds,
                        code,
                        partyName,
                        false,
                        null,
                        true,
                        false,
                        null,
                        null,
                    )
                }
            }
            tracker.pendingEntry
        }
        // The entry is marked reported only if the save succeeds. On failure pendingEntry stays
        // set and the save is retried on the next event.
        if (entry != null && dispatchCall(entry)) {
            val savedTracker = consultTracker
            savedTracker.reported = true
            savedTracker.pendingEntry = null
        }

        // An equal revision passes the first check so the log bookkeeping above still runs, but
        // the UI is not updated twice for it.
        if (previous != null && previous.callId == snapshot.callId && snapshot.revision == previous.revision) {
            return
        }
        val number = snapshot.destination
        val resolvedName = contactsObserver.lookupName(number)
        val name = transferPartyName(resolvedName, AccountUtils.findName(contactsSnapshot(), snapshot.destination, false), snapshot.label)
        // The name lookups happen between the first session check and here, so the active session
        // is checked again before state is written.
        if (activeAccount !== session) {
            return
        }
        val consult = AttendedTransferState(snapshot.phase, snapshot.direction, snapshot.type, snapshot.flags, snapshot.revision, snapshot.callId, snapshot.legId, snapshot.generation, snapshot.status, snapshot.destination, snapshot.sequence, name)
        uiState.update { current ->
            val shownConsult = current.attendedTransfer
            val withConsult = current.copy(
                attendedTransfer = consult,
                latestTransferOperation = if (shownConsult?.let { consultTransferKey(it) } != consultTransferKey(consult)) {
                    consultTransferKey(consult)
                } else {
                    current.latestTransferOperation
                },
            )
            // The banner appears only for the consult being shown, once it has finished, and only
            // if it concerns the active call or there is no call.
            val showBanner = CallStateKt.attendedStateOf(withConsult) == consult && consult.isFinalPhase() &&
                !consult.isRecoverable() && (consult.matches(current.call) || current.call == null)
            val bannerKind = if (!showBanner) {
                current.lastCallMessageKind
            } else {
                val stage = consult.phase
                // Rejected, ended, timed-out and hold-failed consults, and every stage other than
                // SUCCEEDED, AMBIGUOUS or FAILED, show a general banner. The rest show a transfer
                // result.
                if (stage != TransferPhase.SUCCEEDED && stage != TransferPhase.AMBIGUOUS &&
                    (stage != TransferPhase.FAILED || setOf(
                        TransferReason.TARGET_REJECTED,
                        TransferReason.CONSULT_ENDED,
                        TransferReason.TIMEOUT,
                        TransferReason.HOLD_FAILED,
                    ).contains(consult.type))
                ) {
                    NotificationCategory.GENERAL
                } else {
                    NotificationCategory.TRANSFER_RESULT
                }
            }
            normalized(
                withConsult.copy(
                    lastCallMessage = if (showBanner) consult.buildMessage(null) else current.lastCallMessage,
                    lastCallMessageKind = bannerKind,
                )
            )
        }

        // The consult leg ended without a transfer: bring the original call's audio back.
        if (previous != null && previous.isRecoverable() && previous.callId == consult.callId &&
            previous.generation == consult.generation && !consult.isRecoverable() && !consult.isCompleted() &&
            consult.matches(state.value.call)
        ) {
            // Audio is resumed only if the call is active, not on hold and not muted. Otherwise a
            // user's hold or mute would be undone.
            if (state.value.call?.phase == CallState.ACTIVE) {
                val heldCheck = state.value.call
                if (heldCheck != null && !heldCheck.systemHeld) {
                    val mutedCheck = state.value.call
                    if (mutedCheck != null && !mutedCheck.muted) {
                        // The original call's audio input is recovered as after any hold
                        // (journal source CONSULTATION).
                        placeCall(this, session, mutedCheck, "CONSULTATION")
                    }
                }
            }
        }

        // Only a completed consult of the active call goes on to release the call.
        val call = state.value.call?.takeIf { consult.isCompleted() && consult.matches(it) } ?: return
        // The original call now belongs to the transfer target: its local session ends here
        // (endCallSession releases the call's audio and ends the line), even if this coroutine is
        // cancelled.
        withContext(NonCancellable) {
            endCallSession(session, call.generation, call.callId)
        }
        // State may have changed while the session was ending, so involvement is checked again
        // inside the update.
        uiState.update { current ->
            var next = current
            if (consult.isCompleted() && consult.matches(next.call)) {
                next = normalized(
                    next.copy(
                        call = null,
                        lastCallMessage = consult.buildMessage(null),
                        lastCallMessageKind = NotificationCategory.TRANSFER_RESULT,
                    )
                )
            }
            next
        }
        logMessage("CONSULT_PLATFORM stage=UI_RELEASED")
    }

    suspend fun handleTransferEvent(session: SipAccountManager) {
        val snapshot = NativeSipBridge.INSTANCE.blindTransferSnapshot()
        if (snapshot == null || activeAccount !== session || snapshot.peerId != session.statusView.value.generation) {
            return
        }
        val shown = state.value.blindTransfer
        // Unlike the consult path, an equal sequence is ignored here outright.
        if (shown != null && shown.callId == snapshot.callId && snapshot.revision <= shown.revision) {
            return
        }
        val number = snapshot.destination
        val resolvedName = contactsObserver.lookupName(number)
        val name = transferPartyName(resolvedName, AccountUtils.findName(contactsSnapshot(), snapshot.destination, false), snapshot.label)
        if (activeAccount !== session) {
            return
        }
        val transfer = BlindTransferState(snapshot.direction, snapshot.phase, snapshot.code, snapshot.revision, snapshot.callId, snapshot.peerId, snapshot.sequence, snapshot.destination, snapshot.caller, snapshot.held, snapshot.cancelling, snapshot.cancelUnconfirmed, snapshot.confirmed, name)
        val activeCall = state.value.call
        // Kind 2 in phase 3 means the active call has been handed over to a new party, so the
        // shown call is rewritten.
        if (snapshot.direction == 2 && snapshot.phase == 3 && transfer.matches(activeCall)) {
            // Apply each transfer of the active call only once.
            // The revision at which the transfer landed names the operation (the snapshot has no
            // separate operation id; revision grows with every change and starts at 1).
            if (activeCall!!.transferredOperationId != snapshot.revision) {
                val nowMillis = System.currentTimeMillis()
                val nowElapsed = SystemClock.elapsedRealtime()
                uiState.update { current ->
                    val call = current.call
                    if (transfer.matches(call)) {
                        val withTransfer = current.copy(blindTransfer = transfer)
                        call!!
                        // update may run this lambda again on a newer state, so the conditions are
                        // checked again against that state.
                        val transferredCall = if (transfer.direction == 2 && transfer.phase == 3 &&
                            transfer.matches(call) && call.transferredOperationId != transfer.revision
                        ) {
                            // First readable label among the known names of the party that was transferred to us.
                            val callerLabel = sequenceOf(
                                call.contactName,
                                call.directoryName,
                                call.number,
                                CallHelpers.formatNumber(transfer.caller),
                                CallHelpers.getText("pr_the_caller"),
                            )
                                .filterNotNull()
                                .map { label ->
                                    val builder = StringBuilder()
                                    // Control and format characters are stripped and the result is
                                    // cut to 40 chars. The first label that is still non-blank
                                    // wins, with the generic caller string last.
                                    for (ch in label) {
                                        if (!Character.isISOControl(ch) && Character.getType(ch) != Character.FORMAT.toInt()) {
                                            builder.append(ch)
                                        }
                                    }
                                    builder.toString().take(40)
                                }
                                .first { !it.isBlank() }
                            // transferredFrom keeps the first call across chained transfers rather
                            // than the previous hop.
                            val original = call.historyOrigin ?: call
                            val target = transfer.destination
                            val formattedTarget = CallHelpers.formatNumber(target)
                            // Kind 2 is a REFER this phone received: the phone itself called the
                            // target, so the new party is an outgoing call.
                            val direction = CallDirection.OUTGOING
                            val sequence = transfer.revision
                            // Start and connect times restart at the transfer, so the shown
                            // duration counts from the new party.
                            call.copy(
                                address = target,
                                number = formattedTarget ?: target,
                                directoryName = null,
                                contactName = null,
                                direction = direction,
                                startedAtEpochMillis = nowMillis,
                                startedAtElapsedMillis = nowElapsed,
                                activeSinceElapsedMillis = nowElapsed,
                                transferredBy = callerLabel,
                                transferredOperationId = sequence,
                                historyOrigin = original,
                            )
                        } else {
                            null
                        }
                        withTransfer.copy(call = transferredCall ?: call)
                    } else {
                        current
                    }
                }
                // Once the transfer is applied, any pending transfer key no longer applies.
                pendingTransferKey = null
                // The ongoing-call notification follows the state: the service refreshes it for
                // every state it collects (CallStateUpdater), so the new party shows there too.
                logCallControl("OTHER", "NATIVE", "TRANSFERRED", transfer.callId, transfer.peerId, 0)
            }
        }
        uiState.update { current ->
            val withTransfer = current.copy(blindTransfer = transfer)
            // A transfer banner is shown only when no call is active, after the transfer finished
            // or reached phase 4 of kind 2.
            val showBanner = CallStateKt.blindStateOf(withTransfer) == transfer &&
                (transfer.phase in 3..5 || transfer.direction == 2 && transfer.phase == 4) && current.call == null
            val bannerKind = if (showBanner) NotificationCategory.TRANSFER_RESULT else current.lastCallMessageKind
            normalized(
                withTransfer.copy(
                    lastCallMessage = if (showBanner) transfer.blindMessage(null) else current.lastCallMessage,
                    lastCallMessageKind = bannerKind,
                )
            )
        }
    }

    /**
     * The name shown for a transfer target: the phone contact's name, else the colleague
     * directory's name, else the display name the native snapshot carries; "" when none is known
     * (the transfer texts then show the number, CallHelpers.formatParty).
     */
    private fun transferPartyName(contactName: String?, directoryName: String?, nativeLabel: String?): String =
        CallHelpers.displayNameOrNull(contactName)
            ?: CallHelpers.displayNameOrNull(directoryName)
            ?: CallHelpers.displayNameOrNull(nativeLabel)
            ?: ""

    /**
     * The screen state with its transfer fields made consistent: an attended or blind transfer
     * that is still running but no longer concerns the shown call is dropped (a finished one stays,
     * it is the result the banner reports), and a cleared call message falls back to GENERAL.
     */
    private fun normalized(state: ProductSipUiState): ProductSipUiState {
        val call = state.call
        val attended = state.attendedTransfer?.takeIf { it.isFinalPhase() || it.matches(call) }
        val blind = state.blindTransfer?.takeIf { it.phase in 3..5 || it.matches(call) }
        val kind = if (state.lastCallMessage == null) NotificationCategory.GENERAL else state.lastCallMessageKind
        if (attended === state.attendedTransfer && blind === state.blindTransfer && kind == state.lastCallMessageKind) {
            return state
        }
        return state.copy(attendedTransfer = attended, blindTransfer = blind, lastCallMessageKind = kind)
    }

    // Identity of a consult transfer, keyed like CallStateKt.transferResultIdentity: legId and
    // generation name the original call, callId the consultation leg.
    private fun consultTransferKey(consult: AttendedTransferState): TransferOperationIdentity =
        TransferOperationIdentity(true, consult.legId, consult.generation, consult.callId)

    /**
     * Uruchamia rejestrację usługi, o ile nie trwa sesja ani ponowienie.
     */
    fun registerService(onlyCold: Boolean) {
        val state = this.state.value
        logMessage(
            "SERVICE_REGISTER_ENTER onlyCold=$onlyCold status=${state.registrationStatus}",
        )
        // A nonzero activeSessionId means a session is planned or running, so no second
        // registration is started.
        if (activeSessionId != 0L || shuttingDown) {
            logMessage("SERVICE_REGISTER_RETURN reason=recovery_or_retry")
            return
        }
        // The registrar runs in its own coroutine under the manager's mutex. onlyCold (the
        // service's recovery starts) registers only from UNREGISTERED; the service's REGISTER
        // action passes false.
        scope.launch {
            ServiceRegistrar(this@CallManager, onlyCold).run()
        }
    }

    /** Obsługuje ramkę identyfikacji rozmówcy dla bieżącej generacji managera SIP. */
    suspend fun handleIncomingCall(frame: SipCallerIdFrame) {
        val account = activeAccount ?: return
        val currentRuntimeState = account.statusView.value
        // A frame whose timestamp differs from the current manager generation belongs to an
        // earlier session and is dropped before any state is touched.
        if (currentRuntimeState.generation != frame.timestamp) return

        // Ramka bez walidacji i blokady trafia do kolejki; oczekujące na nią zdarzenie połączenia jest obsługiwane od razu.
        var pendingCallEvent: SipCallFrame? = null
        if (!frame.validated && !frame.blocked && frame.resultCode == 0) {
            val key = GenerationKey(frame.timestamp, frame.seqNumber)
            // Keys already in label or source are not queued again.
            val knownGeneration = key in callQueue.label ||
                key in callQueue.source
            if (!knownGeneration) {
                callQueue.frames[key] = frame
                // The queue is capped at 100 entries by evicting the first key in iteration order.
                while (callQueue.frames.size > 100) {
                    callQueue.frames.remove(callQueue.frames.keys.first())
                }
                // Removing the pending event hands it over once. A later frame with the same key
                // finds nothing to replay.
                pendingCallEvent = callQueue.pendingEvents.remove(key)
            }
        }
        pendingCallEvent?.let { handleIncoming(account, it) }

        // The id of the account the call came in on (timestamp is the runtime generation,
        // seqNumber the call id).
        val displayNumber = resolveMessage(account, frame.timestamp, frame.seqNumber)
        val productSettings = accountSettingsFor(displayNumber)
        val record = AccountUtils.buildContact(productSettings, frame.identity?.sourceId)
        if (frame.blocked) {
            // The account is read again here because the suspending handleIncoming above may have
            // switched the manager or its generation.
            val connection = activeAccount?.statusView ?: return
            val state = connection.value ?: return
            if (state.generation != frame.timestamp) return
            val callKey = Pair(frame.timestamp, frame.seqNumber)
            // add returns false for an already handled call, so a repeated blocked frame records
            // no second history entry. LinkedHashSet keeps insertion order, so first() is the
            // oldest key and the set stays at 100.
            if (!closedTokens.add(callKey)) return
            if (closedTokens.size > 100) {
                closedTokens.remove(closedTokens.first())
            }
            val source = frame.name ?: ""
            val numbers = listAccountsFor(displayNumber)
            var accountName = AccountUtils.findName(numbers, frame.identity?.entries?.firstOrNull()?.number, frame.restricted)
            if (accountName == null) accountName = frame.number ?: CallUtils.getUnknownNumberText()
            val callType = CallDirection.INCOMING
            val startedAtMillis = System.currentTimeMillis()
            // The history status depends on whether the call-blocking rules match the caller name
            // and the restriction flag.
            val status = if (this.state.value.callBlocking.isBlocked(
                    frame.name, frame.restricted)) 1002 else 302
            // number, direction, startedAt, durationSeconds, resultCode, label, cityRoute,
            // transferredBy, consultation, transferred, ddiDestination, accountId.
            val entry = CallHistoryEntry(
                source, callType, startedAtMillis, 0L, status, accountName,
                false, null, false, false, record, displayNumber,
            )
            dispatchCall(entry)
            return
        }

        // The pending number check (PhoneAccount): the account and number being confirmed by a
        // call that the check places to itself.
        val validationAccount = phoneAccount
        val debugLoggingEnabled = appContext.applicationInfo.flags and
            ApplicationInfo.FLAG_DEBUGGABLE != 0
        if (frame.validated && validationAccount != null && debugLoggingEnabled) {
            frame.identity?.let {
                ProductEventJournal.get(appContext).logEvent(it.describe(frame.presentation))
            }
        }
        val callerNet = frame.flags
        if (frame.validated && validationAccount != null) {
            // A flagged check (a city number chosen among several) takes the account from the
            // runtime slot the frame names; otherwise it is the account the call came in on.
            val accountId = if (validationAccount.flagged)
                accountIdAt(callerNet) ?: ""
            else displayNumber
            val cohortKey = frame.timestamp
            val callerKey = validationAccount.resolveCallerNumber(frame.identity, frame.restricted)
            // elapsedRealtime is monotonic, so changes to the wall clock cannot widen or close the
            // 20 s window.
            val effectiveNowMs = SystemClock.elapsedRealtime()
            val accountIdentity = frame.identity?.sourceId
            // Locking on the account makes the CHECKING check and the switch to CONFIRMED one
            // step, so only one of several concurrent frames can confirm a check.
            val matched = synchronized(validationAccount) {
                if (validationAccount.status == NumberCheckState.CHECKING) {
                    // createdAt is the elapsedRealtime at which the check started.
                    val checkStartedAt = validationAccount.createdAt
                    // Potwierdzenie tylko w ciągu 20 s od rozpoczęcia sprawdzania.
                    if (effectiveNowMs >= checkStartedAt &&
                        effectiveNowMs - checkStartedAt < 20000L &&
                        accountId == validationAccount.accountId &&
                        cohortKey == validationAccount.sessionId &&
                        validationAccount.matchesNumber(callerKey) &&
                        (!validationAccount.flagged || accountIdentity != null &&
                            CallHelpers.normalizeNumber(validationAccount.number) ==
                            CallHelpers.normalizeNumber(accountIdentity))
                    ) {
                        validationAccount.status = NumberCheckState.CONFIRMED
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            // A confirmed frame only finishes the account check and does not update the displayed
            // call.
            if (matched) return
        }

        val options = listAccountsFor(displayNumber)
        val waitingCallerLabel = AccountUtils.findName(options, frame.identity?.entries?.firstOrNull()?.number, frame.restricted)

        // The busy-call records (taskBinding, core.AccountRepository): second holds the calls
        // pending while the account is busy, third the keys already written to history. The key is
        // (call id, runtime generation, busy frame).
        val recordKey = IncomingCallKey(frame.seqNumber, frame.timestamp, frame.validated)
        @Suppress("UNCHECKED_CAST")
        val recordedCalls = taskBinding.third as LinkedHashSet<IncomingCallKey>
        @Suppress("UNCHECKED_CAST")
        val busyCalls = taskBinding.second as LinkedHashMap<IncomingCallKey, PendingIncomingCall>
        // A key already recorded counts as handled. A validated frame records a new call, and
        // the result of recordIncomingCall decides whether to stop.
        val alreadyHandled = if (recordKey in recordedCalls) {
            true
        } else if (frame.validated) {
            val eventId = CurrentTimeClock.CURRENT_TIME_MILLIS.invoke() as Long
            taskBinding.recordIncomingCall(
                recordKey,
                // startedAt, isPrivate, accountId (target number), displayName, callerInfo
                // (frame), category (DDI).
                PendingIncomingCall(eventId, false, displayNumber, waitingCallerLabel, frame, record),
            )
        } else {
            // An unvalidated frame with a pending entry only refreshes it, and only for resultCode
            // 0. An existing account id is kept. The frame always counts as handled.
            val validationResult = busyCalls[recordKey]
            if (validationResult == null) {
                false
            } else {
                if (frame.resultCode == 0) {
                    busyCalls[recordKey] = validationResult.copy(
                        callerInfo = frame,
                        displayName = waitingCallerLabel,
                        category = record,
                        accountId = validationResult.accountId ?: displayNumber,
                    )
                }
                true
            }
        }
        if (alreadyHandled) return

        val waitingSnapshot = state.value.waitingCall?.takeIf {
            it.generation == frame.timestamp && it.callId == frame.seqNumber
        }
        if (waitingSnapshot != null) {
            val isPrivate = frame.restricted
            val resolvedName = AccountUtils.findName(listAccountsFor(displayNumber), frame.name, isPrivate)
            // A restricted caller's number is never stored in the waiting-call state.
            val waitingKey = if (isPrivate) null else frame.name
            val displayName = when {
                isPrivate -> CallUtils.getPrivateNumberText()
                resolvedName != null -> resolvedName
                else -> frame.number ?: frame.name ?: CallUtils.getUnknownNumberText()
            }
            val incomingSnapshot = waitingSnapshot.copy(
                number = waitingKey,
                contactName = resolvedName,
                ddiDestination = record,
                directoryName = displayName,
            )
            // The waiting call is replaced only if its notification token is unchanged, so a
            // different waiting call stored in the meantime is kept.
            uiState.update { current ->
                if (current.waitingCall?.notificationToken == waitingSnapshot.notificationToken) {
                    current.copy(waitingCall = incomingSnapshot)
                } else {
                    current
                }
            }
            val accountName = CallHelpers.findAccountDisplayName(state.value, displayNumber)
            // Flag bit 32 is clear: this refreshes the waiting notification already shown for
            // the same token instead of posting a new one.
            WaitingCallNotifier.postWaitingNotification(
                waitingCallNotifier,
                incomingSnapshot,
                accountName,
                state.value.call,
                state.value.settings.doNotDisturb,
                incomingSnapshot.waitingManagedCall,
                0,
            )
            return
        }

        val currentCall = state.value.call?.takeIf {
            it.generation == frame.timestamp && it.callId == frame.seqNumber
        } ?: return
        // A call with a transfer operation keeps its current caller data.
        if (currentCall.transferredOperationId != 0L) return
        val isDebugBuild = appContext.applicationInfo.flags and
            ApplicationInfo.FLAG_DEBUGGABLE != 0
        if (isDebugBuild) {
            val callerIdentity = frame.identity
            if (callerIdentity != null) {
                val diagnosticLogger = ProductEventJournal.get(appContext)
                diagnosticLogger.logEvent(callerIdentity.describe(frame.presentation))
                val resolvedIdentity = AccountUtils.resolveCallerIdentity(callerIdentity, sourcePrivate = frame.restricted)
                // Entries are read by position. Index 0 is the source, and indices 1 and 2 are
                // logged as the PAI and RPID users.
                val identityUser = callerIdentity.entries[1].number
                val contactUser = callerIdentity.entries[2].number
                diagnosticLogger.logEvent(
                    "INCOMING_IDENTITY_SOURCE pai_user=${app.dialer.IncomingIdentitySnapshot.describeCharClassLabel(identityUser)} " +
                        "rpid_user=${app.dialer.IncomingIdentitySnapshot.describeCharClassLabel(contactUser)} " +
                        "source=${resolvedIdentity.sourceField.name} " +
                        "number=${if (resolvedIdentity.number == null) "brak" else "jest"}"
                )

                val display = callerIdentity.entries[0].label
                // Clearing PAI, RPID and sourceId shows what the source header alone would resolve
                // to, for comparison in the log.
                val sourceOnlyFrame = app.dialer.IncomingIdentitySnapshot(
                    callerIdentity.fromUserKind,
                    callerIdentity.fromUserLength,
                    callerIdentity.hasDisplay,
                    false,
                    false,
                    callerIdentity.privacy,
                    listOf(callerIdentity.entries[0], IdentityEntry(null, null), IdentityEntry(null, null)),
                    null,
                )
                val sourceOnly = AccountUtils.resolveCallerIdentity(sourceOnlyFrame, sourcePrivate = false)
                diagnosticLogger.logEvent(
                    "INCOMING_IDENTITY_FROM display=${app.dialer.IncomingIdentitySnapshot.describeCharClass(display)} " +
                        "only_label=${app.dialer.IncomingIdentitySnapshot.describeCharClass(sourceOnly.label)} " +
                        "only_number=${if (sourceOnly.number == null) "brak" else "jest"}",
                )
            }
        }
        // The DDI result is logged only for incoming calls without a captured DDI under the
        // OTOTELEFON profile.
        if (!currentCall.ddiCaptured &&
            currentCall.direction == CallDirection.INCOMING &&
            productSettings?.serviceProfile == Protocol.OTOTELEFON
        ) {
            ProductEventJournal.get(appContext).logEvent(
                "INCOMING_DDI ddi=${
                    when {
                        record == null -> "none"
                        record.label == null -> "number"
                        else -> "match"
                    }
                }",
            )
        }
        val fallbackNumber = when (frame.presentation) {
            app.dialer.PresentationState.WITHHELD -> CallUtils.getPrivateNumberText()
            else -> CallUtils.getUnknownNumberText()
        }
        val incomingOptions = listAccountsFor(displayNumber)
        val fallbackDisplay = AccountUtils.findName(
            incomingOptions,
            frame.identity?.entries?.firstOrNull()?.number,
            frame.restricted,
        )
        val pendingCallerLabel = frame.number
        val pendingCallerName = frame.name
        // The display text is chosen in this order: contact name, then caller number, then the
        // sanitized caller name, then the private or unknown text.
        val displayText = when {
            !fallbackDisplay.isNullOrBlank() -> fallbackDisplay
            !pendingCallerLabel.isNullOrBlank() -> pendingCallerLabel
            else -> {
                val dialNumber = CallHelpers.sanitizeDialNumber(pendingCallerName)
                if (dialNumber != null) dialNumber else fallbackNumber
            }
        }
        // The call is matched again inside update because state may have changed since currentCall
        // was read. A transferred or replaced call is left as it is.
        uiState.update { current ->
            val active = current.call?.takeIf { active ->
                active.generation == frame.timestamp &&
                    active.callId == frame.seqNumber &&
                    active.transferredOperationId == 0L
            }
            if (active == null) {
                current
            } else {
                current.copy(
                    call = active.copy(
                        number = pendingCallerName,
                        // The caller's name the frame carries (its label, when not just the number).
                        directoryName = pendingCallerLabel?.takeIf { it.isNotBlank() && it != pendingCallerName }
                            ?: if (active.number == pendingCallerName) active.directoryName else null,
                        // A contact name the lookup found (AccountRefreshCoroutine) stays while the number does.
                        contactName = fallbackDisplay ?: active.contactName?.takeIf { active.number == pendingCallerName },
                        ddiDestination = when {
                            // A captured DDI destination takes precedence over the matched record.
                            active.ddiCaptured -> active.ddiDestination
                            active.direction == CallDirection.INCOMING -> record
                            else -> null
                        },
                    ),
                )
            }
        }

        // The incoming-call notifier is used only for a ringing incoming call that is not waiting
        // and not already answering, active or ending.
        val senderPresent = currentCall.direction == CallDirection.INCOMING &&
            !currentCall.waitingAccepted &&
            currentCall.phase !in setOf(
                CallState.ANSWERING, CallState.ACTIVE, CallState.ENDING,
            )
        if (senderPresent) {
            // The call is read again after the update so that caller info reflects the new display
            // data.
            val latestCall = state.value.call?.takeIf {
                it.generation == currentCall.generation &&
                    it.callId == currentCall.callId
            }
            val callerInfo = incomingNotificationContent(latestCall)
            val callerPrimary = callerInfo.first
            val callerSecondary = callerInfo.second
            // The title prefers the call's directoryName and falls back to the computed text.
            val incomingTitle = state.value.call?.directoryName
                ?: displayText
            // callId, caller, generation, token, destination, accountLabel.
            incomingCallNotifier.onIncomingCall(
                currentCall.callId,
                incomingTitle,
                currentCall.generation,
                currentCall.notificationToken,
                callerSecondary,
                callerPrimary,
            )
        }
    }

    /**
     * What the incoming-call notification shows besides the caller: the display name of the
     * account that lists the own number (DDI) the call was addressed to (first) and that DDI
     * destination (second). Both are null without a call or DDI.
     */
    private fun incomingNotificationContent(call: CallUiState?): Pair<String?, DdiDestination?> {
        if (call == null) return Pair(null, null)
        val destination = call.ddiDestination
        return Pair(CallHelpers.findAccountDisplayName(state.value, destination?.number), destination)
    }

    /**
     * Each guard returns before anything is stopped. A plain call yields to an active retry or
     * recovery. A recovery call goes ahead only while its id is still the current recovery.
     */
    suspend fun registerLocked(recoveryId: Long?, retry: Boolean, forceStop: Boolean) {
        logMessage("REGISTER_LOCKED_ENTER recovery=${recoveryId != null} retry=$retry")
        if (closed) {
            logMessage("REGISTER_RETURN reason=closed")
            return
        }
        if (!retry && recoveryId == null && retryActive) {
            logMessage("REGISTER_RETURN reason=retry_active")
            return
        }
        if (recoveryId == null && activeSessionId != 0L) {
            logMessage("REGISTER_RETURN reason=recovery_active")
            return
        }
        if (recoveryId != null) {
            val current = synchronized(stateLock) {
                isActiveSession(recoveryId, null)
            }
            if (!current) {
                logMessage("REGISTER_RETURN reason=stale_recovery")
                return
            }
        }
        if (uiState.value.accountDeletionPending || !uiState.value.accountSaved) {
            logMessage("REGISTER_RETURN reason=no_saved_account_or_deleting")
            // When a recovery is running, state is updated only if tryCancelTimeout ends its session.
            // The later early exits follow the same rule.
            if (recoveryId != null && tryCancelTimeout(recoveryId, null, false)) {
                uiState.update { it.copy(registrationStatus = RegistrationStatus.UNREGISTERED, registrationCode = null) }
            }
            return
        }
        if (!uiState.value.networkAvailable) {
            logMessage("REGISTER_RETURN reason=no_network")
            if (recoveryId != null && !tryCancelTimeout(recoveryId, null, false)) {
                return
            }
            uiState.update {
                it.copy(
                    registrationStatus = RegistrationStatus.ERROR,
                    registrationCode = null,
                    accountMessage = CallHelpers.notConnectedMessage(),
                    accountMessageKind = ResultKind.NO_NETWORK,
                )
            }
            return
        }
        val endpoint = accountStore.loadEndpoint()
        if (endpoint == null) {
            logMessage("REGISTER_RETURN reason=no_endpoint")
            if (recoveryId != null && !tryCancelTimeout(recoveryId, null, false)) {
                return
            }
            uiState.update {
                it.copy(
                    registrationStatus = RegistrationStatus.UNREGISTERED,
                    registrationCode = null,
                    accountMessage = CallHelpers.getText("pr_save_valid_account"),
                    accountMessageKind = ResultKind.GENERAL,
                )
            }
            return
        }
        logMessage("REGISTER_STOP_PREVIOUS_BEGIN")
        // A recovery always forces the previous runtime to stop, whatever forceStop says.
        stopPrevious(forceStop || recoveryId != null)
        logMessage("REGISTER_STOP_PREVIOUS_DONE")
        // activeSessionId is volatile and can change while the previous runtime stops, so the
        // recovery checks are repeated here.
        if (recoveryId == null && activeSessionId != 0L) {
            logMessage("REGISTER_RETURN reason=recovery_started_during_stop")
            return
        }
        if (recoveryId != null) {
            val current = synchronized(stateLock) {
                isActiveSession(recoveryId, null)
            }
            if (!current) {
                logMessage("REGISTER_RETURN reason=recovery_changed_during_stop")
                return
            }
        }
        // Line, subscription and session state are cleared only after the previous runtime has
        // stopped, so the new runtime starts empty.
        waitingCallNotifier.cancelWaitingNotification()
        val cache = contactCache
        cache.entries.clear()
        cache.keys.clear()
        requestCache.reset()
        val target = AccountUtils.resolve(endpoint)
        if (target == null) {
            logMessage("REGISTER_RETURN reason=invalid_endpoint")
            if (recoveryId == null || tryCancelTimeout(recoveryId, null, false)) {
                uiState.update {
                    it.copy(
                        registrationStatus = RegistrationStatus.ERROR,
                        registrationCode = null,
                        // -16: the server name does not form an address.
                        accountMessage = CallHelpers.registrationMessage(-16, it.networkAvailable),
                        accountMessageKind = ResultKind.GENERAL,
                    )
                }
            }
            return
        }
        // The stored account must pass the account checks (AccountUtils.validateAccounts) on its own.
        val account = runCatching { accountStore.loadAccount() }.getOrNull()
        if (account == null || AccountUtils.validateAccounts(account.accountId, listOf(account)).isNotEmpty()) {
            if (recoveryId != null && !tryCancelTimeout(recoveryId, null, false)) {
                return
            }
            resetState()
            sipAccount = null
            uiState.update {
                it.copy(
                    registrationStatus = RegistrationStatus.ERROR,
                    registrationCode = null,
                    accountMessage = CallHelpers.notReadyMessage(),
                    accountMessageKind = ResultKind.GENERAL,
                )
            }
            return
        }
        sipAccount = account
        // A failure while loading the config is swallowed. autoStart (keep the primary account
        // registered) then defaults to true, and the account settings are not applied. The extra
        // accounts (slots 2..10) are registered by CallRestorer once the new runtime is RUNNING.
        val config = runCatching { buildAccountSnapshot() }.getOrNull()
        val autoStart = config?.primaryReceivesCalls ?: true
        if (config != null) {
            applyBridgeAccount(config.primary?.settings ?: account)
        }
        val runtime = SipAccountManager(credentialStore, target, logger = this::logMessage)
        logMessage("REGISTRATION_RUNTIME_CREATE")
        // The runtime is not yet published. If a recovery began while it was being built, it is
        // shut down instead of stored.
        // Published, the runtime is the current line (activeAccount) that calls, the poll loop and
        // the state collector follow.
        if (recoveryId == null) {
            if (activeSessionId != 0L) {
                logMessage("REGISTER_RETURN reason=recovery_started_during_create")
                withContext(NonCancellable) { closeConnection(runtime, true) }
                return
            }
            registrationRuntime = runtime
            activeAccount = runtime
        } else {
            // The currency check and both assignments share stateLock. A recovery that was
            // replaced at the same moment can therefore never install its runtime.
            val assigned = synchronized(stateLock) {
                if (isActiveSession(recoveryId, null)) {
                    registrationRuntime = runtime
                    recoveryRuntime = runtime
                    activeAccount = runtime
                    true
                } else {
                    false
                }
            }
            if (!assigned) {
                logMessage("REGISTER_RETURN reason=runtime_assignment_stale")
                withContext(NonCancellable) { closeConnection(runtime, true) }
                return
            }
        }
        // Compare-and-set loop: if another writer changed the state, the status is recomputed from
        // the fresh value. A retry or recovery shows RECONNECTING, and the text depends on the
        // network.
        do {
            val value = uiState.value
            val retrying = retry || retryActive
            val recovering = recoveryId != null || activeSessionId != 0L
            val reconnecting = retrying || recovering
            val status = if (reconnecting) RegistrationStatus.RECONNECTING else RegistrationStatus.REGISTERING
            val reason = when {
                !reconnecting -> ResultKind.GENERAL
                !value.networkAvailable -> ResultKind.NO_NETWORK
                else -> ResultKind.RECONNECTING
            }
            val text = when {
                !reconnecting -> null
                value.networkAvailable && recovering ->
                    CallHelpers.getText("pr_reconnecting_after_a_network_change")
                value.networkAvailable -> CallHelpers.getText("pr_reconnecting_241")
                else -> CallHelpers.noNetworkText()
            }
        } while (!uiState.compareAndSet(
                value,
                value.copy(
                    accountMessage = text,
                    accountMessageKind = reason,
                    registrationStatus = status,
                    lastCallMessage = null,
                    lastCallMessageKind = NotificationCategory.GENERAL
                )
            )
        )
        // Collectors for any earlier runtime are cancelled first, so only the new runtime feeds
        // events and state.
        registrationEventsJob?.cancel(null)
        // Each runtime state goes through RegistrationStateUpdate: registration status, results
        // and retries; a recovery's results count only for its own session (recoveryId). The
        // registration counts as pending until the runtime leaves its idle phases.
        val pending = Ref.BooleanRef().apply { element = true }
        @Suppress("UNCHECKED_CAST")
        val stateUpdate = RegistrationStateUpdate(
            this, runtime, pending, recoveryId, Ref.LongRef(), Ref.BooleanRef(), null
        ) as suspend (SipRuntimeState) -> Unit
        registrationEventsJob = scope.launch { runtime.statusView.collect { stateUpdate(it) } }
        runtimeStateJob?.cancel(null)
        // Calls, incoming frames and transfers of the new runtime (pollCallState).
        runtimeStateJob = scope.launch { pollCallState(runtime) }
        logMessage("REGISTER_STORED_START_BEGIN")
        // If start throws, result becomes null. A null result has no code, so no retry is
        // scheduled and the registration is cleared.
        val result = runCatching { runtime.start(autoStart) }.getOrNull()
        val phase = runtime.statusView.value.phase
        logMessage("REGISTER_STORED_START_DONE result=${result?.code} phase=$phase")
        if (result == null || result.code != 0) {
            if (recoveryId != null && !tryCancelTimeout(recoveryId, runtime, false)) {
                return
            }
            val failureCode = result?.code
            val retryScheduled = if (failureCode != null && RegistrationBackoff.isRegistrationFailure(failureCode)) {
                scheduleRegisterRetry(this, failureCode, false)
            } else {
                resetState()
                false
            }
            // A missing code is checked as 0. The retry hint is shown only when a retry was
            // actually scheduled.
            val showRetry = retryScheduled && !callbacks.isCredentialRejected(failureCode ?: 0)
            uiState.update {
                it.copy(
                    registrationStatus = if (retryScheduled) RegistrationStatus.RECONNECTING else RegistrationStatus.ERROR,
                    registrationCode = failureCode?.takeIf { code -> code in 100..699 },
                    accountMessage = if (showRetry) {
                        CallHelpers.getText("pr_reconnecting_241")
                    } else {
                        CallHelpers.registrationMessage(failureCode, it.networkAvailable)
                    },
                    accountMessageKind = if (showRetry) {
                        ResultKind.RECONNECTING
                    } else {
                        CallHelpers.connectionErrorType(failureCode, it.networkAvailable)
                    },
                )
            }
        }
    }

    /**
     * Stops the runtime of the previous registration (and a different current line, such as one a
     * save left) before a new one starts: their collectors are cancelled and each runtime is
     * closed, with [force] without unregistering first (closeConnection). The fields are cleared
     * only while they still hold the closed runtime. True when every runtime was closed.
     */
    private suspend fun stopPrevious(force: Boolean): Boolean {
        registrationEventsJob?.cancel(null)
        runtimeStateJob?.cancel(null)
        val previous = listOfNotNull(registrationRuntime, recoveryRuntime, activeAccount).distinct()
        var closedAll = true
        for (runtime in previous) {
            val outcome = withContext(NonCancellable) { closeConnection(runtime, force) }
            if (outcome.failureCode != 0) {
                closedAll = false
            }
            synchronized(stateLock) {
                if (activeAccount === runtime) activeAccount = null
                if (registrationRuntime === runtime) registrationRuntime = null
                if (recoveryRuntime === runtime) recoveryRuntime = null
            }
        }
        return closedAll
    }

    suspend fun handleCallEvent(runtime: SipAccountManager) {
        // The native waiting-call snapshot (768 bytes): runtime generation, call, account slot
        // 1..10, state 1..3 (1 ringing, 2 ended, 3 connected), end code, caller and connect time.
        val event = NativeSipBridge.INSTANCE.waitingSnapshot()
        // Events are ignored if they come from a runtime that is no longer current or carry
        // another session id.
        if (event == null || activeAccount !== runtime ||
            event.callHandle != runtime.statusView.value.generation
        ) {
            return
        }
        val eventKey = Pair(event.callHandle, event.startTime)
        if (handledCallEvents.contains(eventKey)) {
            return
        }
        // The snapshot's withheld flag (muted) marks an anonymous caller.
        val anonymous = event.muted
        val known = incomingCall
        // A new record is built only for a call not already held. Later events for the same call
        // reuse it.
        if (known == null || known.callId != event.startTime || known.generation != event.callHandle) {
            val accountId = accountIdAt(event.flags)
            val number = if (anonymous) null else CallHelpers.normalizeNumber(event.number)
            val contactName = AccountUtils.findName(contactsFor(accountId), number, anonymous)
            val displayName = if (anonymous) {
                CallUtils.getPrivateNumberText()
            } else {
                // Name fallback order: contact name, then the event's display name, then the
                // number, then the unknown label.
                contactName ?: CallHelpers.displayNameOrNull(event.displayName) ?: number ?: CallUtils.getUnknownNumberText()
            }
            // Mask bits 28 and 29 give the record a new audio state and a fresh notification
            // token; the native waiting token is the snapshot's call, for waitingAction.
            incomingCall = CallUiState(
                event.callHandle, event.startTime, 1L,
                number, number, contactName, displayName,
                CallDirection.INCOMING, CallState.RINGING,
                System.currentTimeMillis(), SystemClock.elapsedRealtime(), null,
                false, false, event.startTime, callEndHelper.isInManagedCall() == true, false, false, false, false,
                null, false, null, null, 0L, null, false, false, null, null, false, false,
                accountId, 268435456 or 536870912,
            )
            // Clears any override left from an earlier call before this call's filter decides.
            incomingEndCodeOverride = null
            val record = incomingCall!!
            if (state.value.callBlocking.isBlocked(number, anonymous)) {
                // The override is keyed by this record. When the end event for the rejected call
                // arrives, it reports 1002 instead of the SIP code.
                incomingEndCodeOverride = Pair(record.notificationToken, 1002)
                // The refused call's own frames are consumed here, so it is never shown as waiting.
                pendingCalls.add(event.callHandle to event.startTime)
                NativeSipBridge.waitingAction(event.callHandle, event.startTime, false)
            } else if (event.state == 1) {
                do {
                    val value = uiState.value
                } while (!uiState.compareAndSet(value, value.copy(waitingCall = record)))
                // Flag 32: a new post, not a refresh of a notification already shown.
                WaitingCallNotifier.postWaitingNotification(
                    waitingCallNotifier,
                    record,
                    CallHelpers.accountLabel(state.value, accountId),
                    state.value.call,
                    false,
                    record.waitingManagedCall,
                    32,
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
        if (callState == 3 && event.elapsedTime > 0L &&
            acceptedIncomingCall?.notificationToken == record.notificationToken && state.value.call == null
        ) {
            do {
                val value = uiState.value
                // activeCall is tested again inside the loop, because another writer may have set
                // it since the check above.
                val updated = if (value.call == null) {
                    value.copy(
                        call = record.copy(
                            activeSinceElapsedMillis = event.elapsedTime,
                            phase = CallState.ACTIVE
                        ),
                        waitingCall = null,
                        lastCallMessage = null,
                        lastCallMessageKind = NotificationCategory.GENERAL
                    )
                } else {
                    value
                }
            } while (!uiState.compareAndSet(value, updated))
        } else {
            // Any state other than 2 or a qualifying 3 leaves the call unmarked and the record
            // kept.
            if (event.state != 2) {
                return
            }
            // The override applies only if it was recorded for this exact record.
            val override = incomingEndCodeOverride?.takeIf { it.first == record.notificationToken }
            val endCode = if (override != null) {
                override.second
            } else {
                // 487 (Request Terminated) is reported as 408.
                if (event.lastResult == 487) 408 else event.lastResult
            }
            reportCallEnded(record, endCode)
            do {
                val value = uiState.value
                // The incoming slot is cleared only if it still holds this call.
                val updated = if (value.waitingCall?.notificationToken == record.notificationToken) {
                    value.copy(waitingCall = null)
                } else {
                    value
                }
            } while (!uiState.compareAndSet(value, updated))
        }
        waitingCallNotifier.cancelWaitingNotification()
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

    override val registrationState: StateFlow<*>
        get() = registrationFlow

    override val callState: StateFlow<ProductSipUiState>
        get() = state

    suspend fun applyAccountRegistration(
        endpoint: ProductEndpoint?,
        username: ByteArray?,
        password: ByteArray?,
        enable: Boolean,
        settings: ProductAccountSettings?
    ): Boolean {
        // Any failed check or thrown exception inside this block makes registered false instead of
        // propagating.
        val registered = runCatching {
            if (enable) {
                // Enabling needs all four values; a null makes check throw, so the attempt counts
                // as failed.
                check(endpoint != null && username != null && password != null && settings != null)
                credentialStore.saveCredentials(username, password)
                // The endpoint and settings are stored where registerLocked reads them.
                check(accountStore.saveEndpoint(endpoint, settings))
            } else {
                // The credential file is deleted inside its slot; the runtime is then stopped.
                credentialStore.runInSlot { credentialStore.clear() }
                check(stopPrevious(false))
            }
            // The bridge takes the settings only when enabling; disabling passes null, which
            // clears the presented name.
            check(applyBridgeAccount(if (enable) settings else null))
            syncAccounts()
        }.isSuccess
        // Failure and disabling share this path. State is reset only when no line is active, and a
        // successful disable shows UNREGISTERED while a failure shows ERROR.
        if (!registered || !enable) {
            if (activeAccount == null) {
                resetState()
                currentSettings = null
                uiState.update {
                    it.copy(
                        registrationStatus = if (registered) RegistrationStatus.UNREGISTERED else RegistrationStatus.ERROR
                    )
                }
            }
            return registered
        }
        uiState.update {
            it.copy(accountSaved = true, registrationStatus = RegistrationStatus.UNREGISTERED)
        }
        refreshRegistrationDefaults()
        // The default refresh is expected to set activeAccount; without it the registration counts as
        // failed.
        val line = activeAccount ?: return false
        // Only status 200 counts as registered.
        return awaitRegistrationStatus(line) == 200
    }

    suspend fun collectIncoming(runtime: SipAccountManager) {
        // Identity check, so a runtime that is no longer the active line never feeds incoming
        // frames. The loop ends when the runtime holds no further caller-id frame.
        if (activeAccount !== runtime || shuttingDown) {
            return
        }
        while (true) {
            val frame = runtime.readCallerId() ?: return
            handleIncomingCall(frame)
        }
    }

    fun silenceIncomingCall(runtime: SipAccountManager, call: CallUiState) {
        if (!canSwitchRoute(runtime, call, true)) {
            return
        }
        if (uiState.value.call?.notificationToken != call.notificationToken) {
            return
        }
        val notifier = incomingCallNotifier
        val callId = call.callId
        val accountId = call.generation
        val token = call.notificationToken
        // Lock order is notifier, then player. Taking them the other way elsewhere could deadlock.
        synchronized(notifier) {
            val alert = notifier.pendingCall
            // All three of callId, accountId and token must match, so a stale alert for an earlier
            // call is left alone.
            if (alert == null || alert.callId != callId || alert.generation != accountId || alert.token != token) {
                return
            }
            // The delayed first (audible) post is dropped; the repost below is quiet.
            notifier.handler.removeCallbacks(notifier.ringRunnable)
            notifier.ringScheduled = false
            val player = notifier.ringtonePlayer
            val key = CallKey(accountId, callId, token)
            synchronized(player) {
                // The player is stopped only if it is ringing for this exact call. Suppressed keeps
                // startRinging from playing again for it.
                if (player.currentCall == key && !player.suppressed) {
                    player.suppressed = true
                    player.stopRinging("SILENCE")
                }
            }
            // Forced and quiet: the notification stays, without ringtone or full screen.
            notifier.postNotification(true, true)
        }
    }

    fun startPendingCall(j1: Long) {
        val value = this.state.value
        val waitingCall = value.waitingCall
        if (waitingCall != null && (waitingCall.callId == j1)) {
            // Only the caller that flips the guard from false to true launches the answer, so
            // repeated taps answer once.
            if (this.answering.compareAndSet(false, true)) {
                this.scope.launch { runWaitingAnswer(waitingCall) }
            }
        }
    }

    fun buildAccountSnapshot(): RuntimeAccountPlan {
        val accounts = this.registry.loadAccounts().map { it as ProductAccount }
        val defaultSlot = this.registry.resolveDefaultSlot()
        val primary = accounts.firstOrNull { lookupResult ->
            lookupResult.slot == defaultSlot
        }
        // False only when a primary exists, does not receive calls, and there are other accounts.
        // For example, 3 accounts with a primary that has receivesCalls = false gives false; a
        // single such account still gives true.
        val isSingleAccount = !(primary != null && !primary.settings.receivesCalls && accounts.size > 1)
        // The primary is excluded by identity. With no primary, every account becomes an extra.
        val extras = accounts.filter { lookupResult ->
            lookupResult !== primary
        }.map { accountLookupResult ->
            val accountSettings = accountLookupResult.settings
            ExtraAccount(
                accountLookupResult.slot,
                accountSettings.accountId,
                accountLookupResult.endpoint,
                accountSettings.receivesCalls,
                accountSettings.presentedName,
                accountSettings.serviceProfile,
                accountSettings.internalNumbers,
                accountSettings.secondCallPolicy
            )
        }
        return RuntimeAccountPlan(
            primary,
            isSingleAccount,
            ArrayList(extras)
        )
    }

    override suspend fun shutdown(): Boolean {
        // Set first, so collectIncoming, canSwitchRoute and nativeRegistrationStatus refuse work
        // during teardown.
        this.shuttingDown = true
        withContext(Dispatchers.IO) { releaseIoResources() }
        val connectionPool = this.nsdHost
        connectionPool.handler.post(RegistrationTask(connectionPool, 1))
        resetState()
        synchronized(this.contactsObserver.lock) {
            this.contactsObserver.closed = true
            if (this.contactsObserver.observerRegistered) {
                this.contactsObserver.contentResolver.unregisterContentObserver(this.contactsObserver.contentObserver)
            }
            this.contactsObserver.observerRegistered = false
            this.contactsObserver.cancellationSignal?.cancel()
            this.contactsObserver.pendingCache.clear()
            val f1 = this.contactsObserver.stateFlow
            // Bumping generation lets collectors of status see a new value even if the other
            // fields are unchanged.
            val current = this.contactsObserver.state.value as ContactLookupStatus
            val a0 = ContactLookupStatus.copy(current, current.revision + 1L, 3)
            f1.value = a0
        }
        val cleanupJob = this.scope.launch { unregisterAllAccounts() }
        // Unregistering is waited on for at most 5 s. After that, shutdown carries on without
        // cancelling the job.
        withTimeoutOrNull(5000L) { cleanupJob.join() }
        this.incomingCallNotifier.cancelRinging()
        withContext(Dispatchers.Main.immediate) { releaseMainThreadResources() }
        // Reports false if native shutdown does not finish within 5 s.
        return withTimeoutOrNull(5000L) { awaitNativeShutdown() } ?: false
    }

    /** The runtimes shutdown closes: the current line and any registration or recovery runtime. */
    private fun shutdownRuntimes(): List<SipAccountManager> =
        listOfNotNull(activeAccount, registrationRuntime, recoveryRuntime).distinct()

    /** Shutdown's blocking work (IO dispatcher): stops recording and closes the SIP trace. */
    private fun releaseIoResources() {
        recordingController.stopAndWait(2000L)
        diagnostics.closeTrace()
    }

    /**
     * Unregisters and closes each runtime. The extra accounts are slots of the same runtime, so
     * they go with it. A failing close does not stop the others.
     */
    private suspend fun unregisterAllAccounts() {
        for (runtime in shutdownRuntimes()) {
            runCatching { closeConnection(runtime, false) }
        }
    }

    /** Shutdown's main-thread work: the waiting-call notification and the microphone foreground. */
    private suspend fun releaseMainThreadResources() {
        waitingCallNotifier.cancelWaitingNotification()
        activeAudioRequest.get()?.let { releaseAudioRequest(it) }
    }

    /**
     * Waits until every runtime reports CLOSED or STOPPED, then forgets the line. True once all
     * have; a runtime that never gets there keeps the caller waiting (shutdown bounds the wait).
     */
    private suspend fun awaitNativeShutdown(): Boolean {
        for (runtime in shutdownRuntimes()) {
            runtime.statusView.first { it.phase == RegistrationPhase.CLOSED || it.phase == RegistrationPhase.STOPPED }
        }
        activeAccount = null
        return true
    }

    fun startAccount(input: AccountInput) {
        val availability = input.options
        // A null availability means no restriction.
        if (availability != null && !availability.isValid()) {
            return
        }
        val endpoint = endpointFrom(input)
        val username = input.login.toByteArray(StandardCharsets.UTF_8)
        // The save may put the stored password in its place; it wipes whatever the reference holds.
        val password = Ref.ObjectRef<ByteArray>()
        password.element = input.password.toByteArray(StandardCharsets.UTF_8)
        scope.launch {
            SaveProductAccountCoroutine(this@CallManager, endpoint, username, password, input).run()
        }
    }

    suspend fun endCallSession(runtime: SipAccountManager, accountId: Long, callId: Long) {
        if (activeAccount !== runtime) {
            return
        }
        synchronized(callLock) {
            // The pending call is (runtime, generation, call id).
            val pending = pendingResult
            if (pending != null && pending.first === runtime && pending.second == accountId && pending.third == callId) {
                pendingResult = null
            }
        }
        val guard = activeAudioRequest.get()
        if (guard != null && guard.matches(accountId, callId)) {
            releaseAudioRequest(guard)
        }
        val active = uiState.value.call
        // Another call is active, so this end must not touch its notifier or state. With no active
        // call it continues.
        if (active != null && (active.generation != accountId || active.callId != callId)) {
            return
        }
        incomingCallNotifier.cancelRinging()
        synchronized(closedCalls) {
            // This return leaves the whole function, so non-positive ids never reach the hang-up or
            // the restart.
            if (accountId <= 0L || callId <= 0L) {
                return
            }
            // A key that is already closed returns here, so the hang-up and the restart run once per
            // call.
            if (!closedCalls.add(Pair(accountId, callId))) {
                return
            }
            // Keep only the most recently closed calls.
            while (closedCalls.size > MAX_CLOSED_TOKENS) {
                val iterator = closedCalls.iterator()
                iterator.next()
                iterator.remove()
            }
        }
        lastEventTime = 0L
        // A failing hang-up is ignored; the call is already recorded as closed.
        runCatching { runtime.hangup(callId) }
        // A REGISTER retry held back while the call ran, or a deferred account restart, runs now.
        if (registerRetryPending || restartPending) {
            onAccountsChanged(null, false)
        }
    }

    fun restartAccount(tag: String?, input: AccountInput) {
        val endpoint = endpointFrom(input)
        val username = input.login.toByteArray(StandardCharsets.UTF_8)
        val password = input.password.toByteArray(StandardCharsets.UTF_8)
        scope.launch { reregisterWithCredentials(username, password, tag, endpoint, input) }
    }

    fun nativeRegistrationStatus(): Int {
        val value = uiState.value
        if (!shuttingDown) {
            val registration = value.registrationStatus
            // A native status is read only while registration is in progress or up and no call is
            // active.
            if ((registration == RegistrationStatus.REGISTERED ||
                    registration == RegistrationStatus.REGISTERING ||
                    registration == RegistrationStatus.RECONNECTING) && value.call == null
            ) {
                val line = activeAccount
                if (line != null && !line.closed && !line.closing && !line.failed) {
                    val account = line.transport as? FrameSession
                    if (account != null && !account.closed) {
                        val handle = account.nativeHandle
                        // A zero handle is never passed to the native side.
                        if (handle != 0L) {
                            return NativeSipBridge.productKeepalive(handle)
                        }
                    }
                }
            }
        }
        // -3 covers every other case: shutting down, an active call, or no usable line or account.
        return -3
    }

    fun hangUpCall(id: Long, message: String?, details: CallUiState?) {
        // The request is ignored unless details describe the same call id.
        if (details != null && details.callId == id) {
            uiState.update { state ->
                var next = state
                val active = state.call
                // The hang-up is marked on the call (localEndRequested) only when account and token
                // also match the active call.
                if (active != null && active.callId == id && active.accountId == details.accountId &&
                    active.notificationToken == details.notificationToken
                ) {
                    next = state.copy(call = active.copy(localEndRequested = true))
                }
                next
            }
            requestCallControl(id, false, "HANGUP", message, details) { runtime -> runtime.hangup(id).result }
        }
    }

    override fun setTransientLoading(loading: Boolean) {
        uiState.update { it.copy(accountOperationInProgress = loading) }
    }

    fun canSwitchRoute(runtime: SipAccountManager, call: CallUiState, requireRinging: Boolean): Boolean {
        val active = uiState.value.call
        // Identity check, so only the current line may switch route, and never during shutdown.
        if (active != null && !shuttingDown && activeAccount === runtime) {
            // A call belongs to the runtime generation it was created in.
            val runtimeGeneration = runtime.statusView.value.generation
            val generation = call.generation
            if (runtimeGeneration == generation && active.generation == generation) {
                val activeCallId = active.callId
                val callId = call.callId
                // Calls already recorded as closed cannot switch route.
                if (activeCallId == callId && !isCallClosed(generation, callId)) {
                    // With requireRinging, only an incoming call in RINGING or CONNECTING
                    // qualifies. Otherwise any phase but ENDING does.
                    if (requireRinging) {
                        if (active.direction != CallDirection.INCOMING) {
                            return false
                        }
                        val phase = active.phase
                        if (phase != CallState.RINGING && phase != CallState.CONNECTING) {
                            return false
                        }
                    } else if (active.phase == CallState.ENDING) {
                        return false
                    }
                    return true
                }
            }
        }
        return false
    }

    /** MainActivity and the service report whether the app is exempt from battery optimisation. */
    fun setBatteryOptimizationIgnored(ignored: Boolean) {
        uiState.update { it.copy(batteryOptimizationIgnored = ignored) }
    }

    fun setDoNotDisturb(enabled: Boolean): Boolean {
        synchronized(lock) {
            val settingsRepo = settingsStore
            // The preference is committed synchronously. The UI state and notifier are only
            // changed after the write succeeded.
            val saved = if (settingsRepo.preferences.edit().putBoolean("do-not-disturb", enabled).commit()) {
                settingsRepo.snapshot()
            } else {
                null
            }
            if (saved == null) return false
            val notifier = incomingCallNotifier
            // The notifier lock is taken while lock is held. Any other code that nests these two
            // locks must take them in the same order.
            synchronized(notifier) {
                if (notifier.silent != enabled) {
                    // The notifier's silent flag is the do-not-disturb switch: every incoming
                    // notification is posted silent while it is set.
                    notifier.silent = enabled
                    notifier.ringtonePlayer.stopRinging("DO_NOT_DISTURB")
                    IncomingCallNotifier.postNotificationWithFlags(notifier, 2)
                }
            }
            uiState.update { current ->
                // A ringing incoming call stops ringing once do-not-disturb is switched on.
                val call = current.call?.let { call ->
                    if (enabled && call.direction == CallDirection.INCOMING && call.phase == CallState.RINGING) {
                        call.copy(silencedByDoNotDisturb = true)
                    } else {
                        call
                    }
                }
                current.copy(call = call, settings = saved)
            }
            return true
        }
    }

    fun isActiveSession(callId: Long, line: SipAccountManager?): Boolean {
        // activeSession is read once so the checks below all see the same session. Both
        // activeSessionId and the session's own arm count must match, and the session must still
        // be pending (onNetworkChanged stores the count as activeSessionId). A null line matches
        // any line, and otherwise the line must be the same instance.
        val session = activeSession
        if (session != null && activeSessionId == callId) {
            val active = synchronized(session) { session.pending }
            if (active) {
                val sessionCallId = synchronized(session) { session.count }
                if (sessionCallId == callId && (line == null || activeAccount === line)) {
                    return true
                }
            }
        }
        return false
    }

    fun setInCall(inCall: Boolean) {
        this.inCall = inCall
        val notifier = incomingCallNotifier
        // While the app is in view the notifier rings in the background only (backgroundRinging:
        // an unlocked screen gets the silent mode, the call screen is shown instead).
        synchronized(notifier) {
            if (notifier.backgroundRinging != inCall) {
                notifier.backgroundRinging = inCall
            }
        }
        // Microphone recovery is attempted only when entering a call, and only for an owner that
        // has not finished.
        if (inCall) {
            val owner = activeAudioRequest.get()?.takeUnless { it.isClosed() }
            if (owner != null) {
                scope.launch { recoverMicrophone(owner) }
            }
        }
    }

    /**
     * Re-applies the microphone foreground of [owner] now that the app is in view (Android starts
     * a microphone foreground service only then; restoreState logs the outcome), and then shows
     * or clears the microphone warning for the result.
     */
    private suspend fun recoverMicrophone(owner: CallGuard) {
        owner.restoreState(appContext)
        refreshMicrophoneError()
    }

    fun requestCallControl(
        callId: Long,
        force: Boolean,
        action: String,
        source: String?,
        call: CallUiState?,
        callback: suspend (SipAccountManager) -> Int
    ) {
        // Call ids of zero or less are ignored. A request is also dropped silently when the call
        // no longer matches callId or no account is active.
        if (callId > 0L) {
            val target = (call ?: state.value.call)?.takeIf { it.callId == callId } ?: return
            val line = activeAccount ?: return
            logCallControl(action, source, "REQUESTED", target.generation, callId, 0)
            scope.launch { performCallControl(line, target, callId, action, source, force, callback) }
        }
    }

    /**
     * Runs one in-call control (hang-up, mute, DTMF ...) that requestCallControl accepted, on the
     * line that was active then. Unless forced, it runs only while that line still owns the call
     * and the call is not ending (canSwitchRoute). The outcome is logged, and a non-zero result is
     * shown for the call (showActionResult).
     */
    private suspend fun performCallControl(
        line: SipAccountManager,
        call: CallUiState,
        callId: Long,
        action: String,
        source: String?,
        force: Boolean,
        control: suspend (SipAccountManager) -> Int,
    ) {
        if (!force && !canSwitchRoute(line, call, false)) {
            logCallControl(action, source, "STALE", call.generation, callId, 0)
            return
        }
        val result = control(line)
        logCallControl(action, source, if (result == 0) "SUBMITTED" else "FAILED", call.generation, callId, result)
        if (result != 0) {
            showActionResult(call, result)
        }
    }

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    fun loadAccountOverview(): RecordingAccountSnapshot? {
        val entitlements = recordingEntitlements
        return runCatching {
            val accounts = registry.loadAccounts().map { it as ProductAccount }
            val version = entitlements.trustedTimeMs()
            val staleIds = LinkedHashSet<String>()
            val details = LinkedHashMap<String, Any>()
            for (entry in accounts) {
                // Each account is audited inside its own runCatching, so one failing store leaves
                // the rest of the overview intact. A failure outside this loop makes the whole
                // result null.
                runCatching {
                    val store = CredentialStore(appContext, entry.slot)
                    val audit = ChangeSetUpdater(entry, version, staleIds, details)
                    store.runForSlot(audit)
                }
            }
            // markChanged is called only when at least one account reported a stale id.
            if (staleIds.isNotEmpty()) {
                entitlements.markChanged()
            }
            val accountSettings = accounts.map { it.settings }
            val defaultEntry = accounts.firstOrNull { it.isDefault }
            val selection = CallAccounts(
                accountSettings.mapIndexed { index, settings ->
                    CallAccountSummary(
                        settings.accountId, AccountUtils.accountName(settings, index + 1),
                        settings.myNumbers.isNotEmpty(), settings.internalNumbers.cityNumber,
                    )
                },
                defaultEntry?.settings?.accountId,
            )
            val summaries = CallHelpers.toAccountEntries(accounts)
            RecordingAccountSnapshot(selection, summaries, staleIds, details)
        }.getOrNull()
    }

    fun logCallControl(action: String?, source: String?, stage: String?, generation: Long, callId: Long, result: Int) {
        logMessage("CALL_CONTROL action=$action source=$source stage=$stage generation=$generation call=$callId result=$result")
    }

    fun setNetworkAvailable(available: Boolean) {
        uiState.update { current ->
            val lostNetwork = !available && current.networkAvailable
            // Losing the network sets NO_NETWORK unless registration is already in ERROR.
            // Regaining it clears only a NO_NETWORK code, so other codes and messages survive the
            // round trip.
            val code = if (!available && current.registrationStatus != RegistrationStatus.ERROR) {
                ResultKind.NO_NETWORK
            } else if (available && current.accountMessageKind == ResultKind.NO_NETWORK) {
                ResultKind.GENERAL
            } else {
                current.accountMessageKind
            }
            val message = if (!available && current.registrationStatus != RegistrationStatus.ERROR) {
                CallHelpers.notConnectedMessage()
            } else if (available && current.accountMessageKind == ResultKind.NO_NETWORK) {
                null
            } else {
                current.accountMessage
            }
            // An event is added, newest first, only on the transition from available to
            // unavailable. Repeated false calls add nothing.
            val events = if (lostNetwork) {
                listOf(registrationResult(null, false)) + (current.registrationEvents ?: emptyList<Any>())
            } else {
                current.registrationEvents
            }
            current.copy(
                accountMessage = message,
                accountMessageKind = code,
                registrationEvents = events,
                networkAvailable = available
            )
        }
    }

    fun logMessage(message: String?) {
        ProductEventJournal.get(appContext).logEvent(message)
    }

    fun setNativeOption(value: String): Boolean {
        // tryLock is used because this function does not suspend. A concurrent settings change
        // makes this call return false instead of waiting. The finally block releases the lock on
        // every early return.
        if (!mutex.tryLock()) {
            return false
        }
        try {
            if (shuttingDown || state.value.registrationStatus != RegistrationStatus.REGISTERED || state.value.accountOperationInProgress || state.value.accountDeletionPending) {
                return false
            }
            val normalized = CallHelpers.validateDisplayName(value) ?: return false
            if (!NativeSipBridge.setDisplayName(normalized)) {
                return false
            }
            val settingsRepo = settingsStore
            val store = settingsRepo.accountStore
            // Mask 4604 keeps every other field of the stored account, managedPassword included.
            val saved = if (store.updateAccount { current ->
                    ProductAccountSettings.copy(current as ProductAccountSettings, normalized, null, null, null, null, null, false, null, 4604)
                }) {
                settingsRepo.snapshot()
            } else {
                null
            }
            if (saved == null) {
                // Restore the native layer to the value that is still stored.
                NativeSipBridge.setDisplayName(state.value.settings.presentedName)
                return false
            }
            uiState.update { it.copy(settings = saved) }
            account = accountStore.loadAccount()
        } finally {
            mutex.unlock()
        }
        return true
    }

    @JvmName("getMicrophoneWarning")
    fun microphoneWarning(): String? {
        // The call's audio request holds the microphone while its foreground is applied (isActive).
        val owner = activeAudioRequest.get()
        if (owner != null && !owner.isClosed() && !owner.isActive()) {
            return CallHelpers.localizedString("pr_the_call_microphone_is_unavailable_reopen")
        }
        return null
    }

    fun setNativeOptionForAccount(accountId: String?, value: String): Boolean {
        val entry = accountId?.let { registry.findAccount(it) }
        // An unknown id falls back to the current account only when the id is null or is the
        // selected one. Otherwise the call returns false.
        if (entry == null) {
            if (accountId == null || accountId == uiState.value.primaryAccountId) {
                return setNativeOption(value)
            }
        } else if (!state.value.accountOperationInProgress && !state.value.numberCheckInProgress && !state.value.accountDeletionPending) {
            val store = registry.accountForSlot(entry.slot)
            // Mask 4604 keeps every other field of the stored account, managedPassword included.
            if (store.updateAccount { current ->
                    ProductAccountSettings.copy(current as ProductAccountSettings, value, null, null, null, null, null, false, null, 4604)
                }) {
                syncAccounts()
                refreshRegistration()
                return true
            }
        }
        return false
    }

    fun accountLabel(): String {
        // If the store cannot be read, the localized generic account name is returned.
        val label = runCatching {
            val store = credentialStore
            // The credentials are wiped when query returns, so the login is copied into a String.
            store.query { credentials -> String((credentials as LoadedCredentials).login, StandardCharsets.UTF_8) } as String
        }
        val fallback = CallHelpers.localizedString("pr_sip_account")
        return label.getOrElse { fallback }
    }

    fun setSecondCallPolicy(policy: SecondCallPolicy) {
        val code = ResultKind.GENERAL
        // When another settings change holds the mutex, the request is dropped and the user gets a
        // message instead of a blocking wait.
        if (!mutex.tryLock()) {
            uiState.update {
                it.copy(
                    accountMessage = CallHelpers.localizedString("pr_the_second_call_setting_was_not"),
                    accountMessageKind = code
                )
            }
            return
        }
        try {
            if (!shuttingDown && state.value.registrationStatus == RegistrationStatus.REGISTERED && !state.value.accountOperationInProgress && !state.value.accountDeletionPending) {
                val settingsRepo = settingsStore
                val store = settingsRepo.accountStore
                // Mask 4574 keeps every other field of the stored account, managedPassword included.
                val saved = if (store.updateAccount { current ->
                        ProductAccountSettings.copy(current as ProductAccountSettings, null, null, null, null, policy, null, false, null, 4574)
                    }) {
                    settingsRepo.snapshot()
                } else {
                    null
                }
                if (saved != null) {
                    account = accountStore.loadAccount()
                    NativeSipBridge.waitingPolicy(1, policy == SecondCallPolicy.NOTIFY)
                }
                uiState.update {
                    if (saved != null) {
                        it.copy(
                            accountMessage = CallHelpers.localizedString("pr_second_call_setting_saved"),
                            accountMessageKind = code,
                            settings = saved
                        )
                    } else {
                        it.copy(
                            accountMessage = CallHelpers.localizedString("pr_could_not_save_the_second_call"),
                            accountMessageKind = code
                        )
                    }
                }
            } else {
                uiState.update {
                    it.copy(
                        accountMessage = CallHelpers.localizedString("pr_the_second_call_setting_was_not_195"),
                        accountMessageKind = code
                    )
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * What the screen shows for [call]: its name (as displayNameFor names the call, keyed by
     * generation and call id) and, while contact names are switched on in the settings, the
     * call's contact as a suggestion (its name and number).
     */
    fun displayInfo(call: CallUiState?): Pair<String?, ContactSuggestion?> {
        val current = state.value
        var contact: ContactSuggestion? = null
        val name = call?.let { displayNameFor(app.history.CallRecord(it.generation, it.callId, 0)) }
        if (call != null) {
            val contactName = call.contactName
            val number = call.number ?: call.address
            if (contactName != null && number != null && current.settings?.contactNames == true) {
                contact = ContactSuggestion(contactName, number, null)
            }
        }
        return Pair(name, contact)
    }

    fun setCallNotice(message: String?, kind: NotificationCategory) {
        uiState.update { current ->
            if (message == null) {
                // Clearing a transfer-result notice also moves the transfer view past the result.
                // Any other notice leaves the view unchanged.
                val view = if (current.lastCallMessage != null && current.lastCallMessageKind == NotificationCategory.TRANSFER_RESULT) {
                    CallStateKt.transferResultIdentity(current)
                } else {
                    current.dismissedTransferResult
                }
                current.copy(lastCallMessage = null, lastCallMessageKind = NotificationCategory.GENERAL, dismissedTransferResult = view)
            } else {
                current.copy(lastCallMessage = message, lastCallMessageKind = kind)
            }
        }
    }

    fun watchActiveCall(call: CallUiState) {
        val key = Pair(call.generation, call.callId)
        // The monitor is keyed by generation and call id. It restarts only for a newly active
        // call, and the previous job is cancelled first.
        if (call.phase == CallState.ACTIVE && monitoredCall != key) {
            monitoredCall = key
            keepAliveJob?.cancel(null)
            keepAliveJob = scope.launch { monitorActiveCall(key) }
        }
    }

    /**
     * Watches the active call [key] for as long as it is the shown ACTIVE call: every
     * ACTIVE_CALL_CHECK_MS it checks whether the call's audio input was lost
     * (needsAudioInputRecovery: the call's audio request holds the microphone, the audio mode is
     * still in communication, but no input is available) and then runs the audio-input recovery
     * for it (placeCall). When the call ends or is replaced, monitoredCall is cleared so a later
     * active call gets its own monitor.
     */
    private suspend fun monitorActiveCall(key: Pair<Long, Long>) {
        val isMonitored = { call: CallUiState? ->
            call != null && call.generation == key.first && call.callId == key.second && call.phase == CallState.ACTIVE
        }
        try {
            while (true) {
                // The wait ends early once the call is no longer the shown active call.
                val left = withTimeoutOrNull(ACTIVE_CALL_CHECK_MS) { state.first { !isMonitored(it.call) } }
                if (left != null) return
                val call = state.value.call?.takeIf { isMonitored(it) } ?: return
                val guard = activeAudioRequest.get()?.takeIf { it.matches(key.first, key.second) && !it.isClosed() } ?: continue
                val line = activeAccount ?: continue
                val audioManager = appContext.getSystemService(AudioManager::class.java) ?: continue
                if (needsAudioInputRecovery(guard, audioManager, this)) {
                    placeCall(this, line, call, "TELECOM")
                }
            }
        } finally {
            if (monitoredCall == key) {
                monitoredCall = null
            }
        }
    }

    fun writeDiagnostics(force: Boolean): Boolean {
        val contacts = contactsObserver
        // Contact lookup statistics are only written for debuggable builds.
        if ((contacts.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            val text = synchronized(contacts.lock) {
                val access = contacts.state.value as ContactLookupStatus
                "queries=" + contacts.queries + "\ncache_hits=" + contacts.cacheHits + "\nobserver_changes=" + contacts.observerChanges +
                    "\nenabled=" + access.requestedEnabled + "\ngranted=" + access.permissionGranted + "\n"
            }
            // A failed write of the statistics file is ignored, and the rest of the diagnostics
            // still runs.
            runCatching {
                File(contacts.appContext.noBackupFilesDir, "contact-lookup-stats.txt").writeText(text, Charsets.UTF_8)
            }
        }
        val recorder = diagnostics
        // These flags are copied before entering the recorder lock, so all three files are
        // formatted from one reading of them.
        val startedFlag = started
        val outputFlag = hasOutputStream
        var written = false
        synchronized(recorder) {
            if (recorder.traceActive) {
                val inviteComplete = NativeSipBridge.INSTANCE.inviteCompleteReadbackProbe()
                val rtpStats = NativeSipBridge.rtpStats()
                val aaudioStats = NativeSipBridge.audioStats()
                // && binds tighter than ||. Writing is skipped when it is not forced and the
                // recorder declines, or when any native read returned null. In both branches the
                // buffers that were returned are zeroed.
                if (!force && !recorder.closeTrace() || inviteComplete == null || rtpStats == null || aaudioStats == null) {
                    rtpStats?.fill(0L)
                    aaudioStats?.fill(0L)
                } else {
                    try {
                        // The writes short-circuit, so after the first failed file the rest are
                        // skipped. The method reports true only when all three files were written.
                        if (recorder.writePrivateFile("Z019-product-rtp-stats.txt", DiagnosticsRecorder.formatStreamStats(rtpStats))
                            && recorder.writePrivateFile("Z019-product-aaudio-stats.txt", DiagnosticsRecorder.formatAudioStats(aaudioStats, startedFlag, outputFlag))
                            && recorder.writePrivateFile(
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

    override fun applyRegistrationResult(outcome: SaveOutcome, push: Boolean) {
        applyPendingState()
        uiState.update {
            when (outcome) {
                is SavedMessage -> {
                    if (push) {
                        it.copy(
                            accountSaveRevision = it.accountSaveRevision + 1L,
                            accountMessage = outcome.message,
                            accountMessageKind = ResultKind.OPERATION_SUCCESS,
                        )
                    } else {
                        it.copy(
                            accountMessage = outcome.message,
                            accountMessageKind = ResultKind.OPERATION_SUCCESS,
                        )
                    }
                }
                is RejectedResult -> it.copy(
                    accountMessage = outcome.message,
                    accountMessageKind = ResultKind.GENERAL,
                )
                else -> it
            }
        }
    }

    suspend fun dispatchCall(entry: CallHistoryEntry): Boolean =
        withContext(NonCancellable) {
            recordCallEntry(entry)
        }

    suspend fun reportCallEnded(call: CallUiState, statusCode: Int): Boolean {
        val tracker = requestCache
        // When the tracker does not accept this generation and call id pair, the call counts as
        // already reported and true is returned without writing history.
        if (!tracker.registerPair(call.generation, call.callId)) {
            return true
        }
        val now = SystemClock.elapsedRealtime()
        // Details come from originalCall when present, and fall back to the call itself.
        val source = call.historyOrigin ?: call
        val connectedAt: Number? = source.activeSinceElapsedMillis
        // An incoming call has no dialled address: its caller's number is the one the caller ID set.
        val number = CallHelpers.formatNumber(source.address ?: source.number) ?: ""
        val name = source.contactName ?: source.directoryName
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
        val reportedCode = if (incoming && !answered &&
            statusCode in listOf(0, 2, 3, 9, 408, 487)
        ) 1003 else statusCode
        // The entry carries the call's route, transfer and DDI details and its account.
        val entry = CallHistoryEntry(
            number,
            source.direction,
            source.startedAtEpochMillis,
            durationSeconds,
            reportedCode,
            contactName,
            source.cityRoute,
            source.transferredBy,
            false,
            source.transferredOperationId != 0L,
            source.ddiDestination,
            source.accountId,
        )
        // If dispatching fails, the pair is removed again so a later attempt for the same call can
        // report it instead of being skipped as a duplicate.
        val reported = dispatchCall(entry)
        if (!reported) {
            synchronized(tracker) {
                tracker.accepted.remove(RequestPair(call.generation, call.callId))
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

    // An outgoing call that never connected: its history entry has no duration, no route,
    // transfer or DDI details, and the name the call was shown with as its label.
    suspend fun startOutgoingCall(call: CallUiState, statusCode: Int): Boolean = dispatchCall(
        CallHistoryEntry(
            call.number,
            CallDirection.OUTGOING,
            call.startedAtEpochMillis,
            0L,
            statusCode,
            call.contactName ?: call.directoryName,
            false,
            null,
            false,
            false,
            null,
            call.accountId,
        )
    )

    fun updateAccount(update: AccountUpdate): Boolean {
        val store = accountStore
        // With no current account there is nothing to update, and the call reports success.
        val account = store.loadAccount() ?: return true
        val change = update.configChange
        var saved: Boolean
        var changed: Boolean
        if (change != null) {
            // A missing config fails the whole update before the name or enabled flag is touched.
            val config = store.loadEndpoint() ?: return false
            saved = store.saveEndpoint(config, change(account))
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
            } else if (name != account.label) {
                // The transaction sits left of && so it always runs, even when an earlier step has
                // already failed. Mask 4542 keeps every field but the label.
                saved = store.updateAccount { current ->
                    ProductAccountSettings.copy(
                        current as ProductAccountSettings, null, null, null, null, null, name, false, null, 4542,
                    )
                } && saved
                changed = true
            }
        }
        val enabled = update.enabled
        val newEnabled = if (enabled != null && enabled != account.receivesCalls) enabled else null
        if (newEnabled != null) {
            // Mask 4478 keeps every field but receivesCalls.
            saved = store.updateAccount { current ->
                ProductAccountSettings.copy(
                    current as ProductAccountSettings, null, null, null, null, null, null, newEnabled, null, 4478,
                )
            } && saved
            changed = true
        }
        // State is refreshed and the accounts re-read only after a real change. Unchanged name or
        // enabled values do not count, but a config change counts even if its save failed.
        if (changed) {
            applyPendingState()
            onAccountsChanged(account.accountId, false)
        }
        return saved
    }

    suspend fun reportIncomingCall(frame: SipCallFrame, number: String, statusCode: Int, timestamp: Long): Boolean {
        if (!requestCache.registerPair(frame.generation, frame.callId)) return true
        // The account the call came in on is recorded as the entry's account.
        val entry = CallHistoryEntry(
            number,
            if (frame.direction == 1) CallDirection.INCOMING else CallDirection.OUTGOING,
            timestamp,
            0L,
            statusCode,
            null,
            false,
            null,
            false,
            false,
            null,
            resolveMessage(activeAccount, frame.generation, frame.callId),
        )
        val result = dispatchCall(entry)
        if (!result) {
            val tracker = requestCache
            synchronized(tracker) {
                tracker.accepted.remove(RequestPair(frame.generation, frame.callId))
            }
        }
        return result
    }

    /**
     * The id of the account that call [callId] of runtime generation [generation] came in on:
     * the runtime reports the call's account slot (SipAccountManager.queryCall). Null without a
     * runtime, for a call of another generation, or when the slot is unknown.
     */
    fun resolveMessage(manager: SipAccountManager?, generation: Long, callId: Long): String? {
        val runtime = manager ?: return null
        if (runtime.statusView.value.generation != generation) {
            return null
        }
        return accountIdAt(runtime.queryCall(callId))
    }

    /**
     * The account in runtime slot [slot]: slot 1 is the primary account, 2..10 the extra accounts
     * as AccountResolver numbered them. Null for 0 or a slot no stored account holds.
     */
    fun accountIdAt(slot: Int): String? {
        if (slot == 1) {
            return state.value.primaryAccountId
        }
        if (slot !in 2..10) {
            return null
        }
        val accounts = runCatching { registry.loadAccounts() }.getOrNull() ?: return null
        return accounts.map { (it as ProductAccount).settings.accountId }
            .firstOrNull { accountResolver.resolveIndex(it) == slot }
    }

    fun applyBridgeAccount(account: ProductAccountSettings?): Boolean {
        val mode = account?.secondCallPolicy
        // The bridge is configured only when waitingPolicy returns 0. The account is stored only if
        // the identity and the network info are both accepted too.
        if (NativeSipBridge.waitingPolicy(1, mode == SecondCallPolicy.NOTIFY) == 0) {
            val identity = account?.presentedName
            // A null account clears the presented name to an empty string. Network info is not
            // pushed if setDisplayName fails.
            if (NativeSipBridge.setDisplayName(identity ?: "") && pushNetworkInfo(account, null, null, null)) {
                bridgeAccount = account
                return true
            }
        }
        return false
    }

    suspend fun runWatchdog(action: SipServiceSupplier): Boolean = watchdogMutex.withLock {
        val value = uiState.value
        val summary = value.registrationSummary
        // action() is last, so it runs only when every other check passes: idle, saved, not being
        // deleted, with receiving accounts but not already registered with one.
        val valid = !shuttingDown && value.accountSaved &&
            !value.accountDeletionPending && value.call == null &&
            summary.receivingAccounts > 0 &&
            !(summary.runtimeStatus == RegistrationStatus.REGISTERED && summary.receivingRegistered > 0) &&
            action.invoke() as Boolean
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
            refreshRegistrationDefaults(retry = true)
        }
        valid
    }

    suspend fun awaitRegistrationStatus(account: SipAccountManager): Int {
        // Waits at most 35 s. On timeout, or when neither result is set, -15 is returned.
        // The wait ends at the first registration result, or when the runtime fails, loses its
        // backend or closes (RegistrationDownCheck, with no baseline).
        val result: SipRuntimeState? = withTimeoutOrNull(35000L) {
            @Suppress("UNCHECKED_CAST")
            account.statusView.first(RegistrationDownCheck(-1L, null) as suspend (SipRuntimeState) -> Boolean)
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
            if (!uiState.value.accountSaved) {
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
                activeAccount = null
                uiState.update {
                    it.copy(
                        accountMessageKind = if (hasNetwork) ResultKind.RECONNECTING else ResultKind.NO_NETWORK,
                        accountMessage = if (hasNetwork) {
                            CallHelpers.getText("pr_reconnecting_after_a_network_change")
                        } else {
                            CallHelpers.notConnectedMessage()
                        },
                        registrationStatus = RegistrationStatus.RECONNECTING,
                        registrationEvents = if (isFirstChange) {
                            // The newest event goes first.
                            listOf(
                                RegistrationEvent(
                                    System.currentTimeMillis(),
                                    RegistrationOutcome.NETWORK_CHANGE,
                                    null,
                                    CallHelpers.getText("pr_network_changed_reconnecting"),
                                ),
                            ) + (it.registrationEvents ?: emptyList<Any>())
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

    /**
     * The registration part of onNetworkChanged: while the network-recovery session [sessionId]
     * is still the active one, the previous runtime is stopped and registration starts again as a
     * retry (registerLocked), under the manager's mutex.
     */
    private suspend fun reconnectAfterNetworkChange(sessionId: Long) {
        mutex.withLock {
            if (shuttingDown || activeSessionId != sessionId) return@withLock
            refreshRegistrationDefaults(recoveryId = sessionId, retry = true, forceStop = true)
        }
    }

    fun listCallIds(): ArrayList<String> {
        val value = state.value
        val contacts = CallHelpers.getContactsForCall(value, value.call)
        return contacts.mapTo(ArrayList(contacts.size)) { (it as AccountDirectoryEntry).entry.phoneNumber }
    }

    fun getRegisteredSession(requirePermissions: Boolean): SipAccountManager? {
        val value = uiState.value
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
        uiState.update { it.copy(lastCallMessage = message, lastCallMessageKind = NotificationCategory.GENERAL) }
        return null
    }

    fun applyPendingState() {
        // Without a snapshot the state is left unchanged.
        val m1 = loadAccountOverview() ?: return
        uiState.update {
            it.copy(
                recordingUnlockedAccounts = m1.unlocked,
                recordingValidUntilByAccount = m1.until,
                recordingEverAvailable = recordingEntitlements.everAvailable,
                recordingNowEpochMs = recordingEntitlements.trustedTimeMs(),
                callAccounts = m1.calls,
                accountList = m1.entries,
            )
        }
    }

    fun refreshEventFlag() = contactsObserver.update(state.value.settings.contactNames)

    fun resolveAccount(id: String?): ProductAccountSettings? {
        val current = sipAccount
        // A null id, or one equal to the current account's id, returns the current account without
        // a repository lookup. An exception from find is swallowed and gives null.
        if (id != null && id != current?.accountId) {
            return runCatching { registry.findAccount(id)?.settings }.getOrNull()
        }
        return current
    }

    fun displayNameFor(record: app.history.CallRecord): String? {
        // Codes 1..10 are runtime account slots (1 the primary account, 2..10 the extra ones), which
        // name their account directly (accountIdAt).
        val code = record.code.takeIf { it in 1..10 }
        if (code != null) {
            val text = accountIdAt(code)
            if (text != null) {
                return text
            }
        }
        // The active call's name is used only when both generation and occurredAtMs match the
        // record. Otherwise the cache entry keyed with false is tried, then resolveMessage.
        val activeName = uiState.value.call
            ?.takeIf { it.generation == record.generation && it.callId == record.occurredAtMs }
            ?.let { it.contactName ?: it.directoryName }
        if (activeName == null) {
            val cached = contactCache.entries[ContactKey(record.generation, record.occurredAtMs, false)]
            return (cached as? String) ?: resolveMessage(activeAccount, record.generation, record.occurredAtMs)
        }
        return activeName
    }

    fun refreshMicrophoneError() {
        uiState.update { current ->
            val micError = microphoneWarning()
            // A cleared microphone error falls back to GENERAL, and any other error type is kept
            // as it was.
            val type = if (micError != null) {
                NotificationCategory.MICROPHONE_UNAVAILABLE
            } else if (current.lastCallMessageKind == NotificationCategory.MICROPHONE_UNAVAILABLE) {
                NotificationCategory.GENERAL
            } else {
                current.lastCallMessageKind
            }
            // A stale microphone message is dropped once the microphone is back.
            val message = micError
                ?: if (current.lastCallMessageKind == NotificationCategory.MICROPHONE_UNAVAILABLE) null else current.lastCallMessage
            current.copy(lastCallMessage = message, lastCallMessageKind = type)
        }
    }

    /**
     * The two modes never fall back to each other. Without an account id, or without both numbers,
     * the result is an empty string.
     */
    fun callerIdentity(number: String?, call: CallUiState): String {
        // The call-account choice setting: REDIAL uses the account of the redialled call, DEFAULT
        // the default account.
        val usesCallNumber = uiState.value.settings.callAccountChoice == CallAccountChoice.REDIAL
        val accountId = sipAccount?.accountId
        val callNumber = call.accountId
        if (!usesCallNumber) {
            if (accountId != null) {
                return accountId
            }
        } else {
            if (number != null) {
                return number
            }
            if (callNumber != null) {
                return callNumber
            }
        }
        return ""
    }

    fun requestNumberLookup(type: RouteMode, shownAccountId: String?, number: String?) {
        // No account given: the default account (savedAccountId), the one Settings > Call account shows.
        val accountId = shownAccountId ?: uiState.value.savedAccountId
        // The primary account lives in accountStore; any other account is looked up in the
        // registry.
        val defaultAccountId = uiState.value.primaryAccountId
        val entry = if (accountId != null && accountId != defaultAccountId) {
            runCatching { registry.findAccount(accountId) }.getOrNull()
        } else {
            null
        }
        // Without an account entry only the default account may be looked up.
        if (entry == null && accountId != null && accountId != defaultAccountId) {
            return
        }
        val account = entry?.settings ?: runCatching { accountStore.loadAccount() }.getOrNull() ?: return
        val provider = account.serviceProfile
        val settings = account.internalNumbers
        val targetNumber = number ?: if (type == RouteMode.CITY) settings.cityNumber else settings.extension
        // The city numbers an account may present are its own numbers (DDI).
        val cityCodes = account.myNumbers
        // settings.extension must be valid even for a CITY lookup.
        if (provider != Protocol.OTOTELEFON || !settings.active || !isValidExtension(settings.extension)) {
            return
        }
        if (type == RouteMode.CITY) {
            // A CITY lookup needs a valid number that is one of the account's own numbers.
            if (CallHelpers.normalizeCountryCode(targetNumber) == null ||
                cityCodes.none { (it as DdiEntry).number == targetNumber }
            ) {
                return
            }
        }
        // No lookup is made while any call is active, waiting, ringing or dialing, here or as a
        // managed (mobile) call.
        val value = state.value
        if (value.call != null || value.waitingCall != null || incomingCall != null ||
            value.waitingAnswerInProgress || callEndHelper.isInManagedCall() == true
        ) {
            return
        }
        val lookupAccountId = entry?.settings?.accountId
        // Switching account resets both statuses so the previous account's results are not shown.
        if (uiState.value.numberCheckAccountId != lookupAccountId) {
            uiState.update {
                it.copy(
                    extensionCheckResult = NumberCheckState.NONE,
                    numberCheckResult = NumberCheckState.NONE,
                    numberCheckAccountId = lookupAccountId,
                )
            }
        }
        if (type == RouteMode.CITY) {
            uiState.update { it.copy(numberCheckResult = NumberCheckState.NONE, numberCheckNumber = targetNumber) }
        }
        lookupNumber(type, targetNumber, lookupAccountId)
    }

    /** An extension is 1 to 6 digits (as PhoneAccount.matchesNumber compares it). */
    private fun isValidExtension(extension: String): Boolean =
        extension.length in 1..6 && extension.all { it in '0'..'9' }

    /**
     * Starts the check of [number] in [mode] for account [accountId] (null: the default account):
     * the number is called as a number check (CallStartCoroutine with the mode), and the call's
     * caller ID confirms it. A number that cannot be dialled fails the check at once.
     */
    private fun lookupNumber(mode: RouteMode, number: String, accountId: String?) {
        val target = CallHelpers.toDialString(number)
            ?.let { DialTarget(it.toByteArray(StandardCharsets.US_ASCII)) }
        if (target == null) {
            uiState.update {
                if (mode == RouteMode.CITY) {
                    it.copy(numberCheckResult = NumberCheckState.FAILED)
                } else {
                    it.copy(extensionCheckResult = NumberCheckState.FAILED)
                }
            }
            return
        }
        scope.launch { CallStartCoroutine(this@CallManager, true, mode, accountId, target, number).invoke() }
    }

    fun startRegistrationService() {
        resetState()
        if (!SipServiceKt.register(appContext)) {
            uiState.update { current ->
                val message = CallHelpers.getText("pr_could_not_start_the_registration_service")
                // The newest result goes first in the log.
                val log = listOf(registrationResult(-3, current.networkAvailable)) +
                    (current.registrationEvents ?: emptyList<Any>())
                current.copy(
                    accountMessage = message,
                    accountMessageKind = ResultKind.GENERAL,
                    registrationStatus = RegistrationStatus.ERROR,
                    registrationEvents = log,
                )
            }
        }
    }

    fun clearRegistrationError() {
        // The category returns to GENERAL rather than null.
        uiState.update {
            it.copy(accountMessage = null, accountMessageKind = ResultKind.GENERAL)
        }
    }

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
            logCallControl(operation, "NATIVE", "RESPONSE", frame.generation, frame.callId, frame.getResult())
        }

        // The number check in progress (phoneAccount) follows the runtime generation it dialled
        // in (its session id); markStarted keeps the first call id of that generation.
        val active = phoneAccount?.takeIf { state.value.accountSaved && it.sessionId == frame.generation }
        if (active != null && frame.hasFlagBit0() && frame.getDirection() == 2 &&
            !isCallClosed(frame.generation, frame.callId)
        ) {
            active.markStarted(frame.callId)
        }

        if (active != null && !frame.hasFlagBit0()) {
            val operation = frame.getOperation()
            // A failed dial response (operation 8 or 20, negative result) fails the tracked call.
            // This applies only when its session id is unset (0) or equals this frame's request
            // id.
            if ((operation == 8 || operation == 20) && frame.kind == 1 && frame.getResult() < 0 &&
                (active.sessionId == 0L || active.sessionId == frame.requestId)
            ) {
                active.markFailed()
                active.hungUp = true
            }
        }

        val callKey = frame.generation to frame.callId
        // A (callId, lineId) pair that was already consumed, by an accepted tracked call or by
        // waiting-call handling, is ignored on every later frame.
        if (pendingCalls.contains(callKey)) return

        var identity: SipCallerIdFrame? = null
        val activeCall = phoneAccount
        if (activeCall != null && frame.hasFlagBit0() && frame.getDirection() == 1 && frame.state == 1) {
            // elapsedRealtime is monotonic. The >= check also stops a createdAt later than now
            // from producing a negative age.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // A tracked call only matches within 32 seconds of its creation.
            if (frame.generation == activeCall.sessionId &&
                elapsedRealtime >= activeCall.createdAt &&
                elapsedRealtime - activeCall.createdAt < 32000L
            ) {
                // The caller's number comes with the line's caller-ID frame: it is asked for and
                // awaited at most 1000 ms. Without it the call cannot confirm the check.
                requestCallerId(account, frame.callId)
                identity = withTimeoutOrNull(1000L) { awaitCallerId(account, frame.generation, frame.callId) }
                val callerNumber = identity?.let { activeCall.resolveCallerNumber(it.identity, it.restricted) }
                val lineAccountId = resolveMessage(account, frame.generation, frame.callId)
                // Locking on the check makes the CHECKING test and the switch to CONFIRMED one
                // step (as handleIncomingCall does for caller-ID frames).
                val accepted = lineAccountId != null && synchronized(activeCall) {
                    if (activeCall.status == NumberCheckState.CHECKING &&
                        activeCall.matchesCall(frame.generation, SystemClock.elapsedRealtime(), lineAccountId, callerNumber)
                    ) {
                        activeCall.status = NumberCheckState.CONFIRMED
                        true
                    } else {
                        false
                    }
                }
                if (accepted) {
                    // The set keeps insertion order, so first() is the oldest key. Adding a 17th
                    // key evicts the earliest one, keeping the set at 16 entries.
                    pendingCalls.add(callKey)
                    while (pendingCalls.size > 16) {
                        pendingCalls.remove(pendingCalls.first())
                    }
                    // The line is rejected and released, and the frame stops here, so no
                    // notification or state is created for it.
                    rejectLine(account, frame.callId)
                    releaseLine(account, frame.callId)
                    return
                }
            }
        }

        if (frame.kind == 1 && frame.getOperation() == 9) {
            val answered = answerMutex.withLock {
                // The answer response names the line it answered: it binds to the incoming call
                // shown for that line, on the current runtime.
                val binding = answerBindingFor(account, frame) ?: return@withLock false
                logMessage("ANSWER_PROGRESS stage=RESPONSE result=${frame.getResult()}")
                if (frame.getResult() < 0) {
                    // The call is ended after a failed answer unless it was answered after all
                    // (ACTIVE) or is already ending.
                    val endAfterFailure = state.value.call
                        ?.takeIf { it.generation == binding.generation && it.callId == binding.identifier }
                        ?.let { it.phase != CallState.ACTIVE && it.phase != CallState.ENDING } ?: true
                    val audio = activeAudioRequest.get()?.takeIf { it.matches(binding.generation, binding.identifier) }
                    if (audio != null) {
                        releaseAudioRequest(audio)
                    }
                    uiState.update { ui ->
                        val current = ui.call
                        // The failure message is shown only if this account is still the current
                        // one and the same call is shown and not already ENDING.
                        if (activeAccount === account && current != null && current.generation == binding.generation &&
                            current.callId == binding.identifier && current.phase != CallState.ENDING
                        ) {
                            ui.copy(lastCallMessage = CallHelpers.getCallErrorText(frame.getResult()), lastCallMessageKind = NotificationCategory.GENERAL)
                        } else {
                            ui
                        }
                    }
                    if (endAfterFailure) {
                        val current = uiState.value.call
                            ?.takeIf { it.generation == binding.generation && it.callId == binding.identifier }
                        if (current != null) {
                            rejectLine(account, current.callId)
                        }
                    }
                }
                true
            }
            // With no binding for this answer response the frame is dropped here. With a binding,
            // processing continues even after a failure.
            if (!answered) return
        }

        if (active != null && active.matchesStartedSession(frame.generation, frame.callId) &&
            (frame.state == 6 || frame.state == 4)
        ) {
            // activeAccount is read again after several suspension points, so it may no longer be
            // the same object as active.
            phoneAccount?.markFailed()
            val lineId = frame.callId
            account.runRequest(lineId, NativeOpFunction(2, lineId))
            return
        }

        // A waiting call answered here (acceptedIncomingCall) becomes the call once the native
        // waiting event says so (handleCallEvent).
        val pending = acceptedIncomingCall
        if (frame.getDirection() == 1 && frame.state == 1 && pending != null &&
            pending.generation == frame.generation && state.value.call == null
        ) {
            // Give the pending call a moment to show up before resyncing.
            withTimeoutOrNull(750L) { state.first { it.call != null } }
            handleCallEvent(account)
        }

        // Frames of the waiting call are consumed by handleCallUpdate (which also ends it on a
        // terminal frame), so they are never handled as a regular call.
        val waitingHandled = handleCallUpdate(account, frame)
        if (waitingHandled) return

        if (frame.getDirection() == 1 && frame.state == 1) {
            val managed = when (callEndHelper.isInManagedCall()) {
                true -> "T"
                false -> "F"
                null -> "U"
            }
            val current = if (state.value.call != null) "T" else "F"
            logMessage("WAITING_FRAME stage=SEEN managed=$managed current=$current")
        }

        if (isConsultLegFrame(frame)) return

        // Answer responses (operation 9) were handled above and are excluded here.
        if (frame.kind == 1 && frame.getResult() != 0 && frame.getOperation() != 9) {
            var showError = true
            val operation = frame.getOperation()
            if ((operation == 8 || operation == 20) &&
                SecondCallPolicy.isRecoverable(
                    frame.getResult(),
                    currentNetworkType(),
                    frame.generation,
                    frame.hasFlagBit0(),
                    frame.getDirection() == 2,
                    isCallClosed(frame.generation, frame.callId),
                )
            ) {
                // The retry is not abandoned if the caller is cancelled. A successful retry
                // suppresses the error text.
                withContext(NonCancellable) {
                    showError = !retryDial(account, frame.requestId)
                }
            }
            uiState.update { ui ->
                ui.copy(
                    lastCallMessage = if (showError) CallHelpers.getCallErrorText(frame.getResult()) else null,
                    lastCallMessageKind = NotificationCategory.GENERAL,
                )
            }
        }

        // Everything below handles only frames with flag bit one set.
        if (!frame.hasFlagBit0()) return

        if (frame.state == 8 || frame.state == 9) {
            val status = state.value.registrationStatus
            val phase = account.statusFlow.value.phase
            val endCause = statusCodeOf(frame)
            logMessage("CALL_TERMINAL status=$status phase=$phase result=$endCause")

            if (active != null && active.matchesStartedSession(frame.generation, frame.callId)) {
                active.markFailed()
            }
            val ended = uiState.value.call
                ?.takeIf { it.generation == frame.generation && it.callId == frame.callId }
            // A code stored for this call by setPendingCode (a local rejection) wins over the
            // frame's own status, as for the waiting call in handleCallUpdate.
            val reasonId = ended?.let { call ->
                pendingNotification?.takeIf { it.first == call.notificationToken }?.second
            } ?: statusCodeOf(frame)
            var transferred = true
            // Writing the history entry runs to completion even if this coroutine is cancelled,
            // so the line is always cleared afterwards. A call already reported counts as
            // written; a failed write shows no end message.
            withContext(NonCancellable) {
                if (ended != null) {
                    transferred = reportCallEnded(ended, reasonId)
                } else {
                    // A call that was never shown (refused busy during another call) is listed too:
                    // as blocked (CallRecorder) when the block list names its caller.
                    val callerId = callQueue.frames[GenerationKey(frame.generation, frame.callId)]
                    if (frame.direction == 1 && callerId != null && state.value.callBlocking.isBlocked(callerId.name, callerId.restricted)) {
                        CallRecorder(account, frame, this@CallManager, Ref.ObjectRef()).invoke(callerId)
                    } else {
                        ProbeRequestCoroutine(this@CallManager, Ref.BooleanRef(), reasonId, frame)
                    }
                }
            }
            // Records the line as closed, stops ringing and releases its audio.
            endCallSession(account, frame.generation, frame.callId)
            // The call's route ends with it (ColleagueStateReducer kind 6).
            val route = callCondition?.call
            if (route != null && !route.released && lastCall?.generation == frame.generation && lastCall?.callId == frame.callId) {
                (providerBinding.second as ColleagueStateReducer).invoke(route)
            }

            uiState.update { ui ->
                val current = ui.call
                // Only clears the state when no call is shown or the shown call is this line. A
                // terminal frame for another line must not wipe the current call.
                if (current == null || current.generation == frame.generation && current.callId == frame.callId) {
                    var message: String? = null
                    if (transferred) {
                        val line = current ?: ended
                        val transfer = CallStateKt.attendedStateOf(ui)?.takeIf {
                            line != null && it.matches(line) && it.phase == TransferPhase.SUCCEEDED
                        }
                        message = if (transfer != null) {
                            transfer.buildMessage(null)
                        } else {
                            CallStateKt.blindStateOf(ui)?.takeIf {
                                line != null && it.matches(line) &&
                                    (it.isTransferred() || it.direction == 2 && it.phase == 4)
                            }?.blindMessage(null)
                        }
                    }
                    // The kind is fixed before the cause fallback below, so a plain end-cause
                    // message is shown as GENERAL. Only a matching transfer or forward result is
                    // shown as TRANSFER_RESULT.
                    val messageKind = if (message != null) NotificationCategory.TRANSFER_RESULT else NotificationCategory.GENERAL
                    if (transferred) {
                        if (message == null) {
                            message = CallHelpers.errorText(reasonId)
                        }
                    } else {
                        message = null
                    }
                    normalized(ui.copy(call = null, lastCallMessage = message, lastCallMessageKind = messageKind))
                } else {
                    ui
                }
            }

            // Repeated after the update so the tracked call is also flagged once the line is
            // cleared.
            if (active != null && active.matchesStartedSession(frame.generation, frame.callId)) {
                active.markFailed()
                active.hungUp = true
            }
            val clearedStatus = state.value.registrationStatus
            val clearedPhase = account.statusFlow.value.phase
            logMessage("CALL_CLEARED status=$clearedStatus phase=$clearedPhase")
            return
        }

        val direction = if (frame.getDirection() == 1) CallDirection.INCOMING else CallDirection.OUTGOING
        if (isCallClosed(frame.generation, frame.callId)) return

        val previous = uiState.value.call
            ?.takeIf { it.generation == frame.generation && it.callId == frame.callId }
        val dialRequest = if (direction == CallDirection.OUTGOING && previous == null) {
            // Only dial responses carry the request id of the originating dial.
            val requestId = if (frame.kind == 1 && (frame.operation == 8 || frame.operation == 20)) {
                frame.requestId
            } else {
                0L
            }
            dialRequests.findDial(requestId)
                // A dial response read before the dial returned (its request not yet registered)
                // takes the start requestCache still holds: its dialled number and start times.
                ?: synchronized(requestCache) {
                    requestCache.current?.takeIf { requestId > 0L && it.attemptId.let { id -> id == 0L || id == requestId } }
                }?.let { DialRequest(requestId, it.targetId.toByteArray(StandardCharsets.US_ASCII), it.targetId, null, it.lineId, it.callId) }
        } else {
            null
        }
        // The start CallStartCoroutine holds in requestCache is taken by the same frame.
        val startedRequest = dialRequest?.let { requestCache.takeCurrent(it.requestId) }
        val newState = when (frame.state) {
            1, 3, 4 -> CallState.RINGING
            5 -> CallState.ANSWERING
            6 -> CallState.ACTIVE
            7 -> CallState.ENDING
            else -> CallState.CONNECTING
        }
        val currentTimeMillis = System.currentTimeMillis()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The name is taken from the earlier state of this call first, then from the dial request.
        val resolvedName = previous?.directoryName ?: dialRequest?.displayName

        uiState.update { ui ->
            if (isCallClosed(frame.generation, frame.callId)) {
                return@update ui
            }
            val current = ui.call
            val existing = current?.takeIf { it.generation == frame.generation && it.callId == frame.callId }
            // Frames for another call or older than the known state leave the state as it is.
            if (current != null && existing == null || existing != null && frame.callRevision < existing.callRevision) {
                return@update ui
            }
            // ENDING is sticky against stale frames. If the call is ENDING at sequence 5, a
            // RINGING frame at sequence 5 leaves it ENDING, while an ACTIVE frame at sequence 6
            // moves it to ACTIVE.
            val nextState = if (existing != null && existing.phase == CallState.ENDING &&
                frame.callRevision <= existing.callRevision && newState != CallState.ENDING
            ) {
                CallState.ENDING
            } else {
                newState
            }
            val number = existing?.number ?: if (direction == CallDirection.OUTGOING) {
                dialRequest?.number ?: CallHelpers.getText("pr_dialled_number")
            } else {
                CallUtils.getUnknownNumberText()
            }
            val dialedNumber = existing?.address
                ?: if (direction == CallDirection.OUTGOING && dialRequest != null) dialRequest.number else null
            // A 0x100 flag on a call that is connected starts the connection over (once: the
            // restart drops the connect time).
            val restarted = (frame.flags and 0x100) != 0 && existing != null && existing.activeSinceElapsedMillis != null
            if (restarted) {
                resumeState = null
            }
            // A restart drops connectedAt. Otherwise connectedAt is stamped the first time the
            // call is ACTIVE and kept from then on.
            val connectedAt = if (!restarted) {
                if (nextState == CallState.ACTIVE) {
                    existing?.activeSinceElapsedMillis ?: elapsedRealtime
                } else {
                    existing?.activeSinceElapsedMillis
                }
            } else {
                null
            }
            val uuid = existing?.notificationToken ?: UUID.randomUUID().toString()
            val startedInBackground = if (existing != null) {
                existing.returnToPreviousApp
            } else {
                // Decided once, from UI visibility (inCall, set on resume and pause) at the first frame of the call.
                direction == CallDirection.INCOMING && !inCall
            }
            // Direction is kept from the earlier state only for linked calls; otherwise the
            // frame's direction wins.
            val linkedDirection = existing?.takeIf { it.transferredOperationId != 0L }?.direction ?: direction
            val startedAtMillis = existing?.startedAtEpochMillis ?: dialRequest?.startedAtMillis ?: currentTimeMillis
            val startedAtElapsed = existing?.startedAtElapsedMillis ?: dialRequest?.startedAtElapsed ?: elapsedRealtime
            val speakerEnabled = if (existing != null) {
                existing.speaker
            } else {
                // Speaker-by-default applies to every new call.
                ui.settings.defaultSpeaker
            }
            // An existing call keeps every field this frame does not carry (audio, token, hold,
            // transfer and DDI state); a new call gets a fresh audio state (mask bit 28) and the
            // token computed above.
            val updated = existing?.copy(
                callRevision = frame.callRevision,
                address = dialedNumber,
                number = number,
                directoryName = existing.directoryName ?: resolvedName,
                direction = linkedDirection,
                phase = nextState,
                startedAtEpochMillis = startedAtMillis,
                startedAtElapsedMillis = startedAtElapsed,
                activeSinceElapsedMillis = connectedAt,
                speaker = speakerEnabled,
                returnToPreviousApp = startedInBackground,
            ) ?: CallUiState(
                frame.generation, frame.callId, frame.callRevision,
                dialedNumber, number, null, resolvedName,
                linkedDirection, nextState,
                startedAtMillis, startedAtElapsed, connectedAt,
                false, false, 0L, false, false, false, false, false,
                null, false, null, null, 0L, null, false, speakerEnabled, null, uuid, startedInBackground, false,
                null, 268435456,
            )
            // An incoming call that is still ringing keeps the message it already shows.
            val keepsMessage = existing != null && direction == CallDirection.INCOMING &&
                (nextState == CallState.RINGING || nextState == CallState.CONNECTING)
            // A microphone error overrides any other message and kind.
            val messageKind = if (microphoneWarning() != null) {
                NotificationCategory.MICROPHONE_UNAVAILABLE
            } else if (keepsMessage) {
                ui.lastCallMessageKind
            } else {
                NotificationCategory.GENERAL
            }
            val micError = microphoneWarning()
            ui.copy(
                call = updated,
                lastCallMessage = micError ?: if (keepsMessage) ui.lastCallMessage else null,
                lastCallMessageKind = messageKind,
            )
        }

        // This is non-null only if the update above actually stored this frame for this line. If
        // the frame was rejected as stale or for another call, everything below is skipped.
        val call = uiState.value.call?.takeIf {
            it.generation == frame.generation && it.callId == frame.callId && it.callRevision >= frame.callRevision
        }
        // A dial request is completed only when its frame reached the state; otherwise it is
        // handed back to the registry.
        if (dialRequest != null) {
            if (call != null) {
                activeAudioRequest.get()?.tryStore(frame.generation, frame.callId)
                dialRequests.complete(dialRequest)
                startedRequest?.let { requestCache.releaseInFlight(it) }
            } else {
                dialRequests.release(dialRequest)
                startedRequest?.let { requestCache.promoteInFlight(it) }
            }
        }
        if (call == null) return

        // A caller-ID frame that came before the call state (or was read above) fills in the
        // caller now.
        val callerIdentity = identity ?: callQueue.frames[GenerationKey(frame.generation, frame.callId)]
        if (callerIdentity != null) {
            handleIncomingCall(callerIdentity)
        }

        val callState = call.phase
        // Progress is logged only when an incoming call changes state.
        if (direction == CallDirection.INCOMING && previous?.phase != callState) {
            if (listOf(CallState.RINGING, CallState.ANSWERING, CallState.ACTIVE, CallState.ENDING).contains(callState)) {
                logMessage("ANSWER_PROGRESS stage=STATE_${callState.name} result=${frame.getResult()}")
            }
        }
        watchActiveCall(call)

        val latest = uiState.value.call?.takeIf { it.generation == call.generation && it.callId == call.callId }
        val title = if (latest != null) latest.contactName ?: latest.directoryName ?: call.number else call.number

        if (callState != CallState.ENDING && uiState.value.callsAllowed) {
            startCallRoute(call, previous)
            if (callState == CallState.ACTIVE) {
                val audioStarted = startCallAudio(call)
                // A failed audio start is reported only when shouldReportAudioFailure allows it,
                // so repeated ACTIVE frames do not all show the error.
                if (!audioStarted && shouldReportAudioFailure(call)) {
                    uiState.update { ui ->
                        ui.copy(
                            lastCallMessage = CallHelpers.getText("pr_could_not_start_call_audio"),
                            lastCallMessageKind = NotificationCategory.GENERAL,
                        )
                    }
                    logMessage("CALL_AUDIO_START_FAILED source=UI call=${call.callId} route=${state.value.call?.audio?.currentId ?: "none"}")
                }
            }
        }

        if (direction == CallDirection.INCOMING) {
            if (!uiState.value.callsAllowed) {
                incomingCallNotifier.cancelRinging()
                uiState.update { ui ->
                    ui.copy(
                        lastCallMessage = CallHelpers.getText("pr_call_rejected_required_permissions_are_missing"),
                        lastCallMessageKind = NotificationCategory.GENERAL,
                    )
                }
                // The sign tells a rejection apart from a ring signal on the same line.
                if (lastSignaledLine != -frame.callId) {
                    // Each line is rejected once; repeated frames for the same line do not reject
                    // it again.
                    lastSignaledLine = -frame.callId
                    rejectLine(account, frame.callId)
                }
            } else if (callState != CallState.ANSWERING && callState != CallState.ACTIVE && callState != CallState.ENDING) {
                if (!call.silencedByDoNotDisturb) {
                    val (label, photo) = incomingNotificationContent(call)
                    incomingCallNotifier.onIncomingCall(frame.callId, title, frame.generation, call.notificationToken, photo, label)
                    // The notification is refreshed on every frame, but ringing is signalled once
                    // per line.
                    if (lastSignaledLine != frame.callId) {
                        lastSignaledLine = frame.callId
                        requestCallerId(account, frame.callId)
                    }
                }
            } else {
                // Once the call is answering, active or ending, the incoming notification is
                // removed.
                incomingCallNotifier.cancelRinging()
            }
        }
    }

    /** Whether call [callId] of runtime generation [generation] was already closed here (endCallSession). */
    private fun isCallClosed(generation: Long, callId: Long): Boolean =
        synchronized(closedCalls) { closedCalls.contains(Pair(generation, callId)) }

    /** Rejects the line [callId] (native reject, NativeOpFunction kind 0). */
    private suspend fun rejectLine(account: SipAccountManager, callId: Long) {
        account.runRequest(callId, NativeOpFunction(0, callId))
    }

    /** Drops what the runtime holds of the line's caller ID (native forgetCallerId, kind 1). */
    private suspend fun releaseLine(account: SipAccountManager, callId: Long) {
        account.runRequest(callId, NativeOpFunction(1, callId))
    }

    /**
     * Asks the runtime for the caller ID of the ringing line [callId] (native callCallerId, kind
     * 4); its caller-ID frame then comes through readCallerId.
     */
    private suspend fun requestCallerId(account: SipAccountManager, callId: Long) {
        account.runRequest(callId, NativeOpFunction(4, callId))
    }

    /**
     * Waits for the caller-ID frame of call [callId] of runtime generation [generation]: one
     * already queued (callQueue), else the next ones the runtime holds. A frame of another call
     * read meanwhile is handled the usual way (handleIncomingCall), so none is lost.
     */
    private suspend fun awaitCallerId(account: SipAccountManager, generation: Long, callId: Long): SipCallerIdFrame {
        val key = GenerationKey(generation, callId)
        while (true) {
            callQueue.frames[key]?.let { return it }
            val next = account.readCallerId()
            if (next == null) {
                delay(20L)
                continue
            }
            if (next.timestamp == generation && next.seqNumber == callId) {
                return next
            }
            handleIncomingCall(next)
        }
    }

    /**
     * The line an answer response (operation 9) belongs to: the incoming call shown for the
     * frame's generation and call id, while [account] is the current runtime. Null otherwise.
     */
    private fun answerBindingFor(account: SipAccountManager, frame: SipCallFrame): GenerationKey? {
        if (activeAccount !== account) return null
        val call = state.value.call ?: return null
        if (call.generation != frame.generation || call.callId != frame.callId || call.direction != CallDirection.INCOMING) {
            return null
        }
        return GenerationKey(call.generation, call.callId)
    }

    /**
     * The current network as the bridge numbers it: 0 none, 1 Wi-Fi, 2 cellular, 3 ethernet, 4
     * other (SecondCallPolicy.isRecoverable).
     */
    private fun currentNetworkType(): Int {
        val capabilities = runCatching {
            val connectivity = appContext.getSystemService(ConnectivityManager::class.java)
            val network = connectivity?.activeNetwork
            if (network != null) connectivity.getNetworkCapabilities(network) else null
        }.getOrNull() ?: return 0
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 3
            else -> 4
        }
    }

    /**
     * Dials the failed request [requestId] once more with the same dial string (runRequest with
     * ByteMatcher mode 0, as a dial is submitted); the new request takes its place in
     * dialRequests. True when the native side accepted the new dial.
     */
    private suspend fun retryDial(account: SipAccountManager, requestId: Long): Boolean {
        val request = dialRequests.findDial(requestId) ?: return false
        val submission = account.runRequest(null, ByteMatcher(0, request.target))
        if (submission.result < 0) {
            dialRequests.release(request)
            return false
        }
        dialRequests.complete(request)
        dialRequests.register(
            DialRequest(
                submission.requestId,
                request.target,
                request.number,
                request.displayName,
                request.startedAtMillis,
                request.startedAtElapsed,
            ),
        )
        return true
    }

    /**
     * Frames of the consultation leg of an attended transfer in progress are left to the consult
     * snapshots (handleConsultTransferEvent): legId and generation name the original call,
     * callId the consultation leg.
     */
    private fun isConsultLegFrame(frame: SipCallFrame): Boolean {
        val consult = state.value.attendedTransfer ?: return false
        return !consult.isFinalPhase() && consult.legId == frame.generation && consult.callId == frame.callId &&
            consult.callId != consult.generation
    }

    /**
     * The audio of an ACTIVE call is held by a CallGuard in activeAudioRequest (generation, call
     * id). A guard still awaiting its call id takes this call; with none (or a closed one) a guard
     * is created for it. True when the call's guard is held and active.
     */
    private fun startCallAudio(call: CallUiState): Boolean {
        val current = activeAudioRequest.get()
        if (current == null || current.isClosed()) {
            activeAudioRequest.compareAndSet(current, CallGuard(call.generation, call.callId))
        } else {
            current.tryStore(call.generation, call.callId)
        }
        val guard = activeAudioRequest.get() ?: return false
        return guard.matches(call.generation, call.callId) && guard.isActive()
    }

    /**
     * The call's route in Android's call framework (CallRoute: hold, audio endpoints), one per
     * call: built with the default-speaker setting (ColleagueStateReducer kind 5) when the call is
     * first shown, and made active there once the call connects (verifyAfterDelay answers an
     * incoming call). lastCall is the call the route in callCondition was built for.
     */
    private fun startCallRoute(call: CallUiState, previous: CallUiState?) {
        val routed = lastCall?.let { it.generation == call.generation && it.callId == call.callId } == true
        if (!routed) {
            val earlier = callCondition?.call
            if (earlier != null && !earlier.released) {
                (providerBinding.second as ColleagueStateReducer).invoke(earlier)
            }
            lastCall = call
            (providerBinding.first as ColleagueStateReducer).invoke(state.value.settings.defaultSpeaker)
        }
        val route = callCondition?.call
        if (call.phase == CallState.ACTIVE && (previous?.phase != CallState.ACTIVE || !routed) && route != null) {
            scope.launch { route.verifyAfterDelay() }
        }
    }

    /** (generation, call id) of the call whose audio failure was last reported. */
    private var audioFailureReported: Pair<Long, Long>? = null

    /** A failed audio start is reported once per call, so repeated ACTIVE frames show it once. */
    private fun shouldReportAudioFailure(call: CallUiState): Boolean {
        val key = Pair(call.generation, call.callId)
        if (audioFailureReported == key) return false
        audioFailureReported = key
        return true
    }

    suspend fun handleCallUpdate(
        manager: SipAccountManager,
        nativeUpdate: SipCallFrame,
    ): Boolean {
        // Flag bit 0 marks a frame that carries a call (generation and call id set).
        if (!nativeUpdate.hasFlagBit0()) return false
        val pending = state.value.waitingCall
        // An update belongs to the waiting call only while it is unanswered and both generation
        // and callId match.
        if (pending != null && !pending.waitingAccepted &&
            pending.generation == nativeUpdate.generation && pending.callId == nativeUpdate.callId
        ) {
            // Only the terminal states 8 and 9 end the waiting call.
            val outcome = nativeUpdate.state
            if (outcome != 8 && outcome != 9) {
                // Non-terminal updates for the waiting call are consumed here so they are never
                // handled as a regular call.
                return true
            }
            stateJob?.cancel()
            waitingCallNotifier.cancelWaitingNotification()
            // A code stored by setPendingCode applies only if its token matches this waiting call.
            // Otherwise the cause comes from the native update.
            val disconnectCause = pendingNotification
                ?.takeIf { it.first == pending.notificationToken }
                ?.second
                ?: statusCodeOf(nativeUpdate)
            reportCallEnded(pending, disconnectCause)
            manager.releaseCall(nativeUpdate.callId)
            // Clears waitingCall only if it still holds the same notification token, so a waiting
            // call presented meanwhile is kept.
            uiState.update { current ->
                if (current.waitingCall?.notificationToken == pending.notificationToken) {
                    current.copy(waitingCall = null)
                } else {
                    current
                }
            }
            return true
        }
        // A new incoming call while another call is in progress.
        if (nativeUpdate.direction == 1 && nativeUpdate.state == 1) {
            val currentCall = state.value.call
            if (currentCall != null && currentCall.generation == nativeUpdate.generation && currentCall.callId == nativeUpdate.callId) {
                // Updates for the current call itself are left to the caller.
                return false
            }
            // A null result from isInManagedCall counts as not in a managed call.
            if (currentCall == null && callEndHelper.isInManagedCall() != true) {
                return false
            }
            // Only one waiting call is kept. A further incoming call is expired and consumed.
            if (pending != null) {
                // The extra incoming call is rejected (endCall submits the native reject).
                manager.endCall(nativeUpdate.callId)
                return true
            }
            val alertTarget = resolveMessage(manager, nativeUpdate.generation, nativeUpdate.callId)
            val account = accountSettingsFor(alertTarget)
            // A missing account or policy falls back to BUSY. Any policy other than NOTIFY leaves
            // the call to the caller.
            if ((account?.secondCallPolicy ?: SecondCallPolicy.BUSY) != SecondCallPolicy.NOTIFY) {
                return false
            }
            // Mask bits 28 and 29 give the call a new audio state and a fresh notification token;
            // the account is the one the call came in on.
            val waitingCall = CallUiState(
                nativeUpdate.generation, nativeUpdate.callId, nativeUpdate.callRevision,
                null, CallUtils.getUnknownNumberText(), null, null,
                CallDirection.INCOMING, CallState.RINGING,
                System.currentTimeMillis(), SystemClock.elapsedRealtime(), null,
                false, false, 0L, callEndHelper.isInManagedCall() == true, false, false, false, false,
                null, false, null, null, 0L, null, false, false, null, null, false, false,
                alertTarget, 268435456 or 536870912,
            )
            // Drops any decline code left from an earlier waiting call.
            pendingNotification = null
            uiState.update { current ->
                current.copy(waitingCall = waitingCall)
            }
            logMessage(
                "WAITING_FRAME stage=PRESENTED managed=${if (waitingCall.waitingManagedCall) "T" else "F"} current=${if (currentCall != null) "T" else "F"}",
            )
            WaitingCallNotifier.postWaitingNotification(
                waitingCallNotifier,
                waitingCall,
                CallHelpers.findAccountDisplayName(state.value, alertTarget),
                currentCall,
                false,
                waitingCall.waitingManagedCall,
                // Flag 32: a new post, not a refresh of a notification already shown.
                32,
            )
            // The waiting call is shown with the unknown-number text until its caller-ID frame
            // arrives; handleIncomingCall then fills in the waiting call's number and name.
            manager.requestCallerId(nativeUpdate.callId)
            // Only one watcher runs at a time; the previous one is cancelled before the new one
            // starts.
            stateJob?.cancel()
            stateJob = scope.launch { watchWaitingCall(waitingCall) }
            return true
        }
        return false
    }

    /**
     * Follows [waitingCall] while it is shown and unanswered: each time the current call changes
     * (ends, is held, changes route), the waiting notification already shown for its token is
     * refreshed with the new current call. It ends once the waiting call is answered, ended or
     * replaced; handleCallUpdate also cancels it when the waiting call ends.
     */
    private suspend fun watchWaitingCall(waitingCall: CallUiState) {
        state
            .map { current ->
                current.waitingCall?.takeIf {
                    it.notificationToken == waitingCall.notificationToken && !it.waitingAccepted
                } to current.call
            }
            .distinctUntilChanged()
            .takeWhile { it.first != null }
            .drop(1)
            .collect { (waiting, current) ->
                val shown = waiting ?: return@collect
                // Flag bit 32 is clear: only a notification still shown for this token is updated.
                WaitingCallNotifier.postWaitingNotification(
                    waitingCallNotifier,
                    shown,
                    CallHelpers.findAccountDisplayName(state.value, shown.accountId),
                    current,
                    state.value.settings.doNotDisturb,
                    shown.waitingManagedCall,
                    0,
                )
            }
    }

    suspend fun buildAccountList(): List<ContactNumber>? {
        val uiState = state.value
        val localAccountRows = CallHelpers.buildAccountEntries(uiState, uiState.call).mapIndexed { index, item ->
            val entry = item as AccountDirectoryEntry
            val label = entry.accountName
            // Local rows get negative ids from their position: index 0 gives -1, index 2 gives -3.
            ContactNumber(
                -1L - index,
                entry.entry.displayName,
                entry.entry.phoneNumber,
                if (label == null) CallHelpers.localized("ac_extension_short") else CallHelpers.localized("pr_extension_account", label),
            )
        }
        @Suppress("UNCHECKED_CAST")
        val phoneRows = withContext(Dispatchers.IO) { contactsObserver.loadNumbers() } as List<ContactNumber>?
        // Null is returned only when there are no local rows, the phone list is null and
        // permission is granted. Without permission the result is an empty list.
        if (localAccountRows.isEmpty() && phoneRows == null && (contactsState.value as ContactLookupStatus).permissionGranted) {
            return null
        }
        // distinctBy keeps the first occurrence, so a local row wins over a phone row with the
        // same key.
        return (localAccountRows + (phoneRows ?: emptyList()))
            .distinctBy { AccountUtils.numberKey(it.contactName, it.number) }
    }

    fun hangupCall(callId: Long) {
        requestCallControl(callId, false, "HANGUP", null, null) { manager -> manager.hangup(callId).result }
    }

    suspend fun searchContacts(query: String): List<ContactSuggestion> {
        val uiState = state.value
        val recents = CallHelpers.listExtensions(uiState)
            .map { it as AccountDirectoryEntry }
            .filter { entry -> AccountUtils.matchesQuery(entry.entry.displayName, entry.entry.phoneNumber, query) }
            .map { entry ->
                val label = entry.accountName
                ContactSuggestion(
                    entry.entry.displayName,
                    entry.entry.phoneNumber,
                    if (label == null) CallHelpers.localized("ac_extension_short") else CallHelpers.localized("pr_extension_account", label),
                )
            }
        @Suppress("UNCHECKED_CAST")
        val found = withContext(Dispatchers.IO) { contactsObserver.searchContacts(query) } as List<ContactSuggestion>
        // Same contact from both sources counts once: trimmed name plus normalized number.
        return (recents + found)
            .distinctBy { Pair(it.name.trim(), CallHelpers.normalizeNumber(it.number)) }
            .take(50)
    }

    fun setPendingCode(code: Int, callId: Long) {
        val currentWaiting = state.value.waitingCall?.takeIf { it.callId == callId } ?: return
        // The code is stored under the waiting call's token before the decline starts, so the
        // terminal update can report it.
        pendingNotification = Pair(currentWaiting.notificationToken, code)
        scope.launch { CallTerminator(this@CallManager, currentWaiting, callId).run() }
    }

    fun refreshPrimaryAccount() {
        val accounts = runCatching { registry.loadAccounts().map { it as ProductAccount } }.getOrNull() ?: emptyList()
        val primaryId = runCatching { buildAccountSnapshot().primary?.settings?.accountId }.getOrNull()
        // Two or more accounts with a known primary, and no deletion pending, remove only the
        // primary's slot through onAccountChanged. Anything else removes the account with all its
        // local data (AccountDataClearJob).
        if (accounts.size >= 2 && primaryId != null && !uiState.value.accountDeletionPending) {
            onAccountChanged(primaryId)
            return
        }
        scope.launch {
            // The account and its data are cleared only while the removal is marked pending; a run
            // that fails leaves it marked, so removing again retries it.
            onDeletionStarted()
            AccountDataClearJob(this@CallManager).run()
        }
    }

    suspend fun releaseAudioRequest(request: CallGuard) {
        // Clears the shared slot only if it still holds this request. The audio is released either
        // way.
        activeAudioRequest.compareAndSet(request, null)
        // The microphone foreground is given up on the main thread (MicrophoneReleaseTask), and a
        // cancelled caller still releases it.
        withContext(NonCancellable + Dispatchers.Main.immediate) {
            MicrophoneReleaseTask(request, appContext, null).invoke(this, null)
        }
    }

    fun onAccountChanged(accountId: String) {
        val accounts = runCatching { registry.loadAccounts().map { it as ProductAccount } }.getOrNull() ?: emptyList()
        val primaryId = runCatching { buildAccountSnapshot().primary?.settings?.accountId }.getOrNull()
        // Order matters: a missing account is GONE even if it was the only one.
        val change = when {
            accounts.none { it.settings.accountId == accountId } -> AccountSource.GONE
            accounts.size == 1 -> AccountSource.LAST_ACCOUNT
            accountId == primaryId -> AccountSource.RUNTIME_PRIMARY
            else -> AccountSource.EXTRA
        }
        if (change == AccountSource.LAST_ACCOUNT) {
            // For the same account list this cannot loop back: refreshPrimaryAccount delegates
            // only with two or more accounts.
            if (accountId == primaryId) {
                refreshPrimaryAccount()
            }
            return
        }
        scope.launch { RemoveAccountAction(this@CallManager, change, accountId).invoke() }
    }

    fun resetMonitor() {
        synchronized(monitorObserverLock) {
            val generation = monitorGeneration
            // Wraps to 1 instead of overflowing, so the generation never turns negative or returns
            // to 0: Long.MAX_VALUE becomes 1, and 7 becomes 8.
            monitorGeneration = if (generation != Long.MAX_VALUE) 1L + generation else 1L
            monitorJob?.cancel()
            monitorJob = null
            monitorPending = false
            val counters = onIncomingCallStarted
            // The counters are locked inside monitorObserverLock. Other code taking both locks
            // must take them in the same order.
            synchronized(counters) {
                counters.attempts = 0
                counters.successes = 0
                counters.failures = 0
                counters.started = false
                counters.stalled = false
                counters.finished = false
            }
        }
    }

    fun dial(target: RouteMode?, number: String, accountId: String?) {
        // Service codes are rejected before the readiness check.
        if (number.startsWith("*#")) {
            uiState.update { current ->
                current.copy(
                    lastCallMessage = CallHelpers.localized("pr_invalid_service_code"),
                    lastCallMessageKind = NotificationCategory.GENERAL,
                )
            }
        } else {
            val hasTarget = target != null
            if (uiState.value.registrationStatus != RegistrationStatus.REGISTERED) {
                uiState.update { current ->
                    current.copy(
                        lastCallMessage = CallHelpers.notReadyMessage(),
                        lastCallMessageKind = NotificationCategory.GENERAL,
                    )
                }
            } else {
                val dialString = CallHelpers.toDialString(number)
                    ?.let { DialTarget(it.toByteArray(StandardCharsets.US_ASCII)) }
                // A null dial string means the number could not be converted and is reported as
                // invalid.
                if (dialString != null) {
                    scope.launch { CallStartCoroutine(this@CallManager, hasTarget, target, accountId, dialString, number).invoke() }
                    return
                }
                uiState.update { current ->
                    current.copy(
                        lastCallMessage = CallHelpers.localized("pr_invalid_number"),
                        lastCallMessageKind = NotificationCategory.GENERAL,
                    )
                }
            }
        }
    }

    fun completeBinding(callId: Long, manager: SipAccountManager, pendingOnly: Boolean): Boolean {
        var completed: Boolean
        synchronized(commandLock) {
            val binding = activeBinding
            completed = false
            if (binding != null && isBoundTo(callId, manager)) {
                if (pendingOnly) {
                    // The token is read in one locked block and checked again against
                    // binding.token in the next, so a token changed between the two blocks does
                    // not complete the binding.
                    val token = synchronized(binding) { binding.token }
                    synchronized(binding) {
                        if (binding.pending && BoundCallEntry.isValidToken(token) && token == binding.token &&
                            token == binding.pendingToken && callId == binding.callId
                        ) {
                            binding.pending = false
                            binding.pendingToken = 0L
                            completed = true
                        }
                    }
                } else {
                    completed = binding.release(callId)
                }
                // The binding, monitor token and monitor manager are cleared only when the binding
                // actually completed. A failed match leaves them untouched.
                if (completed) {
                    activeBinding = null
                    monitorToken = 0L
                    monitorManager = null
                }
            }
        }
        return completed
    }

    /** Whether the monitor's binding is for [callId] on the runtime [manager]. The caller holds commandLock. */
    private fun isBoundTo(callId: Long, manager: SipAccountManager): Boolean {
        val binding = activeBinding ?: return false
        return binding.callId == callId && monitorManager === manager
    }

    fun listAccountsFor(sourceAccount: String?): List<*> =
        CallHelpers.entriesForAccount(state.value, sourceAccount).map { (it as AccountDirectoryEntry).entry }

    @Suppress("LongParameterList")
    suspend fun saveAccount(
        endpoint: ProductEndpoint,
        profile: Protocol,
        input: AccountInput?,
        login: ByteArray,
        password: ByteArray,
        previousEndpoint: ProductEndpoint?,
        createNew: Boolean,
        allowInactive: Boolean,
    ) {
        // Credentials of the previous account, kept only for a rollback and wiped on exit.
        var previousLogin: ByteArray? = null
        var previousPassword: ByteArray? = null
        val previousConfig = accountStore.loadAccount()
        try {
            if (createNew) {
                if (previousEndpoint == null || previousConfig == null) {
                    setError(CallHelpers.localized("pr_the_previous_account_configuration_is_inconsistent"))
                    return
                }
                try {
                    // query wipes what it read when the block returns, so the block keeps copies.
                    credentialStore.query { credentials ->
                        val stored = credentials as LoadedCredentials
                        previousLogin = stored.login.copyOf()
                        previousPassword = stored.password()
                    }
                } catch (e: Throwable) {
                    setError(CallHelpers.localized("pr_could_not_read_the_previous_account"))
                    return
                }
            }

            var config = buildAccountConfig(
                if (createNew) previousConfig else null,
                previousEndpoint,
                previousLogin,
                endpoint,
                login,
                profile,
            )
            input?.options?.let { options ->
                config = options.applyTo(config)
            }

            val hadAccount = activeAccount != null
            val report = deregisterCurrent()
            if (hadAccount &&
                !(report != null && report.failureCode == 0)
            ) {
                val restored = restorePrevious(previousEndpoint, previousLogin, previousPassword, createNew, previousConfig)
                setError(
                    if (createNew && restored) CallHelpers.localized("pr_could_not_deregister_the_previous_account")
                    else CallHelpers.localized("pr_could_not_deregister_the_previous_account_219"),
                )
                return
            }

            waitingCallNotifier.cancelWaitingNotification()
            contactCache.entries.clear()
            contactCache.keys.clear()
            requestCache.reset()
            val target = AccountUtils.resolve(endpoint)
            if (target == null) {
                restorePrevious(previousEndpoint, previousLogin, previousPassword, createNew, previousConfig)
                setError(CallHelpers.localized("pr_could_not_activate_the_verified_account"))
                return
            }
            if (!applyBridgeAccount(config)) {
                restorePrevious(previousEndpoint, previousLogin, previousPassword, createNew, previousConfig)
                setError(CallHelpers.localized("pr_could_not_apply_the_account_settings"))
                return
            }

            val manager = SipAccountManager(credentialStore, target)
            activeAccount = manager
            uiState.update {
                it.copy(
                    accountMessage = if (allowInactive) CallHelpers.localized("pr_activating_the_verified_account")
                    else CallHelpers.localized("pr_registering_the_account"),
                    accountMessageKind = ResultKind.GENERAL,
                    registrationStatus = RegistrationStatus.REGISTERING,
                )
            }
            restartAccountTask(manager)
            flowJob?.cancel(null)
            flowJob = scope.launch { pollCallState(manager) }

            val registration = runCatching { manager.register(login, password, true) }.getOrNull()
            val code = if (registration != null && registration.code == 0) {
                awaitRegistrationStatus(manager)
            } else {
                registration?.state?.registrationResult ?: registration?.code ?: -2147483646
            }

            if (code != 200) {
                deregisterCurrent()
                val restored = restorePrevious(previousEndpoint, previousLogin, previousPassword, createNew, previousConfig)
                uiState.update {
                    val rolledBack = createNew && restored
                    val kind = if (rolledBack) ResultKind.GENERAL else CallHelpers.categoryForCode(code, it.accountMessageKind)
                    val message = if (rolledBack) CallHelpers.localized("pr_the_new_account_lost_registration_your")
                    else CallHelpers.registrationMessage(code, false)
                    val sipCode = if (rolledBack) it.registrationCode else code.takeIf { status -> status in 100..699 }
                    it.copy(accountMessage = message, accountMessageKind = kind, registrationCode = sipCode)
                }
                return
            }

            val saved = runCatching {
                credentialStore.saveCredentials(login, password)
                check(accountStore.saveEndpoint(endpoint, config))
            }
            if (saved.isFailure) {
                deregisterCurrent()
                val restored = restorePrevious(previousEndpoint, previousLogin, previousPassword, createNew, previousConfig)
                setError(
                    if (createNew && restored) CallHelpers.localized("pr_could_not_save_the_change_your")
                    else if (createNew) CallHelpers.localized("pr_could_not_save_the_change_or")
                    else CallHelpers.localized("pr_could_not_save_the_account_safely"),
                )
                return
            }

            runCatching { accountStore.loadAccount() }.getOrNull()?.let { sipAccount = it; applyBridgeAccount(it) }
            uiState.update {
                it.copy(
                    accountSaved = true,
                    accountLogin = String(login, StandardCharsets.UTF_8),
                    accountServer = endpoint.server,
                    accountPort = endpoint.port.toString(),
                    accountSaveRevision = it.accountSaveRevision + 1L,
                    accountUnregisterCode = report?.resultCode,
                    accountMessageKind = ResultKind.OPERATION_SUCCESS,
                    accountMessage = CallHelpers.localized("pr_account_saved_and_connected_to_the"),
                    registrationStatus = RegistrationStatus.REGISTERED,
                )
            }
            syncAccounts()
            if (input != null) applyInput(input)
            if (!SipServiceKt.ensureRunning(appContext)) {
                uiState.update {
                    it.copy(
                        accountMessage = CallHelpers.localized("pr_the_account_is_registered_but_the"),
                        accountMessageKind = ResultKind.GENERAL,
                    )
                }
            }
        } finally {
            previousPassword?.fill(0)
            previousLogin?.fill(0)
        }
    }

    /**
     * The settings a verified account is saved with (saveAccount). Replacing a saved account keeps
     * its settings, cleared of what was granted to the old SIP identity when the server or login
     * changes (AccountHelpers.rebuildProfile); a first account starts from the defaults. Either
     * way the service profile is [profile].
     */
    private fun buildAccountConfig(
        previousConfig: ProductAccountSettings?,
        previousEndpoint: ProductEndpoint?,
        previousLogin: ByteArray?,
        endpoint: ProductEndpoint,
        login: ByteArray,
        profile: Protocol,
    ): ProductAccountSettings {
        if (previousConfig == null || previousEndpoint == null) {
            // Defaults: a new random id, no presented name, fresh internal numbers, BUSY, no label,
            // receiving calls.
            return ProductAccountSettings(null, null, profile, null, null, null, null, false, 1 or 2 or 8 or 16 or 32 or 64 or 128)
        }
        val rebuilt = helpers.AccountHelpers.rebuildProfile(previousConfig, previousEndpoint, previousLogin, endpoint, login)
        // Only the profile changes; managedPassword (256) and the recording policy (4096) are kept.
        return ProductAccountSettings.copy(
            rebuilt, null, profile, null, null, null, null, false, null,
            2 or 8 or 16 or 32 or 64 or 128 or 256 or 4096,
        )
    }

    /**
     * Unregisters and closes the runtime of the saved account, if one is active (saveAccount);
     * null when none is. A runtime that closed (failureCode 0) is forgotten.
     */
    private suspend fun deregisterCurrent(): app.sip.ProbeOutcome? {
        val runtime = activeAccount ?: return null
        flowJob?.cancel(null)
        val outcome = withContext(NonCancellable) { closeConnection(runtime, false) }
        if (outcome.failureCode == 0 && activeAccount === runtime) {
            activeAccount = null
        }
        return outcome
    }

    /**
     * Puts the replaced account back after a failed switch (saveAccount): its credentials,
     * endpoint and settings are stored again, applied to the bridge, and it registers again. Only
     * a switch (createNew) whose previous account was read in full can be restored; returns
     * whether it was.
     */
    private fun restorePrevious(
        previousEndpoint: ProductEndpoint?,
        previousLogin: ByteArray?,
        previousPassword: ByteArray?,
        createNew: Boolean,
        previousConfig: ProductAccountSettings?,
    ): Boolean {
        if (!createNew || previousEndpoint == null || previousLogin == null || previousPassword == null ||
            previousConfig == null
        ) {
            return false
        }
        val restored = runCatching {
            credentialStore.saveCredentials(previousLogin, previousPassword)
            check(accountStore.saveEndpoint(previousEndpoint, previousConfig))
        }.isSuccess
        if (restored) {
            applyBridgeAccount(previousConfig)
            refreshRegistration()
        }
        return restored
    }

    /**
     * After a save, stores the name the form gave the account (AccountInput.label, trimmed; none or
     * a blank one keeps the current name) and re-reads the account rows.
     */
    private fun applyInput(input: AccountInput) {
        val label = input.label?.trim()?.takeIf { it.isNotEmpty() } ?: return
        val updated = accountStore.updateAccount { current ->
            ProductAccountSettings.copy(
                current as ProductAccountSettings, null, null, null, null, null, label, false, null,
                2 or 4 or 8 or 16 or 32 or 128 or 256 or 4096,
            )
        }
        if (updated) {
            syncAccounts()
        }
    }

    /** Shows [message] as the account screen's error (accountMessage, kind GENERAL). */
    private fun setError(message: String) {
        uiState.update { it.copy(accountMessage = message, accountMessageKind = ResultKind.GENERAL) }
    }

    /**
     * The account roles of core.AccountRepository (accountBinding: the slot store, the credential
     * vault and ManagerListener): validate/save with the account limits, default account, removal.
     * Every change it reports is followed by syncAccounts, and a change of credentials or
     * endpoint also by refreshRegistration.
     */
    val accountClient: core.AccountRepository
        get() = accountBinding

    /**
     * What accountBinding's listener (ManagerListener kind 0) reports. AccountRefresher then reads
     * the accounts into the state ('call as' list included) and refreshes the extra accounts, or
     * registers the primary again when it changed (or is [accountId] with [reRegister]).
     */
    fun onAccountsChanged(accountId: String?, reRegister: Boolean) {
        logMessage("ACCOUNTS_CHANGED account=${accountId != null} reRegister=$reRegister")
        syncAccounts()
        scope.launch { AccountRefresher(this@CallManager, reRegister, accountId).run() }
    }

    /**
     * Re-reads the stored accounts into the screen state: the account rows (in slot order, named
     * as AccountUtils.accountName names them), the default account, the primary account (registered in
     * runtime slot 1: the primary slot's account while that slot exists, as resolveDefaultSlot picks it,
     * so not always the default) and whether any account is saved. Runs after every account save,
     * default change and removal.
     */
    fun syncAccounts() {
        val entries = runCatching { CallHelpers.toAccountEntries(registry.loadAccounts()) }.getOrElse {
            logMessage("ACCOUNTS_SYNC_FAILED")
            return
        }
        val defaultEntry = entries.filterIsInstance<AccountEntry>().firstOrNull { it.isDefault }
        uiState.update {
            it.copy(
                accountList = entries,
                savedAccountId = defaultEntry?.settings?.accountId,
                primaryAccountId = runCatching { buildAccountSnapshot().primary?.settings?.accountId }.getOrNull(),
                accountSaved = entries.isNotEmpty(),
            )
        }
    }

    /**
     * Registers again with the saved account after it changed: the previous runtime is stopped
     * and a new one is started with the stored credentials (registerLocked), under the manager's
     * mutex. Nothing happens while shutting down.
     */
    fun refreshRegistration() {
        if (shuttingDown) return
        scope.launch {
            mutex.withLock { refreshRegistrationDefaults(forceStop = true) }
        }
    }

    /**
     * registerLocked with its defaults: no recovery in progress, not a retry, the previous runtime
     * stopped only when forceStop asks for it. The caller holds the manager's mutex.
     */
    suspend fun refreshRegistrationDefaults(recoveryId: Long? = null, retry: Boolean = false, forceStop: Boolean = false) {
        registerLocked(recoveryId, retry, forceStop)
    }

    /**
     * The registration watchdog's refresh (ProductSipService.recoverRegistration): while the
     * service is still active, a saved account that is not registered, not being removed and not
     * in a call is registered again as a retry.
     */
    suspend fun refreshAccountRegistration(serviceActive: () -> Boolean) {
        mutex.withLock {
            val snapshot = state.value
            if (shuttingDown || !serviceActive() || !snapshot.accountSaved || snapshot.accountDeletionPending ||
                snapshot.call != null || snapshot.registrationStatus == RegistrationStatus.REGISTERED
            ) {
                logMessage("WATCHDOG_REFRESH_SKIPPED")
                return
            }
            logMessage("WATCHDOG_REFRESH")
            refreshRegistrationDefaults(retry = true)
        }
    }

    /**
     * Ringing (and the registration watchdog) need a default network that is validated; the
     * service reports every change of that here.
     */
    fun setRingingEnabled(validated: Boolean) {
        uiState.update { if (it.internetValidated == validated) it else it.copy(internetValidated = validated) }
    }

    /**
     * Whether there is a default network at all. Without one the ringing condition is gone too.
     */
    fun refreshNetworkState(hasNetwork: Boolean) {
        uiState.update {
            if (it.networkAvailable == hasNetwork && (hasNetwork || !it.internetValidated)) {
                it
            } else {
                it.copy(networkAvailable = hasNetwork, internetValidated = hasNetwork && it.internetValidated)
            }
        }
        if (!hasNetwork) {
            networkChanges.tryEmit(NetworkValidation(null, false))
        }
    }

    /**
     * Re-reads what the service notification shows about the device: whether the app is exempt
     * from battery optimisation. Called when the service attaches or detaches.
     */
    fun updateStatus() {
        val powerManager = appContext.getSystemService(android.os.PowerManager::class.java) ?: return
        val ignored = powerManager.isIgnoringBatteryOptimizations(appContext.packageName)
        uiState.update { if (it.batteryOptimizationIgnored == ignored) it else it.copy(batteryOptimizationIgnored = ignored) }
    }

    /**
     * One keepalive on the registered runtime (the service's 25.1 s alarm). A runtime that is not
     * running, or a failed native call, is only logged; the watchdog handles lost registrations.
     */
    fun sendKeepalive() {
        val account = activeAccount
        // Only a live runtime's native handle is used; a closed or failed one counts as 0.
        val handle = if (account != null && !account.closed && !account.closing && !account.failed &&
            !account.transport.closed
        ) account.transport.nativeHandle else 0L
        if (shuttingDown || handle == 0L) {
            logMessage("KEEPALIVE_SKIPPED")
            return
        }
        val result = NativeSipBridge.productKeepalive(handle)
        if (result != 0) {
            logMessage("KEEPALIVE_FAILED result=$result")
        }
    }

    /**
     * Startup, on the IO dispatcher: opens the diagnostic journal (its preferences and log
     * directory), which also takes the native callback sink, so the runtime's own events are
     * journalled from the start, and records that the manager started.
     */
    private suspend fun openJournal() {
        ProductEventJournal.get(appContext)
        logMessage("MANAGER_START")
    }

    /**
     * Startup: recording entitlements run out at the end of their valid-until day (UTC).
     * DailyResetScheduler waits for the nearest such day end and clears the expired entries; it
     * starts over whenever the stored dates change, and ends with the shutdown.
     */
    private suspend fun expireRecordingEntitlements() {
        state.map { it.recordingValidUntilByAccount }.distinctUntilChanged().collectLatest { validUntil ->
            @Suppress("UNCHECKED_CAST")
            DailyResetScheduler(this).run(validUntil as Map<String, String>)
        }
    }

    /**
     * Startup, once the account is applied: colleague discovery (nsdHost) announces the stored
     * accounts. Whenever the account list changes, a ColleagueConfig is built for every account
     * whose stored credential loads (AccountSummaryLoader, keystore reads on IO) and handed to the
     * discovery on its main-looper handler (MainTask 1), which re-announces only what changed.
     */
    private suspend fun announceColleagues() {
        state.map { it.accountList }.distinctUntilChanged().collect { entries ->
            if (shuttingDown) return@collect
            @Suppress("UNCHECKED_CAST")
            val configs = withContext(
                Dispatchers.IO,
                AccountSummaryLoader(entries, this, null) as suspend CoroutineScope.() -> List<*>
            )
            nsdHost.handler.post(MainTask(1, nsdHost, ArrayList(configs)))
        }
    }

    /**
     * An account removal (RemoveAccountAction) is about to delete its slot: from now on no
     * registration is started for it and the keepalive and watchdog stop (accountDeletionPending).
     */
    suspend fun onDeletionStarted() {
        uiState.update { it.copy(accountDeletionPending = true) }
    }

    /**
     * The removal has ended, whether it succeeded or not: the flags are cleared, the account list
     * is read again, and registration restarts for the accounts that remain (or stops when none
     * does).
     */
    suspend fun onDeletionFinished() {
        uiState.update { it.copy(accountDeletionPending = false, accountOperationInProgress = false) }
        syncAccounts()
        refreshRegistration()
    }

    /**
     * Forgets the pending registration retry before a fresh registration attempt (network change,
     * watchdog, validated network): the delayed REGISTER job is cancelled and the retry flags are
     * cleared, so the next failure starts its back-off from the beginning.
     */
    fun resetState() {
        synchronized(lock) {
            registerJob?.cancel()
            registerJob = null
            registerRetryPending = false
            retryActive = false
        }
    }

    /**
     * Ends the network-recovery session [sessionId] (the tracker's arm count that onNetworkChanged
     * stored) if it is still the active one: its tracker is consumed and the session cleared.
     * [runtime] is the runtime the caller saw, or null for any; [keepLine] keeps activeAccount.
     * Returns whether the session was ended here.
     */
    fun tryCancelTimeout(sessionId: Long, runtime: Any?, keepLine: Boolean): Boolean {
        synchronized(stateLock) {
            if (sessionId == 0L || activeSessionId != sessionId) return false
            if (runtime != null && activeAccount != null && activeAccount !== runtime) return false
            activeSession?.consume(sessionId)
            activeSession = null
            activeSessionId = 0L
            if (!keepLine) activeAccount = null
            return true
        }
    }

    /**
     * The default network stayed away past the call's grace window (ProductSipService code 6):
     * if the recovery session armed then is still active it ends, and a saved account shows the
     * no-network error until a network returns.
     */
    suspend fun reconcileAfterExpectedEnd(expectedId: Long) {
        mutex.withLock {
            if (expectedId == 0L || !tryCancelTimeout(expectedId, null, false)) return@withLock
            logMessage("RECOVERY_EXPIRED_OFFLINE")
            uiState.update {
                if (!it.accountSaved) {
                    it.copy(registrationStatus = RegistrationStatus.UNREGISTERED)
                } else {
                    it.copy(
                        registrationStatus = RegistrationStatus.ERROR,
                        accountMessage = CallHelpers.notConnectedMessage(),
                        accountMessageKind = ResultKind.NO_NETWORK,
                    )
                }
            }
        }
    }

    /** A change of the default network's validation, as ProductSipService.onNetworkValidated takes it. */
    data class NetworkValidation(val network: Network?, val validated: Boolean)

    /**
     * Validation changes the manager learns itself (the loss of every network); the service
     * feeds them to onNetworkValidated, which ignores repeats.
     */
    val networkChanges: MutableSharedFlow<NetworkValidation> = MutableSharedFlow(extraBufferCapacity = 4)

    /**
     * The message an account check that did not go through leaves (SaveProductAccountCoroutine,
     * reregisterWithCredentials, saveAccount): for a change of account it says that nothing was
     * changed, and that the previous account is still in use when it is still registered; for a
     * new account it is the registration result for [code] (a SIP status or the app's own codes).
     */
    fun statusMessage(code: Int, changing: Boolean, previousRegistered: Boolean): String = when {
        changing && previousRegistered -> CallHelpers.getText("pr_could_not_change_the_account_your")
        changing -> CallHelpers.getText("pr_the_account_was_not_changed_because")
        else -> CallHelpers.registrationMessage(code, state.value.networkAvailable)
    }

    /**
     * Saves an added account ([accountId] null) or an edited extra account (restartAccount, from
     * AccountSaveAction) through accountClient, which holds the account limits: validate refuses
     * what they forbid, a change of the profile alone is stored at once, and new credentials or a
     * new endpoint are first tested in the probe service; save stores them only when the probe
     * registered and unregistered cleanly. The whole operation holds accountMutex, as a removal
     * does, and accountOperationInProgress shows it. The outcome becomes the account message. The
     * login and password bytes, and the copies validate made, are wiped on every exit.
     */
    suspend fun reregisterWithCredentials(
        login: ByteArray,
        password: ByteArray,
        accountId: String?,
        endpoint: ProductEndpoint?,
        input: AccountInput,
    ) {
        var plan: EndpointProbe? = null
        try {
            val outcome: SaveOutcome = accountMutex.withLock {
                if (shuttingDown) return
                val limitError = CallHelpers.getAccountLimitError(state.value, accountId == null)
                if (limitError != null) {
                    applyRegistrationResult(RejectedResult(limitError), false)
                    return
                }
                uiState.update {
                    it.copy(
                        accountOperationInProgress = true,
                        accountMessage = CallHelpers.getText("pr_checking_account_details_and_registration"),
                        accountMessageKind = ResultKind.GENERAL,
                    )
                }
                try {
                    val request = AccountSaveRequest(
                        accountId, endpoint, input.serviceProfile, input.label, input.secure, input.options,
                    )
                    when (val checked = accountClient.validate(request, login, password)) {
                        is AccountMetadata -> accountClient.saveProfileOnly(checked)
                        is EndpointProbe -> {
                            plan = checked
                            // The probe runs in its own service; a failure counts as no answer.
                            val result = try {
                                accountProbe.probeAccount(checked.login, checked.password, checked.endpoint)
                            } catch (e: kotlinx.coroutines.CancellationException) {
                                throw e
                            } catch (e: Throwable) {
                                ProductAccountProbeResult(-2147483646, false, false)
                            }
                            val verified = result.registrationResult == 200 &&
                                result.candidateReachedTwoHundred && result.candidateUnregisterConfirmed
                            accountClient.save(
                                checked, verified, statusMessage(result.registrationResult, accountId != null, false),
                            )
                        }
                        is RejectedResult2 -> RejectedResult(checked.message)
                        else -> RejectedResult(CallHelpers.getText("pr_could_not_save_the_account"))
                    }
                } finally {
                    uiState.update { it.copy(accountOperationInProgress = false) }
                }
            }
            applyRegistrationResult(outcome, true)
        } finally {
            plan?.clearSecrets()
            login.fill(0)
            password.fill(0)
        }
    }

    /**
     * RECORD_AUDIO as last checked by MainActivity or the service. Without it a call has no
     * microphone, which refreshMicrophoneError reports.
     */
    @Volatile var recordAudioGranted: Boolean = false
        private set

    fun setRecordAudioGranted(granted: Boolean) {
        recordAudioGranted = granted
        // Calls need the microphone: getRegisteredSession refuses them without it.
        uiState.update { it.copy(callsAllowed = granted) }
        refreshMicrophoneError()
    }

    /** The current call, if it is the incoming call [callId] and still connecting or ringing. */
    private fun ringingIncomingCall(callId: Long, details: CallUiState?): CallUiState? {
        val call = (details ?: state.value.call)?.takeIf { it.callId == callId } ?: return null
        if (call.direction != CallDirection.INCOMING) return null
        return if (call.phase == CallState.CONNECTING || call.phase == CallState.RINGING) call else null
    }

    /**
     * Answers the incoming call [callId] from the call screen, the answer notification or the
     * service. Only the current incoming call that is still connecting or ringing is answered; a
     * stale request does nothing. A mobile (managed) call is ended first: if it cannot be ended
     * the SIP call keeps ringing. Then the ringtone and the notification stop and the native side
     * accepts the call.
     */
    fun answerCall(callId: Long, source: String?, details: CallUiState?) {
        val call = ringingIncomingCall(callId, details) ?: return
        val account = activeAccount ?: return
        val origin = source ?: "UI"
        logCallControl("ANSWER", origin, "REQUESTED", call.generation, callId, 0)
        scope.launch {
            answerMutex.withLock {
                // The call may have been answered, declined or replaced while waiting for the lock.
                val current = ringingIncomingCall(callId, null)
                if (current == null || current.generation != call.generation) {
                    logCallControl("ANSWER", origin, "STALE", call.generation, callId, 0)
                    return@withLock
                }
                if (!callEndHelper.endActiveCall()) {
                    logCallControl("ANSWER", origin, "MOBILE_CALL_ACTIVE", call.generation, callId, -1)
                    return@withLock
                }
                incomingCallNotifier.answer(callId, call.generation, call.notificationToken)
                account.runRequest(callId, NativeOpFunction(3, callId))
                logCallControl("ANSWER", origin, "SUBMITTED", call.generation, callId, 0)
            }
        }
    }

    /**
     * Declines the incoming call [callId] (call screen, notification decline action, service kind
     * 2). Same checks as answerCall; the ringtone and the notification stop and the native side
     * ends the unanswered call.
     */
    fun declineCall(callId: Long) {
        val call = ringingIncomingCall(callId, null) ?: return
        val account = activeAccount ?: return
        logCallControl("DECLINE", "USER", "REQUESTED", call.generation, callId, 0)
        incomingCallNotifier.cancelRinging()
        scope.launch {
            answerMutex.withLock {
                if (ringingIncomingCall(callId, null)?.generation != call.generation) return@withLock
                account.endCall(callId)
                logCallControl("DECLINE", "USER", "SUBMITTED", call.generation, callId, 0)
            }
        }
    }

    /**
     * Settings of the saved account [accountId]; a null id means the default account. Null when
     * no such account loads (the callers then fall back: BUSY for the second-call policy, no city
     * route).
     */
    fun accountSettingsFor(accountId: String?): ProductAccountSettings? {
        val account = if (accountId == null) {
            registry.loadAccounts().firstOrNull { (it as ProductAccount).isDefault }
        } else {
            registry.findAccount(accountId)
        }
        return (account as ProductAccount?)?.settings
    }

    /** Malformed service codes in a row since the last lock-out; guarded by recordingMutex. */
    private var serviceCodeFailures = 0

    /** Lock-outs so far; each one lasts twice as long as the one before. Guarded by recordingMutex. */
    private var serviceCodeLockouts = 0

    /** Until when (SystemClock.elapsedRealtime) service codes are refused as LOCKED. */
    private var serviceCodeLockedUntil = 0L

    /**
     * Applies a service code: the 12 characters after "*#" of a dialled *#NNNNNNNNNNNN# (an empty
     * string when the dialled text had another form) or the 12 digits typed on the About page.
     * While locked out every code is refused as LOCKED. A code that is not 12 digits is INVALID,
     * and five of those in a row lock entry out for five minutes, doubling with each further
     * lock-out up to an hour. A well-formed code goes to probeUnavailable: this build has nothing
     * that can verify a service code, so none is ever accepted.
     */
    suspend fun checkNet(reference: String): ServiceCodeResult = recordingMutex.withLock {
        val now = SystemClock.elapsedRealtime()
        if (now < serviceCodeLockedUntil) {
            return@withLock ServiceCodeResult.LOCKED
        }
        if (!Regex("[0-9]{12}").matches(reference)) {
            serviceCodeFailures++
            if (serviceCodeFailures >= 5) {
                serviceCodeFailures = 0
                val lockMs = (300_000L shl serviceCodeLockouts.coerceAtMost(4)).coerceAtMost(3_600_000L)
                serviceCodeLockouts++
                serviceCodeLockedUntil = now + lockMs
            }
            return@withLock ServiceCodeResult.INVALID
        }
        probeUnavailable(reference)
    }

    /** Re-reads the recordings library and its storage use, off the calling thread. */
    fun refreshStorageUsage() {
        recordingController.dispatcher.invoke(SipCleanupTask(recordingController, 1))
    }

    /** Serialises changes to the call history: adds (recordCallEntry) and clears (CallHistoryClearTask). */
    val historyMutex: Mutex = Mutex()

    /** The colleague directories of all accounts, for naming a number without contact access. */
    fun contactsSnapshot(): List<DirectoryEntry> =
        CallHelpers.directoryEntries(state.value).map { (it as AccountDirectoryEntry).entry }

    /** The colleague directory of one account, or of every account for a null id. */
    fun contactsFor(accountId: String?): List<DirectoryEntry> =
        CallHelpers.entriesForAccount(state.value, accountId).map { (it as AccountDirectoryEntry).entry }

    /**
     * Applies one change to the blocked numbers (add or remove a number, block unknown callers)
     * and stores it in the blocked-numbers file before it is published. A change the list refuses
     * (null: a number that can't be read, or more than 1000 numbers) or a failed write leaves the
     * file and the state as they were and returns false.
     */
    fun applyUpdate(transform: (CallBlocking) -> CallBlocking?): Boolean {
        synchronized(storedListFile) {
            val current = state.value.callBlocking
            val updated = transform(current) ?: return false
            if (updated == current) {
                return true
            }
            if (runCatching { storedListFile.writeState(updated) }.isFailure) {
                return false
            }
            uiState.update { it.copy(callBlocking = updated) }
            return true
        }
    }

    /**
     * The store of the account a number check changes (CallStartCoroutine, PendingCheckWatcher):
     * the default account's accountStore for a null [accountId], else a store over the slot the
     * account is kept in. Null when no stored account has that id (or the accounts cannot be read).
     */
    fun numberCheckStore(accountId: String?): AccountStore? {
        if (accountId == null) return accountStore
        val account = runCatching { registry.findAccount(accountId) }.getOrNull() ?: return null
        return registry.accountForSlot(account.slot)
    }

    /**
     * Writes the history entry of an outgoing start the native side refused with [code] (no call
     * frame will report it): the dialled number, placed at the start's wall-clock time, as the
     * account it was placed as, without duration. True when the entry was written.
     */
    suspend fun recordFailure(entry: SipRequest, code: Int): Boolean = dispatchCall(
        CallHistoryEntry(
            entry.targetId,
            CallDirection.OUTGOING,
            entry.lineId,
            0L,
            code,
            null,
            false,
            null,
            false,
            false,
            null,
            entry.description,
        )
    )

    /** Logs one step of answering a waiting call (WAITING_ANSWER in the event journal). */
    fun reportWaitingAnswerStage(stage: String, result: CallAnswerResult?) {
        logMessage("WAITING_ANSWER stage=$stage result=${result?.name ?: "NONE"}")
    }

    /**
     * True only while this exact runtime [account] is active and the waiting call still carries
     * [call]'s notification token.
     */
    fun isCurrentWaitingCall(account: SipAccountManager, call: CallUiState): Boolean =
        activeAccount === account && uiState.value.waitingCall?.notificationToken == call.notificationToken

    /** Stops following the waiting call (watchWaitingCall) once it is being answered. */
    fun stopWaitingCallWatch() {
        stateJob?.cancel()
    }

    /**
     * Runs [write], a settings change of the primary account, under the settings mutex; false
     * without running it while another change holds the mutex, during shutdown or an account
     * operation. The pending state is applied after a write that returned true.
     */
    private inline fun primarySettingsWrite(write: () -> Boolean): Boolean {
        if (!mutex.tryLock()) {
            return false
        }
        try {
            if (shuttingDown || state.value.accountOperationInProgress || state.value.accountDeletionPending) {
                return false
            }
            if (!write()) {
                return false
            }
        } finally {
            mutex.unlock()
        }
        applyPendingState()
        return true
    }

    /**
     * Saves [numbers] (the DDI caller-ID entries, DdiEntry) as the primary account's own numbers
     * (the settings' setMyNumbers; FormFieldHandler's primary-account path): written into the
     * stored account with every other field kept, then the fresh settings snapshot goes into the
     * state, and the primary's number check is cleared unless the first entry is its city number.
     * False while another settings change holds the mutex, during an account operation, or when
     * the write fails.
     */
    fun applyCallerIds(numbers: List<*>): Boolean {
        return primarySettingsWrite {
            val settingsRepo = settingsStore
            val store = settingsRepo.accountStore
            val saved = if (store.updateAccount { current ->
                    CallHelpers.withNumbers(current as ProductAccountSettings, numbers)
                }) {
                settingsRepo.snapshot()
            } else {
                null
            }
            if (saved == null) {
                return false
            }
            val first = (numbers.firstOrNull() as DdiEntry?)?.number ?: ""
            val stored = accountStore.loadAccount()
            val isCityNumber = stored != null && first == stored.internalNumbers.cityNumber
            uiState.update {
                if (stored != null && it.numberCheckAccountId == stored.accountId && !isCityNumber) {
                    it.copy(settings = saved, numberCheckResult = NumberCheckState.NONE)
                } else {
                    it.copy(settings = saved)
                }
            }
            account = stored
            true
        }
    }

    /**
     * Saves the primary account's internal-number (extension / city number) settings (the
     * settings' setInternalNumbers; FormFieldHandler's primary-account path). The value saved is
     * [numbers] intersected with the stored ones, as for the other accounts; then the fresh
     * settings go into the state and the primary's number checks are reset. False while another
     * settings change holds the mutex, during an account operation, without a stored account, or
     * when the write fails.
     */
    fun applyLineSetting(numbers: InternalNumbers): Boolean {
        return primarySettingsWrite {
            val settingsRepo = settingsStore
            val store = settingsRepo.accountStore
            val current = store.loadAccount() ?: return false
            val merged = numbers.intersect(current.internalNumbers)
            if (!store.saveAccountDetails(merged)) {
                return false
            }
            val saved = settingsRepo.snapshot()
            uiState.update {
                if (it.numberCheckAccountId == current.accountId) {
                    it.copy(
                        settings = saved,
                        extensionCheckResult = NumberCheckState.NONE,
                        numberCheckResult = NumberCheckState.NONE,
                    )
                } else {
                    it.copy(settings = saved)
                }
            }
            account = accountStore.loadAccount()
            true
        }
    }

    /**
     * One poll of the attended (consult) transfer snapshot for [session], from the runtime's poll
     * loop (pollCallState), between the waiting-call and the blind-transfer polls.
     */
    suspend fun pollConsultTransfer(session: SipAccountManager) {
        handleConsultTransferEvent(session)
    }

    /**
     * The runtime and the runtime generation whose extra accounts a CallRestorer was last started
     * for (RegistrationStateUpdate, on a RUNNING state); guarded by runtimeLock, so each runtime
     * generation is restored once.
     */
    @JvmField var restoredRuntime: SipAccountManager? = null
    @JvmField var restoredGeneration: Long = 0L

    /**
     * The stored details of account [accountId] for the account screen (app.ui.AccountLoader),
     * read on the IO dispatcher by AccountLoader: null for an unknown id or a failed read.
     */
    suspend fun loadAccount(accountId: String): AccountDetails? {
        @Suppress("UNCHECKED_CAST")
        return withContext(
            Dispatchers.IO,
            app.call.AccountLoader(this, null, accountId) as suspend CoroutineScope.() -> AccountDetails?
        )
    }

    /**
     * Unregisters and closes the runtime of the active account before its data is wiped
     * (AccountDataClearJob); with [force] the runtime is closed without unregistering first
     * (closeConnection). Null when no runtime is active. A runtime that closed (failureCode 0) is
     * forgotten.
     */
    suspend fun deregister(force: Boolean): app.sip.ProbeOutcome? {
        val runtime = activeAccount ?: return null
        flowJob?.cancel(null)
        val outcome = withContext(NonCancellable) { closeConnection(runtime, force) }
        if (outcome.failureCode == 0 && activeAccount === runtime) {
            activeAccount = null
        }
        return outcome
    }

    /**
     * Shows a name looked up for [call] after its frames arrived (AccountRefreshCoroutine) where
     * the name is not read from the state: the incoming-call notification of a call that still
     * rings, under the same conditions as the caller-ID update.
     */
    fun updateCallerName(call: CallUiState, name: String) {
        if (call.direction != CallDirection.INCOMING || call.waitingAccepted || call.silencedByDoNotDisturb ||
            call.phase in setOf(CallState.ANSWERING, CallState.ACTIVE, CallState.ENDING)
        ) {
            return
        }
        val (label, destination) = incomingNotificationContent(call)
        incomingCallNotifier.onIncomingCall(call.callId, name, call.generation, call.notificationToken, destination, label)
    }

    /**
     * What the running primary registration was made for (AccountRefresher compares it with the
     * stored primary): the account id registerLocked or saveAccount registered, the server address
     * its runtime registers with, and whether that runtime keeps the primary registered (receives calls).
     * Null without a runtime or a registered account.
     */
    val callJob: Triple<String, String, Boolean>?
        get() {
            val runtime = activeAccount ?: return null
            val account = sipAccount ?: return null
            return Triple(account.accountId, runtime.serverAddress, runtime.primaryRegistrationKept)
        }

    /**
     * Shows the native result of a consultation-transfer action (NativeCallCheckTask) for [call]:
     * a non-zero status reports the failed action, zero clears the message (showActionResult).
     */
    fun showConsultActionResult(call: CallUiState, status: Int) {
        showActionResult(call, status)
    }

    /**
     * The in-call Hold control (flagUpdate): puts [call] on [account] on hold, or resumes it, as
     * setHold does; true once the call reports the requested hold state.
     */
    suspend fun prepareCall(account: SipAccountManager, call: CallUiState, hold: Boolean): Boolean =
        setHold(account, call, hold)

    /**
     * Stops the previous registration's runtimes and their collectors (stopPrevious; releaseFlow
     * runs it under the manager's mutex); [force] closes without unregistering first. True when
     * every runtime was closed.
     */
    suspend fun releasePreviousRuntimes(force: Boolean): Boolean = stopPrevious(force)
}
