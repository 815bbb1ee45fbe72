/*
 * Marks the route pending and active while deviceSource runs, then launches a locked route update
 * in the given scope.
 */
package app.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CallRoute.AnswerGuardCoroutine(
    manager: CallRoute,
    scope: CoroutineScope
) {
    check(!manager.released && manager.enabledFlow())
    manager.pending = true
    manager.active = true
    try {
        check(manager.deviceSource()) { "Answer failed" }
    } catch (exception: Throwable) {
        // On failure active is cleared again; pending is cleared either way.
        manager.active = false
        throw exception
    } finally {
        manager.pending = false
    }
    scope.launch {
        manager.CloseMutexCoroutine()
    }
}
