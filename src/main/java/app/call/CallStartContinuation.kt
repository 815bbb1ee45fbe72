package app.call

/**
 * Suspending wrapper; all release work is done by releaseAudioRequest.
 */
private suspend fun CallManager.releaseOwner(owner: CallGuard) {
    releaseAudioRequest(owner)
}
