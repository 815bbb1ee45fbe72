package app.coroutine

/**
 * This suspends for as long as z.p_2.i does, and index is passed on unchecked.
 */
internal suspend fun AnimationOwner.scrollToIndex(index: Int) {
    z.p_2.i(state.b, index)
}
