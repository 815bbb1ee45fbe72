/*
 * Closes a SipAccountManager under its mutex. The close runs on the manager's own dispatcher, its
 * result is kept in pendingResult, and statusFlow moves to CLOSED or FAILED. After a close with
 * failureCode 0, blocked is set, so later calls return the kept result without running again, and
 * the event loop, scope and dispatcher are shut down.
 */
package app.sip

import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun closeConnection(
    target: SipAccountManager,
    force: Boolean,
): ProbeOutcome {
    // A disposed manager returns (-3, -3) without taking the lock.
    if (target.disposed.get()) {
        return ProbeOutcome(-3, -3)
    }
    return target.mutex.withLock {
        if (target.blocked) {
            return@withLock target.pendingResult
        }
        target.closing = true
        val current = target.statusFlow.value
        // Unregistering is chosen only when not forced and the phase is STARTING or RUNNING, or
        // FAILED with a 2xx registration code; for example, FAILED with 403 gives false.
        val shouldUnregister = !force &&
            (when (current.phase) {
                RegistrationPhase.STARTING,
                RegistrationPhase.RUNNING,
                -> true

                RegistrationPhase.FAILED -> {
                    val statusCode = current.registrationResult
                    statusCode != null && statusCode.toInt() in 200..299
                }

                else -> false
            })
        val result = withContext(target.dispatcher) {
            registerCoroutine(target, force, shouldUnregister)
        }
        target.pendingResult = result
        // Prefer the failure code; fall back to the result code when there is none.
        val representativeStatus = if (result.failureCode != 0) result.failureCode else result.resultCode
        if (result.failureCode == 0) {
            target.blocked = true
            target.closed = true
            target.needsRefresh = false
            target.statusFlow.value = SipRuntimeState.copy(
                target.statusFlow.value,
                RegistrationPhase.CLOSED,
                false,
                false,
                representativeStatus,
                false,
                0x400,
            )
            target.eventLoop.cancel()
            target.scope.cancel()
            // The dispatcher is closed last, after the work run on it has returned.
            target.dispatcher.close()
        } else {
            target.closed = true
            val currentState = target.statusFlow.value
            target.statusFlow.value = SipRuntimeState.copy(
                currentState,
                RegistrationPhase.FAILED,
                false,
                false,
                representativeStatus,
                false,
                0x418,
            )
        }
        result
    }
}
