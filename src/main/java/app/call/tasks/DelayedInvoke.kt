package app.call.tasks

import app.action.SuspendAction
import app.time.TimeSpan

/**
 * Hands [delayMillis] to the service's timeout handler, if it has one,
 * then runs [block] with [argument].
 */
class DelayedInvoke(
    private val service: ServiceContext,
    private val delayMillis: Long,
    private val block: SuspendAction,
    private val argument: TaskPayload,
) {
    suspend operator fun invoke() {
        // With no timeout handler set, this step is skipped and block still runs.
        service.timeoutHandler?.invoke(TimeSpan(delayMillis))
        block(argument)
    }
}
