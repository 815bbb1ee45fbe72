/*
 * Waits for the next frame, then asks the requester to bring its whole item into view.
 */
package app.ui

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.withFrameNanos

class RefreshJob(
    private val refresher: BringIntoViewRequester
) {
    suspend fun refresh() {
        withFrameNanos { }
        refresher.bringIntoView(null)
    }
}
