package app.call

import android.content.Context
import android.net.Uri
import androidx.core.telecom.CallAttributesCompat
import androidx.core.telecom.CallsManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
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
                { controller.AnswerGuardCoroutine(controller, scope) },
                { controller.onDisconnect(it) },
                { ReconnectGuard(controller, scope).run() },
                { SuspendTask(controller, 0).invoke() },
                {
                    // The call's control scope is the route's router from now on (verifyAfterDelay
                    // and the route changes wait for it). The endpoint flows feed the route while
                    // the call lasts; addCall cancels these collectors when the call ends.
                    controller.router = this
                    launch { RequestSender(this@addCall, controller).send(scope) }
                    launch { availableEndpoints.collect(ValueSink(controller, 0)) }
                }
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
            controller.scanJob?.cancel(null)
            controller.routeJob?.cancel(null)
            controller.fallbackJob?.cancel(null)
            // Clean-up must finish even when this coroutine was cancelled.
            withContext(NonCancellable) {
                controller.cleanUp()
            }
            // The call's control scope is dropped last, after the clean-up that disconnects it.
            controller.router = null
        }
    }
}
