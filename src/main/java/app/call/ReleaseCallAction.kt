package app.call

import android.content.Context
import android.net.Uri
import androidx.core.telecom.CallAttributesCompat
import androidx.core.telecom.CallsManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class ReleaseCallAction(
    private val context: Context,
    private val controller: CallRoute,
    private val scope: CoroutineScope
) {
    suspend fun invoke() {
        try {
            val applicationContext = context.applicationContext
            val callsManager = CallsManager(applicationContext)
            callsManager.registerAppWithTelecom(CallsManager.CAPABILITY_BASELINE)
            val uri = Uri.fromParts("bitcaller", "call", null)
            val direction = if (controller.isIncoming) 1 else 2
            // The system shows the call under the app's name.
            val label = applicationContext.applicationInfo.loadLabel(applicationContext.packageManager)
            val attributes = CallAttributesCompat(label, uri, direction)
            callsManager.addCall(
                attributes,
                { controller.onAnswer(scope, it) },
                { controller.onDisconnect(it) },
                { controller.onSetActive(scope) },
                { controller.onSetInactive() },
                { controller.attachCallControl(this) }
            )
        } catch (cause: CancellationException) {
            // Cancellation propagates unchanged; the finally block still runs.
            throw cause
        } catch (cause: Exception) {
            // Failure is reported only for a route not yet released whose flow is enabled.
            if (!controller.released && controller.enabledFlow()) {
                controller.onFailure()
            }
        } finally {
            // Runs on every exit; released is set first so later retry checks skip this route.
            controller.released = true
            controller.completion.complete(null)
            controller.collectJob?.cancel(null)
            controller.tickerJob?.cancel(null)
            controller.timeoutJob?.cancel(null)
            // Clean-up must finish even when this coroutine was cancelled.
            withContext(NonCancellable) {
                controller.cleanUp()
            }
            controller.pendingCall = null
        }
    }
}
