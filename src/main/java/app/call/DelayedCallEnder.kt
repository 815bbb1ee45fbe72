package app.call

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

class DelayedCallEnder(
    private val timeoutMs: Long,
    private val owner: CallManager,
    private val statusCode: Int,
    private val sequence: Long,
) {
    /**
     * Acts only after timeoutMs, and only if this attempt is still current and its retry is still
     * flagged.
     */
    suspend fun run() {
        delay(timeoutMs)
        owner.mutex.withLock {
            // Only the attempt that still matches the current generation may continue.
            val active =
                synchronized(owner.lock) {
                    // A superseded attempt returns false without touching registerJob, because the
                    // check and the clearing share owner.lock.
                    if (owner.generation != sequence || !owner.registerRetryPending) {
                        false
                    } else {
                        owner.registerJob = null
                        true
                    }
                }
            if (!active) return@withLock

            val current = owner.uiState.value
            // Any of these conditions drops the attempt and resets state instead of retrying or
            // refreshing.
            if (owner.shuttingDown || !current.accountSaved || current.accountDeletionPending || !current.networkAvailable || owner.activeSessionId != 0L) {
                owner.resetState()
                return@withLock
            }

            // With a call present, a retry is scheduled. Otherwise defaults are refreshed,
            // forcing the previous runtime to stop first for -17 or -7.
            val busy = current.call != null
            when {
                busy -> {
                    // The timeout is only passed on for a 401 that is not an account conflict.
                    val retryMs = statusCode.takeIf { it == 401 && !owner.callbacks.isCredentialRejected(it) }?.let { timeoutMs }
                    CallManager.scheduleRegisterRetry(owner, result = statusCode, delayOverrideMs = retryMs)
                }

                else -> owner.refreshRegistrationDefaults(
                    forceStop = statusCode == -17 || statusCode == -7,
                )
            }
        }
    }
}
