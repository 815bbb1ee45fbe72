/*
 * Suspends the calling coroutine for the given milliseconds without blocking a thread.
 */
package app.call

import kotlinx.coroutines.delay

private suspend fun wait(millis: Long) {
    delay(millis)
}
