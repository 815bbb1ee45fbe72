/*
 * Suspends until the job completes, whether or not it was cancelled.
 */
package app.call

import kotlinx.coroutines.Job

private suspend fun Job.awaitEnd() {
    join()
}
