/*
 * Jumps the given lazy list to its first item without animating.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState

class BackgroundWorker(
    private val worker: LazyListState
) {
    suspend fun run() {
        worker.scrollToItem(0)
    }
}
