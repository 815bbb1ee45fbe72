package app.call

import kotlinx.coroutines.flow.first

/**
 * Waits for a state that [AwaitCallBlock] accepts, then tells whether
 * [call] is answering or active in it.
 */
class ActiveCallChecker(
    private val session: CallManager,
    private val call: CallUiState,
) {
    suspend fun check(): Boolean {
        val predicate = AwaitCallBlock(call)
        // Suspends until a state passes the predicate; a different call there, by id or start
        // time, yields false.
        return session.state.first { predicate(it) }.call
            ?.takeIf { it.sipCallId == call.sipCallId && it.startedAt == call.startedAt }
            ?.let {
                it.status == CallState.ANSWERING || it.status == CallState.ACTIVE
            }
            ?: false
    }
}
