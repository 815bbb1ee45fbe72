package app.coroutine

import androidx.compose.foundation.lazy.LazyListState

/**
 * This suspends for as long as LazyListState.scrollToItem does, and index is passed on unchecked.
 */
internal suspend fun LazyListState.scrollToIndex(index: Int) {
    scrollToItem(index)
}
