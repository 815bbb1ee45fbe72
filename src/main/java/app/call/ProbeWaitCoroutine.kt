package app.call

/**
 * Suspends until the shared dispatcher reports idle.
 */
internal suspend fun ProbeWaitCoroutine(manager: AudioRouteManager) = manager.sharedDispatcher.awaitIdle()
