package app.call

import java.time.ZoneOffset
import kotlinx.coroutines.delay
import recording.RecordingValidator

internal class DailyResetScheduler(private val manager: CallManager) {
    suspend fun run(config: Map<String, String>) {
        while (!manager.shuttingDown) {
            // The accounts are audited again at the trusted time on every pass (applyPendingState), so
            // expired entitlements leave the state before the next wait is computed.
            manager.applyPendingState()
            val resetTimes = ArrayList<Long>()
            for (value in config.values) {
                // Start of the following day in UTC, in epoch milliseconds.
                val resetAt = RecordingValidator.parseDate(value)
                    ?.plusDays(1L)
                    ?.atStartOfDay(ZoneOffset.UTC)
                    ?.toInstant()
                    ?.toEpochMilli()
                // Values that fail to parse are skipped.
                if (resetAt != null) {
                    resetTimes.add(resetAt)
                }
            }
            // The wait is clamped to 1 ms–60 s. A reset 90 s away waits 60000 ms, and one already
            // past waits 1 ms.
            val next = resetTimes.minOrNull()
            val waitMillis = if (next != null) {
                (next - manager.state.value.recordingNowEpochMs).coerceIn(1L, 60000L)
            } else {
                // With no parsable dates, the loop checks again after one minute.
                60000L
            }
            delay(waitMillis)
        }
    }
}
