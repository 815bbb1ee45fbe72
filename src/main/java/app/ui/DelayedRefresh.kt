package app.ui

import androidx.compose.foundation.ScrollState

/**
 * The delay is the target minus the current reading; it is zero or negative once the target has
 * passed.
 */
internal suspend fun delayedRefresh(session: ScrollState) {
    val targetAtMillis = session.maxValue
    val delayMillis = targetAtMillis - session.value
    k2.a_2.x(session, delayMillis)
}
