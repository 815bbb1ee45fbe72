package app.call

/**
 * Counters of the call monitor's current run (CallManager.resetMonitor clears them): attempts,
 * successes and failures, and whether the run started, stalled or finished. Readers and writers
 * lock this object.
 */
class MonitorCounters {
    @JvmField var attempts: Int = 0
    @JvmField var successes: Int = 0
    @JvmField var failures: Int = 0
    @JvmField var started: Boolean = false
    @JvmField var stalled: Boolean = false
    @JvmField var finished: Boolean = false
}
