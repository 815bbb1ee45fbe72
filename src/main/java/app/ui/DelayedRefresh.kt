/*
 * Animates the scroll from its current value to maxValue; for example, value 40 and maxValue 100
 * scroll by 60.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy

internal suspend fun delayedRefresh(session: ScrollState) {
    val targetAtMillis = session.maxValue
    val delayMillis = targetAtMillis - session.value
    session.animateScrollBy(delayMillis.toFloat())
}
