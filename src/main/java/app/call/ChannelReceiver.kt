/*
 * Collects a state flow forever into a controller observer tagged 1.
 */
package app.call

import kotlinx.coroutines.flow.StateFlow

internal suspend fun receive(flow: StateFlow<*>, manager: CallManager): Nothing {
    flow.collect(ServiceStateObserver(manager.recordingController, 1))
}
