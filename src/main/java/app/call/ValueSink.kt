/*
 * Feeds flow values into a CallRoute: kind 0 stores a device list and refreshes routes under
 * routeMutex, any other kind forwards a Boolean to deviceFinder; both stop once the route is
 * released or disabled.
 */
package app.call

import androidx.core.telecom.CallEndpointCompat
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

class ValueSink(
    val owner: CallRoute,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            emitList(value as List<*>)
            return
        }
        val enabled = value as Boolean
        if (!owner.released && owner.enabledFlow()) {
            owner.deviceFinder.emit(enabled)
        }
    }

    suspend fun emitList(list: List<*>) {
        owner.routeMutex.withLock {
            if (owner.released || !owner.enabledFlow()) {
                return
            }
            owner.devices = list.filterIsInstance<CallEndpointCompat>()
            owner.publishSnapshot()
            // The device list is stored and published even while inactive; only the route update
            // waits for an active call.
            if (!owner.active) {
                return
            }
            owner.updateRoutes()
        }
    }
}
