package app.call

import kotlinx.coroutines.flow.MutableSharedFlow

import android.content.Context
import android.media.AudioManager
import app.account.AccountUtils
import app.actions.ConditionSupplier
import app.emoji.AccountProbe
import app.flow.impl.StateHolder
import app.sip.SipAccountManager
import app.sip.support.CallHelpers
import app.sip.ui.BufferPool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.Volatile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.StateFlow
import recording.RecordingEntitlements
import sip.credentials.CredentialStore

class CallSession3(
    val appContext: Context,
    val accountStore: AccountRepository,
    val accountDao: CredentialStore,
    val sessionStore: AccountPreferences,
    val eventFlow: MutableSharedFlow<*>,
    val networkMonitor: RecordingHistoryStore,
    val callback: CallSessionCallback,
    val connectionPool: ServiceDiscovery,
    val networkMonitor2: RecordingEntitlements,
    val registrationPolicy: RegistrationPolicy,
    val reconnectCoordinator: ReconnectCoordinator,
    val audioRouter2: AccountProbe,
    val stateHolder: StateHolder,
    val audioTasks: TaskQueue,
    val scope: CoroutineScope,
    val state: MutableStateFlow<ProductSipUiState>,
    val accountResolver: AccountResolver,
    val callTasks: TaskQueue,
    val audioCodecs: SipRequestCache,
    val callbacks: RetryDelayPolicy,
    val sharedEvents: StateFlow<*>,
    val diagnostics: DiagnosticsRecorder,
) : SipEvent {

    @Volatile
    var pendingRequest: Triple<*, *, *>? = null

    var reconnectJob: Job? = null

    @Volatile
    var activeAccount: PhoneAccount? = null

    var registerJob: Job? = null

    var generation = 0L

    @Volatile
    var registerRetryPending = false

    @Volatile
    var activeSessionId = 0L

    @Volatile
    var pendingManager: SipAccountManager? = null

    @Volatile
    var shuttingDown = false

    @Volatile
    var inCall = false

    @Volatile
    var activeManager: SipAccountManager? = null

    var lastManager: SipAccountManager? = null

    val stateLock = Any()

    @Volatile
    var account: ProductAccountSettings? = null

    val mutex = Mutex()

    val audioMutex = Mutex()

    val callLock = Any()

    val activeAudioRequest = AtomicReference<CallGuard?>()

    val pendingActions = LinkedHashSet<Any>()

    val lock = Any()

    val endpointMutex = Mutex()

    val activeActions = LinkedHashSet<Any>()

    companion object {

        // Schedules at most one delayed REGISTER attempt. It returns false without scheduling when
        // shutting down, when the account is unsaved or being deleted, when the network is down,
        // or while a call session is active.
        fun scheduleRegisterRetry(owner: CallSession3, result: Int, retryFlag: Boolean = false, delayOverrideMs: Long? = null): Boolean {
            synchronized(owner.lock) {
                val snapshot = owner.state.value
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
                    owner.state.update {
                        it.copy(
                            summary = CallHelpers.getText("pr_reconnecting_241"),
                            kind = OperationKind.RECONNECTING,
                            resultMessage = null,
                            phase = ProductSipPhase.RECONNECTING,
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
                            !owner.state.value.accountSaved ||
                            owner.state.value.accountDeletionPending
                        ) return@launch
                        owner.registerRetryPending = false
                    }
                    // Registration runs after the synchronized block, because a synchronized block
                    // cannot span a suspension point. The mutex serializes it instead.
                    owner.mutex.withLock { owner.callbacks.startRegisterWhenReady() }
                }
                return true
            }
        }

        fun getDiagnosticsLog(owner: CallSession3): SipRequestCache = owner.audioCodecs

        fun getActiveSession(owner: CallSession3): AtomicReference<CallGuard?> = owner.activeAudioRequest

        fun getState(owner: CallSession3): MutableStateFlow<ProductSipUiState> = owner.state

        fun getTransport(owner: CallSession3): PhoneAccount? = owner.activeAccount

        fun tryConnectOnce(owner: CallSession3, manager: SipAccountManager, call: CallUiState): Boolean =
            owner.canSwitchRoute(manager, call, false)

        fun getActiveAccount(owner: CallSession3): ProductAccountSettings? = owner.account

        // Returns the account index and account id, where index 1 means primary. A null result
        // means an error message has already been posted to state.
        fun selectAccount(owner: CallSession3, requestedAccountId: String?): Pair<Int, String?>? {
            val snapshot = owner.state.value
            // Single-account setups with no explicit request skip loading accounts altogether.
            if (!snapshot.callAccounts.isMultiAccount() && requestedAccountId == null) {
                return Pair(1, null)
            }
            // A failed load becomes null and falls through to the primary result of (1, null).
            val accounts = runCatching { owner.accountStore.loadAccounts() }.getOrNull()
            if (accounts != null && accounts.size > 1) {
                val selected = if (requestedAccountId != null) {
                    accounts.firstOrNull { it.settings.accountId == requestedAccountId }
                } else {
                    // With no requested id, the default account wins, else the first one. first()
                    // cannot throw here since size is above 1.
                    accounts.firstOrNull { it.isDefault } ?: accounts.first()
                }
                if (selected == null) {
                    owner.state.update {
                        it.copy(
                            errorMessage = CallHelpers.getText("pr_the_selected_account_no_longer_exists"),
                            resultKind = ResultKind.GENERAL,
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
                    owner.state.update {
                        it.copy(
                            errorMessage = CallHelpers.getText("pr_account_s_is_not_ready_to", label),
                            resultKind = ResultKind.GENERAL,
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
                owner.state.update {
                    it.copy(
                        errorMessage = CallHelpers.getText("pr_the_selected_account_no_longer_exists"),
                        resultKind = ResultKind.GENERAL,
                    )
                }
                return null
            }
            return Pair(1, null)
        }

        suspend fun executeRequest(owner: CallSession3, request: CallRequest, index: Int) =
            owner.startOutgoingCall(request, index)

        fun stopWithReason(owner: CallSession3, id: Long, reason: String = "OTHER", block: suspend (Any?, Any?) -> Any?, flag: Boolean = true) {
            owner.requestCallAction(id, flag, reason, "UI", null, block)
        }

        // Every precondition failure logs SKIPPED with status 0 and returns before audio is
        // activated.
        suspend fun placeCall(owner: CallSession3, manager: SipAccountManager, call: CallUiState, reason: String) {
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
            // activateAudio runs on the main dispatcher. immediate avoids a re-dispatch when the
            // caller is already on it.
            val started = withContext(Dispatchers.Main.immediate) {
                guard.activateAudio(context)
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
            val voiceCheck = ConditionSupplier(guard, audioManager, owner)
            val probeAction = AudioProbeCoroutine(probeFlag, owner, manager, call, guard, audioManager, reason, null)
            val status = AccountUtils.runPollingLoop(
                roundTripHook = recoverInput,
                operationValidator = voiceCheck,
                logAction = probeAction,
                buffer = TimedContinuation(2, null),
                session = BufferPool(maxBuffered = 7),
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

        suspend fun performRegistration(
            owner: CallSession3,
            endpoint: Endpoint,
            protocol: Protocol,
            input: AccountInput,
            regCrypto: ByteArray,
            sipCrypto: ByteArray,
            endpoint2: Endpoint,
            primaryFlag: Boolean,
            replaceFlag: Boolean,
        ) = owner.saveAccount(endpoint, protocol, input, regCrypto, sipCrypto, endpoint2, primaryFlag, replaceFlag)

        suspend fun acquireSession(owner: CallSession3, guard: CallGuard) = owner.releaseSession(guard)

        fun resetSession(owner: CallSession3) { owner.resetState() }

        fun handleRequest(owner: CallSession3, phoneAccount: PhoneAccount?) { owner.activeAccount = phoneAccount }

        fun setActiveAccount(owner: CallSession3, settings: ProductAccountSettings?) { owner.account = settings }

        // Returns -3 when no endpoint is stored, -2147483644 when reading credentials fails, and
        // -2147483646 when the probe throws. Otherwise it returns the probe's registration result.
        suspend fun checkRegistrationStatus(owner: CallSession3): Int {
            val endpoint = owner.sessionStore.loadEndpoint() ?: return -3
            var regCrypto: ByteArray? = null
            var sipCrypto: ByteArray? = null
            try {
                owner.accountDao.runInSlot {
                    owner.accountDao.readCredentials { reg, sip ->
                        regCrypto = reg
                        sipCrypto = sip
                    }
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
                    owner.audioRouter2.probeAccount(checkNotNull(regCrypto), checkNotNull(sipCrypto), endpoint)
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
}
