package app.call

import androidx.core.telecom.CallControlScope
import app.flow.impl.FlowLambda
import kotlinx.coroutines.CoroutineScope

class RequestSender(
    private val owner: CallControlScope,
    private val audioSession: CallRoute,
) {
    suspend fun send(scope: CoroutineScope) {
        // Returns only when the current-endpoint flow completes or collection is cancelled.
        owner.currentCallEndpoint.collect(FlowLambda(4, audioSession, scope))
    }
}
