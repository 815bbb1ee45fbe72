package accounts

/**
 * The call that is active now: its native call id on the account runtime with native handle
 * accountHandle. Compared field by field with the ids of incoming events.
 */
data class CallRef(val accountHandle: Long, val callId: Long)
