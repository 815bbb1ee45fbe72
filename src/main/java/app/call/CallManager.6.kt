package app.call

import kotlinx.coroutines.flow.SharedFlow

import accounts.AccountResolver
import sip.credentials.CredentialStore
import history.CallHistory
import java.nio.charset.StandardCharsets
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import pl.aldemex.sip.bridge.NativeSipBridge
import sip.NativeAccount
import app.sip.SipAccountManager
import tracking.PendingCallTracker

class CallManager(
    private val accountStore: AccountRepository,
    private val credentialStore: CredentialStore,
    private val sipEngine: SipEngine,
    private val accountResolver: AccountResolver,
    private val callHistory: CallHistory,
    private val contactsObserver: ContactsObserver,
    private val incomingNotifier: IncomingCallNotifier,
    private val scope: CoroutineScope,
    private val stateHolder: MutableStateFlow<ProductSipUiState>,
    private val registrationPolicy: RegistrationPolicy,
    private val pendingCalls: PendingCallTracker,
    private val closedCalls: ClosedCallRegistry,
    private val callNotifier: CallNotifier,
    private val callStateFlow: StateFlow<ProductSipUiState>,
    private val registrationFlow: StateFlow<*>,
    private val recordingState: RecordingController,
    private val eventsFlow: SharedFlow<*>,
    private val connectionPool: ConnectionPool
) : ReportActions {

    @Volatile private var pendingOutcome: Triple<*, *, *>? = null

    @Volatile private var restartPending = false

    private var sessionHandler: SessionHandler? = null

    private var registrationJob: Job? = null

    private var lastEventTime = 0L

    private var started = false

    @Volatile private var activeSessionId = 0L

    @Volatile private var activeAccount: SipAccountManager? = null

    @Volatile private var shuttingDown = false

    @Volatile private var activeLine: SipAccountManager? = null

    @Volatile private var currentSettings: AccountSettings? = null

    private val activeAudioRequest = AtomicReference<CallGuard?>(null)

    private val restoreGuard = AtomicBoolean(false)

    private val closedTokens = LinkedHashSet<Long>()

    override val registrationState: StateFlow<*>
        get() = registrationFlow

    override val callState: StateFlow<ProductSipUiState>
        get() = callStateFlow

    suspend fun applyAccountRegistration(
        endpoint: Endpoint?,
        username: ByteArray?,
        password: ByteArray?,
        enable: Boolean,
        settings: AccountSettings?
    ): Boolean {
        // Any failed check or thrown exception inside this block makes registered false instead of
        // propagating.
        val registered = runCatching {
            if (enable) {
                // Enabling needs all four values; a null makes check throw, so the attempt counts
                // as failed.
                check(endpoint != null && username != null && password != null && settings != null)
                credentialStore.store(username, password)
                check(sipEngine.start(endpoint, settings))
            } else {
                credentialStore.withLock { credentialStore.clear() }
                check(sipEngine.stop())
            }
            // Network validity is checked against the settings only when enabling; disabling
            // passes null.
            check(isNetworkValid(if (enable) settings else null))
            stateHolder.update { it.copy(accountPlan = accountResolver.resolve()) }
        }.isSuccess
        // Failure and disabling share this path. State is reset only when no line is active, and a
        // successful disable shows UNREGISTERED while a failure shows ERROR.
        if (!registered || !enable) {
            if (activeLine == null) {
                resetState()
                currentSettings = null
                stateHolder.update {
                    it.copy(
                        registrationState = if (registered) RegistrationState.UNREGISTERED else RegistrationState.ERROR
                    )
                }
            }
            return registered
        }
        stateHolder.update {
            it.copy(registrationEnabled = true, registrationState = RegistrationState.UNREGISTERED)
        }
        refreshRegistrationDefaults()
        // The default refresh is expected to set activeLine; without it the registration counts as
        // failed.
        val line = activeLine ?: return false
        // Only status 200 counts as registered.
        return awaitRegistrationStatus(line) == 200
    }

    suspend fun collectIncoming(runtime: SipAccountManager) {
        // Identity check, so a runtime that is no longer the active line never feeds incoming
        // frames. The loop ends when receive returns null.
        if (activeLine !== runtime || shuttingDown) {
            return
        }
        while (true) {
            val frame = runtime.receive() ?: return
            handleIncomingCall(frame)
        }
    }

    fun silenceIncomingCall(runtime: SipAccountManager, call: CallUiState) {
        if (!canSwitchRoute(runtime, call, true)) {
            return
        }
        if (stateHolder.value.activeCall?.token != call.token) {
            return
        }
        val notifier = incomingNotifier
        val callId = call.callId
        val accountId = call.accountId
        val token = call.token
        // Lock order is notifier, then player. Taking them the other way elsewhere could deadlock.
        synchronized(notifier) {
            val alert = notifier.currentAlert
            // All three of callId, accountId and token must match, so a stale alert for an earlier
            // call is left alone.
            if (alert == null || alert.callId != callId || alert.accountId != accountId || alert.token != token) {
                return
            }
            notifier.alerting = false
            notifier.stopSound()
            val player = notifier.player
            val key = AlertKey(accountId, callId, token)
            synchronized(player) {
                // The player is stopped only if it is playing for this exact call.
                if (player.activeKey == key && player.active) {
                    player.active = false
                    player.stop()
                }
            }
            notifier.refresh()
        }
    }

    fun startPendingCall(j1: Long) {
        val value = this.callStateFlow.value
        val waitingCall = value.waitingCall
        if (waitingCall != null && (waitingCall.callId == j1)) {
            // Only the caller that flips the guard from false to true launches the answer, so
            // repeated taps answer once.
            if (this.restoreGuard.compareAndSet(false, true)) {
                this.scope.launch { answerWaitingCall(waitingCall) }
            }
        }
    }

    fun buildAccountSnapshot(): RuntimeAccountPlan {
        val accounts = this.accountStore.loadAccounts()
        val defaultSlot = this.accountStore.resolveDefaultSlot()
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
                slot = accountLookupResult.slot,
                accountId = accountSettings.accountId,
                endpoint = accountLookupResult.endpoint,
                receivesCalls = accountSettings.receivesCalls,
                presentedName = accountSettings.presentedName,
                serviceProfile = accountSettings.serviceProfile,
                internalNumbers = accountSettings.internalNumbers,
                secondCallPolicy = accountSettings.secondCallPolicy
            )
        }
        return RuntimeAccountPlan(
            primary = primary,
            isSingleAccount = isSingleAccount,
            extras = extras
        )
    }

    override suspend fun shutdown(): Boolean {
        // Set first, so collectIncoming, canSwitchRoute and nativeRegistrationStatus refuse work
        // during teardown.
        this.shuttingDown = true
        withContext(Dispatchers.IO) { releaseIoResources() }
        val connectionPool = this.connectionPool
        connectionPool.handler.post(NetworkChangeTask(connectionPool, 1))
        resetState()
        synchronized(this.contactsObserver.lock) {
            this.contactsObserver.closed = true
            if (this.contactsObserver.observerRegistered) {
                this.contactsObserver.contentResolver.unregisterContentObserver(this.contactsObserver.observer)
            }
            this.contactsObserver.observerRegistered = false
            this.contactsObserver.cancellationSignal?.cancel()
            this.contactsObserver.pendingLookups.clear()
            val f1 = this.contactsObserver.mutableStatus
            // Bumping generation lets collectors of status see a new value even if the other
            // fields are unchanged.
            val a0 = this.contactsObserver.status.value.copy(
                generation = this.contactsObserver.status.value.generation + 1L
            )
            f1.value = a0
        }
        val cleanupJob = this.scope.launch { unregisterAllAccounts() }
        // Unregistering is waited on for at most 5 s. After that, shutdown carries on without
        // cancelling the job.
        withTimeoutOrNull(5000L) { cleanupJob.join() }
        this.incomingNotifier.clear()
        withContext(Dispatchers.Main.immediate) { releaseMainThreadResources() }
        // Reports false if native shutdown does not finish within 5 s.
        return withTimeoutOrNull(5000L) { awaitNativeShutdown() } ?: false
    }

    fun startAccount(input: AccountInput) {
        val availability = input.availability
        // A null availability means no restriction.
        if (availability != null && !availability.isAvailable()) {
            return
        }
        val endpoint = buildSipEndpoint(input)
        val username = input.username.toByteArray(StandardCharsets.UTF_8)
        var password = input.password.toByteArray(StandardCharsets.UTF_8)
        scope.launch {
            registerWithCredentials(endpoint, username, password, input)
            password = ByteArray(0)
        }
    }

    suspend fun endCallSession(runtime: SipAccountManager, accountId: Long, callId: Long) {
        if (activeLine !== runtime) {
            return
        }
        synchronized(pendingCalls) {
            val pending = pendingCalls.pending as PendingCall?
            if (pending != null && pending.runtime === runtime && pending.accountId == accountId && pending.callId == callId) {
                pendingCalls.remove(pending)
            }
        }
        val guard = activeAudioRequest.get()
        if (guard != null && guard.matches(accountId, callId)) {
            releaseSession(guard)
        }
        val active = stateHolder.value.activeCall
        // Another call is active, so this end must not touch its notifier or state. With no active
        // call it continues.
        if (active != null && (active.accountId != accountId || active.callId != callId)) {
            return
        }
        incomingNotifier.clear()
        synchronized(closedCalls) {
            // This return leaves the whole function, so non-positive ids never reach closeCall or
            // the restart.
            if (accountId <= 0L || callId <= 0L) {
                return
            }
            // A key that is already closed returns here, so closeCall and the restart run once per
            // call.
            if (!closedCalls.keys.add(ClosedCallKey(accountId, callId))) {
                return
            }
            // Keep only the most recently closed calls.
            while (closedCalls.keys.size > MAX_CLOSED_TOKENS) {
                val iterator = closedCalls.keys.iterator()
                iterator.next()
                iterator.remove()
            }
        }
        lastEventTime = 0L
        // A failing closeCall is ignored; the call is already recorded as closed.
        runCatching { runtime.closeCall(callId) }
        if (registrationPolicy.restartAfterCall || restartPending) {
            launchAction(null, false)
        }
    }

    fun restartAccount(tag: String, input: AccountInput) {
        val endpoint = buildSipEndpoint(input)
        val username = input.username.toByteArray(StandardCharsets.UTF_8)
        val password = input.password.toByteArray(StandardCharsets.UTF_8)
        scope.launch { reregisterWithCredentials(username, password, tag, endpoint, input) }
    }

    fun nativeRegistrationStatus(): Int {
        val value = stateHolder.value
        if (!shuttingDown) {
            val registration = value.registrationState
            // A native status is read only while registration is in progress or up and no call is
            // active.
            if ((registration == RegistrationState.REGISTERED ||
                    registration == RegistrationState.REGISTERING ||
                    registration == RegistrationState.RECONNECTING) && value.activeCall == null
            ) {
                val line = activeLine
                if (line != null && !line.destroyed && !line.destroying && !line.failed) {
                    val account = line.nativeAccount as? NativeAccount
                    if (account != null && !account.released) {
                        val handle = account.handle
                        // A zero handle is never passed to the native side.
                        if (handle != 0L) {
                            return NativeSipBridge.N(handle)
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
            stateHolder.update { state ->
                var next = state
                val active = state.activeCall
                // pendingCommand is cleared only when account and token also match the active
                // call.
                if (active != null && active.callId == id && active.accountId == details.accountId &&
                    active.token == details.token
                ) {
                    next = state.copy(activeCall = active.copy(pendingCommand = null))
                }
                next
            }
            requestCallAction(id, false, "HANGUP", message, details) { runtime -> runtime.closeCall(id) }
        }
    }

    override fun setTransientLoading(loading: Boolean) {
        stateHolder.update { it.copy(isShutdownInProgress = loading) }
    }

    fun canSwitchRoute(runtime: SipAccountManager, call: CallUiState, requireRinging: Boolean): Boolean {
        val active = stateHolder.value.activeCall
        // Identity check, so only the current line may switch route, and never during shutdown.
        if (active != null && !shuttingDown && activeLine === runtime) {
            val runtimeAccountId = runtime.state.value.accountId
            val accountId = call.accountId
            if (runtimeAccountId == accountId && active.accountId == accountId) {
                val activeCallId = active.callId
                val callId = call.callId
                // Calls already recorded as closed cannot switch route.
                if (activeCallId == callId && !closedCalls.contains(accountId, callId)) {
                    // With requireRinging, only an incoming call in RINGING or CONNECTING
                    // qualifies. Otherwise any phase but ENDING does.
                    if (requireRinging) {
                        if (active.direction != CallDirection.INCOMING) {
                            return false
                        }
                        val phase = active.phase
                        if (phase != CallPhase.RINGING && phase != CallPhase.CONNECTING) {
                            return false
                        }
                    } else if (active.phase == CallPhase.ENDING) {
                        return false
                    }
                    return true
                }
            }
        }
        return false
    }

    fun setMicMuted(z: Boolean) {
        stateHolder.update { it.copy(micMuted = z) }
    }

    private companion object {
        private const val MAX_CLOSED_TOKENS = 128
    }
}
