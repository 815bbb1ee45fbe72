package app.ui

import kotlinx.coroutines.awaitCancellation

object SuspendWaiter {
    /**
     * Never returns normally; it ends only with CancellationException on cancellation.
     */
    suspend fun waitForNext(): Nothing = awaitCancellation()
}
