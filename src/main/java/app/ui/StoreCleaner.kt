package app.ui

import androidx.compose.foundation.lazy.LazyListState

class StoreCleaner(private val store: LazyListState) {
    suspend fun clean() {
        // Suspends until scrollToItem(0) returns; any exception reaches the caller.
        store.scrollToItem(0)
    }
}
