/*
 * Collects a recording engine's state flow into a controller observer tagged 0, suspending until
 * cancelled.
 */
package app.call

import app.flow.impl.ObjectHolder
import kotlinx.coroutines.flow.StateFlow
import recording.RecordingEngine

internal suspend fun send(holder: ObjectHolder, manager: CallManager): Nothing {
    val flow = (holder.target as RecordingEngine).state as StateFlow<*>
    flow.collect(ServiceStateObserver(manager.recordingController, 0))
}
