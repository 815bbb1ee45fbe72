package app.call

import kotlinx.coroutines.flow.first

/**
 * Waits for a state that decides [call] (the call gone or replaced, or past ringing: answering,
 * active or ending), then tells whether [call] is answering or active in it.
 */
class ActiveCallChecker(
    private val session: CallManager,
    private val call: CallUiState,
) {
    suspend fun check(): Boolean {
        // Only this call (same generation and id) still connecting or ringing keeps the wait going.
        val predicate: (ProductSipUiState) -> Boolean = { state ->
            val current = state.call
            current == null || current.generation != call.generation || current.callId != call.callId ||
                (current.phase != CallState.CONNECTING && current.phase != CallState.RINGING)
        }
        // Suspends until a state passes the predicate; a different call there, by generation or
        // id, yields false.
        return session.state.first { predicate(it) }.call
            ?.takeIf { it.callId == call.callId && it.generation == call.generation }
            ?.let {
                it.phase == CallState.ANSWERING || it.phase == CallState.ACTIVE
            }
            ?: false
    }
}
