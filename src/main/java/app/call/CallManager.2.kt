package app.call

import kotlinx.coroutines.flow.MutableSharedFlow

import android.content.Context
import i18n.Strings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import pl.aldemex.sip.bridge.NativeSipBridge
import sip.SipAccount

/**
 * Manages calls on top of the native SIP bridge.
 */
class CallManager(
    private val context: Context,
    private val store: AccountStore,
    private val defaultAccount: AccountConfig,
    private val events: MutableSharedFlow<*>,
    private val notifications: G0.d_2,
    private val settings: SettingsStore,
    private val router: O.L_2,
    private val ringer: L2.q_2,
    private val logger: CallLogger,
    private val callRegistry: CallRegistry,
    private val sessionStore: SessionStore,
    private val registrar: SipAccountManager,
    private val audioFocusOwners: AudioFocusCoordinator,
    private val history: CallHistory,
    private val audioRoute: AudioRouteController,
) : ReportActions {
    private var reconnectJob: Job? = null
    private var refreshJob: Job? = null
    @Volatile
    private var pendingInvite: IncomingInvite? = null
    private var activeAccount: SipAccount? = null
    private val lock = Any()
    @Volatile
    private var session: CallSession? = null
    private val handlerMutex = Mutex()
    private val appState = MutableStateFlow(CallUiState())
    private val observedCalls = LinkedHashSet<Any>()
    val state = appState.asStateFlow()
    // Serialises hold/resume requests.
    private val holdMutex = Mutex()

    /**
     * Returns true only if the bridge accepts the request and the call then reports the requested
     * hold state within 4.5 s. Requests are serialised by holdMutex.
     */
    private suspend fun setHold(account: SipAccount, call: CallRecord, hold: Boolean): Boolean =
        holdMutex.withLock {
            // Only an ANSWERING or ACTIVE call is eligible. Otherwise this returns false without
            // touching UI state.
            if (canControlCall(account, call, false) &&
                state.value.call?.state in setOf(CallState.ANSWERING, CallState.ACTIVE)
            ) {
                appState.update { current ->
                    val active = current.call
                    // The pending flag is set only when the shown call matches on both account and
                    // call id.
                    if (active != null && active.accountId == call.accountId && active.callId == call.callId) {
                        current.copy(call = active.copy(isHoldPending = true))
                    } else {
                        current
                    }
                }
                var succeeded = false
                var heldLocally = false
                try {
                    // Only a zero return starts the wait. Any other value falls through as a
                    // failure.
                    if (NativeSipBridge.V(call.accountId, call.callId, hold) == 0) {
                        // Wait for the call to report the requested hold state.
                        succeeded = withTimeoutOrNull(4500L) {
                            // The wait also ends if the call disappears or another call replaces
                            // it, so it never waits the full timeout for a call that has gone.
                            val settled = state.first { current ->
                                val active = current.call
                                active == null || active.callId != call.callId || active.isOnHold == hold
                            }.call
                            // A call that ended or was replaced counts as a failure.
                            settled != null && settled.callId == call.callId
                        } == true
                    }
                    succeeded
                } finally {
                    // This runs on timeout, failure and cancellation, so isHoldPending is always
                    // cleared. On failure the previous isOnHold is kept and an error message is
                    // shown.
                    appState.update { current ->
                        val active = current.call
                        if (active != null && active.accountId == call.accountId && active.callId == call.callId) {
                            val onHold = if (heldLocally) true else if (succeeded) hold else active.isOnHold
                            current.copy(
                                call = active.copy(isOnHold = onHold, isHoldPending = false),
                                statusMessage = if (heldLocally) {
                                    Strings.text("pr_audio_is_on_hold_locally_the")
                                } else if (succeeded) {
                                    null
                                } else {
                                    Strings.text("pr_could_not_change_the_call_hold")
                                },
                                statusType = StatusType.GENERAL,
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
    private fun accountConfigFor(accountName: String?): AccountConfig? {
        if (accountName == null) {
            return defaultAccount
        }
        return runCatching {
            store.find(accountName)?.let { store.load(it.id) }
        }.getOrNull()
    }

    // A non-zero status reports a failed action for the given call.
    private fun showActionResult(call: CallRecord, status: Int) {
        appState.update { current ->
            val active = current.call
            // Results for a call that is no longer shown are dropped. A zero status clears any
            // earlier message.
            if (active != null && active.accountId == call.accountId && active.callId == call.callId) {
                current.copy(
                    statusMessage = if (status == 0) null else Strings.text("pr_could_not_perform_this_action"),
                    statusType = StatusType.GENERAL,
                )
            } else {
                current
            }
        }
    }

    companion object
}
