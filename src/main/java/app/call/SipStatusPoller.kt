package app.call

import app.sip.SipAccountManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import pl.aldemex.sip.bridge.NativeSipBridge

/**
 * Polls the native call state while the session still allows [call].
 * Returns `true` when the state equals [expected]; state 3 sets [resultFlag]
 * and returns [expected]; any other state ends with `false`.
 */
class SipStatusPoller(
    private val session: CallManager,
    private val store: SipAccountManager,
    private val call: CallUiState,
    private val expected: Boolean,
    private val resultFlag: Ref.BooleanRef,
) {
    suspend operator fun invoke(): Boolean {
        while (session.canSwitchRoute(store, call, false)) {
            val state = NativeSipBridge.systemHoldState(store.transport.nativeHandle, call.callId)
            // Expected true matches state 1 and false matches state 0; a match wins over the
            // switch.
            if (state == (if (expected) 1 else 0)) return true

            when (state) {
                // State 2 polls again every 25 ms while the session allows the call.
                STATE_DOWN -> delay(POLL_INTERVAL_MS)
                STATE_HELD -> {
                    resultFlag.element = true
                    return expected
                }
                else -> return false
            }
        }
        // Reached when the session stops allowing the call before a final state.
        return false
    }

    companion object {
        private const val POLL_INTERVAL_MS = 25L
        private const val STATE_DOWN = 2
        private const val STATE_HELD = 3
    }
}
