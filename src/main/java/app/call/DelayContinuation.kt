/*
 * Suspends the caller for the given milliseconds using coroutine delay.
 */
package app.call

import kotlinx.coroutines.delay

internal suspend fun delayMillis(millis: Long) = delay(millis)
