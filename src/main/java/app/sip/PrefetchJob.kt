/*
 * Returns -3 unless the manager is created, open, unblocked and running with a positive
 * generation. Otherwise it returns any backoff code, or registers requestCode and awaits the slot
 * result with flags.
 */
package app.sip

internal suspend fun prefetchJob(
    manager: SipAccountManager,
    requestCode: Int,
    flags: Int,
    onResult: (SipRuntimeState) -> Any?,
): Any? {
    if (manager.blocked || manager.closing || manager.closed || !manager.created) return -3
    val backoff = manager.checkBackoff()
    if (backoff != null) return backoff.code
    val value = manager.statusFlow.value
    if (value.phase != RegistrationPhase.RUNNING || value.generation <= 0L) return -3
    val transport = manager.transport
    val result = transport.state.register(requestCode) { onResult(value) }
    return manager.awaitSlotResult(result, flags)
}
