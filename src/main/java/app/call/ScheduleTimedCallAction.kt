/*
 * Takes the start time from the monotonic elapsed-realtime clock. It then gives BackoffHelpers a
 * route-active check, a CallReportTask for the route and action, and an empty callback.
 */
package app.call

import android.os.SystemClock
import app.sip.CallReportTask
import app.util.BackoffHelpers

class ScheduleTimedCallAction(
    private val controller: CallRoute,
    private val action: String
) {
    suspend fun invoke() {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        BackoffHelpers.emitBackoffSteps(
            { controller.active },
            CallReportTask(controller, action, elapsedRealtime),
            { }
        )
    }
}
