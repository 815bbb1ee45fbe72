/*
 * Clears a non-null message after five seconds unless busy; otherwise returns at once.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun autoDismiss(message: MutableState<Boolean?>, isBusy: MutableState<Boolean>) {
    if (message.value != null && !isBusy.value) {
        delay(5000)
        message.value = null
    }
}
