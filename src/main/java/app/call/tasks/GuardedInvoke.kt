package app.call.tasks

import app.action.SuspendAction

/**
 * Runs [block] between the service's `before` and `after` hooks; `after`
 * also runs when `before` or [block] fails, and the failure is rethrown.
 */
class GuardedInvoke(
    private val service: CleanupHooks,
    private val block: SuspendAction,
) {
    suspend operator fun invoke() {
        var error: Throwable? = null
        try {
            service.before?.invoke()
            block(service)
        } catch (t: Throwable) {
            // Every Throwable is held, cancellation included, so after runs first; if after
            // throws, its error wins instead.
            error = t
        } finally {
            service.after?.invoke()
        }
        // rethrow a captured error once `after` has run
        if (error != null) throw error
    }
}
