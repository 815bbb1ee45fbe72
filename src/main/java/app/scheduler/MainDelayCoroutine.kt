/*
 * Waits for the first pointer down, consumes it and passes its position to callback, then waits on
 * the Main pass for the release and consumes that up event.
 */
package app.scheduler

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal suspend fun AwaitPointerEventScope.mainDelay(
    callback: (Offset) -> Unit,
) {
    val firstResult = awaitFirstDown()
    firstResult.consume()
    callback(firstResult.position)
    // A null return from waitForUpOrCancellation skips the call to consume().
    waitForUpOrCancellation(PointerEventPass.Main)?.consume()
}
