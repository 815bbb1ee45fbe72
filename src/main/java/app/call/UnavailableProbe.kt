package app.call

import kotlinx.coroutines.sync.withLock
import recording.RecordingStatus

/**
 * Always returns UNAVAILABLE, but only after acquiring the session mutex.
 */
internal suspend fun CallManager.probeUnavailable(payload: String): RecordingStatus = mutex.withLock {
    RecordingStatus.UNAVAILABLE
}
