package app.coroutine

/**
 * This suspends for as long as LazyListState.scrollToItem does, and index is passed on unchecked.
 */
internal suspend fun AnimationOwner.scrollToIndex(index: Int) {
    state.b.scrollToItem(index)
}
