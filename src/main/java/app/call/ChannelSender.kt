package app.call

import app.flow.impl.ObjectHolder
import kotlinx.coroutines.flow.StateFlow
import recording.RecordingSession

/**
 * Collects forever and never returns normally; this side uses collector index 0.
 */
internal suspend fun send(holder: ObjectHolder, manager: CallManager): Nothing {
    val flow = (holder.target as RecordingSession).events as StateFlow<*>
    flow.collect(SessionCollector(manager, 0))
}
