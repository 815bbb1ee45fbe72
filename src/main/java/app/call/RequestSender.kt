package app.call

import app.flow.impl.FlowLambda
import kotlinx.coroutines.CoroutineScope

class RequestSender(
    private val owner: AudioSession,
    private val audioSession: CallRoute,
) {
    suspend fun send(scope: CoroutineScope) {
        // Returns only when the updates flow completes or collection is cancelled.
        owner.updates().collect(FlowLambda(priority = 4, callManager = audioSession, scope = scope))
    }
}
