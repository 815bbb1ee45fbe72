package app.ui

/**
 * The delay is the target minus the current reading; it is zero or negative once the target has
 * passed.
 */
internal suspend fun delayedRefresh(session: q.N0_2) {
    val targetAtMillis = session.e.g()
    val delayMillis = targetAtMillis - session.a.g()
    k2.a_2.x(session, delayMillis)
}
