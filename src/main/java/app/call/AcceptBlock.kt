package app.call

import kotlinx.coroutines.flow.first

/**
 * Waits on the owner's state until the accepted waiting call [call] is the current call (same
 * runtime generation and call id), and returns that state. Whether it is the same call by key
 * (notification token) is left to the caller.
 */
class AcceptBlock(
    private val owner: CallManager,
    private val call: CallUiState,
) {
    suspend fun run(): ProductSipUiState =
        owner.state.first { state ->
            val current = state.call
            current != null && current.generation == call.generation && current.callId == call.callId
        }
}
