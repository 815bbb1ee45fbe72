package app.call

/**
 * Suspends until sharedDispatcher completes, then returns its result.
 */
private suspend fun CallRoute.awaitSharedDispatch() = sharedDispatcher.await()
