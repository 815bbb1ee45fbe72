/*
 * Restores the call guard's state with the app context on the main thread, then refreshes the
 * microphone error on the caller's context.
 */
package app.call

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartSipServiceAction(
    private val viewModel: CallManager,
    private val service: CallGuard
) {
    suspend fun invoke() {
        val appContext = viewModel.appContext
        withContext(Dispatchers.Main.immediate) {
            service.restoreState(appContext)
        }
        viewModel.refreshMicrophoneError()
    }
}
