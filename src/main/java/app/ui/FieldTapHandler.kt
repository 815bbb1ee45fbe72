package app.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The tap handler of the dial field (ToolbarContent2 kind 0), remembered per field [state]: a tap
 * on the field runs [onClick]. The pointer events are watched in the Initial pass and not
 * consumed, so the field itself still places its cursor as usual.
 */
class FieldTapHandler(
    @Suppress("unused") private val state: TextFieldState,
    private val onClick: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            if (waitForUpOrCancellation(PointerEventPass.Initial) != null) {
                onClick()
            }
        }
    }
}
