/*
 * Fires a callback on a long press over a field whose text was empty at touch-down, reading events
 * in the Initial pass before descendants do. Only the first pointer is tracked, and if its change
 * vanishes, watching ends without the callback.
 */
package app.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

class ChangeWatcher(
    private val settings: TextFieldState,
    private val callback: () -> Unit
) {
    // Runs the callback when the pointer is released after a long press that stayed within the touch slop.
    suspend fun AwaitPointerEventScope.watch() {
        val current = awaitFirstDown(false, PointerEventPass.Initial)
        var allowed = settings.text.isEmpty()
        while (true) {
            val updated = awaitPointerEvent(PointerEventPass.Initial).changes
                .firstOrNull { it.id == current.id }
                ?: return
            // Once the pointer moves past the slop, the press stays ruled out even if it moves
            // back.
            if ((updated.position - current.position).getDistance() > viewConfiguration.touchSlop) allowed = false
            if (updated.pressed) continue
            if (allowed && updated.uptimeMillis - current.uptimeMillis >= viewConfiguration.longPressTimeoutMillis) callback()
            return
        }
    }
}
