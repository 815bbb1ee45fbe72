/*
 * After a five-second delay, calls onRelease, but only if enabled and the flag was set when
 * release began.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class TimedRelease(
    private val enabled: Boolean,
    private val onRelease: () -> Unit,
    private val flag: MutableState<Boolean>
) {
    suspend fun release() {
        if (enabled && flag.value) {
            delay(5000L)
            onRelease()
        }
    }
}
