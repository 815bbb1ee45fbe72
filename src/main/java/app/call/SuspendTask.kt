package app.call

import app.sip.support.SelectionController
import app.text.edit.EditController
import app.text.wait.Waiter
import kotlinx.coroutines.suspendCancellableCoroutine

class SuspendTask(
    val target: Any,
    // Selects the target type and the action run against it.
    val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            0 -> {
                val route = target as CallRoute
                // A released or disabled route keeps its jobs and reports no state change.
                if (route.released || !route.enabledFlow()) {
                    return
                }
                route.scanJob?.cancel()
                route.routeJob?.cancel()
                route.fallbackJob?.cancel()
                route.suspended = true
                route.active = false
                route.stateSetter.onCallStateChanged(true)
            }
            1 -> {
                val controller = target as EditController
                controller.session.sync()
                // Runs after sync so the handler sees the synced buffer; enabled is set even
                // without a handler.
                controller.textHandler?.handle(
                    controller.session.buffer.snapshot().text,
                    controller.session.buffer.snapshot().selection,
                )
                controller.session.enabled.value = true
            }
            2 -> {
                val controller = target as SelectionController
                controller.sync()
                val selection = controller.currentSelection()
                if (selection != null) {
                    val (text, range) = selection
                    controller.textHandler?.handle(text, range)
                }
                // Set whether or not a selection existed.
                controller.released = true
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, so the target must be a Waiter.
                val waiter = target as Waiter
                // Suspends until the waiter resumes the stored continuation.
                suspendCancellableCoroutine<Unit> { continuation ->
                    waiter.state.waiting.value = true
                    waiter.continuation = continuation
                }
            }
        }
    }
}
