package app.call

/**
 * Suspends until the route is released (its completion), then returns its result.
 */
private suspend fun CallRoute.awaitSharedDispatch() = completion.await()
