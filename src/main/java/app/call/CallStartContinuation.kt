package app.call

/**
 * Suspending wrapper; all release work is done by releaseSession.
 */
private suspend fun CallSession3.releaseOwner(owner: CallOwner) {
    releaseSession(owner)
}
