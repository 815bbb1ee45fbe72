package app.call

/**
 * Suspends until the route is released (its completion).
 */
internal suspend fun ProbeWaitCoroutine(manager: CallRoute) = manager.completion.await()
