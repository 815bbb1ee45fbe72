package app.call

/**
 * Suspending wrapper; all release work is done by releaseSession.
 */
private suspend fun CallManager.releaseOwner(owner: CallOwner) {
    releaseSession(owner)
}
