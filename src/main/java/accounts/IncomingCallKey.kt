package accounts

/**
 * Identifies one incoming call that core.AccountRepository tracks while the account is busy: the
 * native call id, the native account handle, and a flag that is false for calls seen by
 * onCallEvent.
 */
data class IncomingCallKey(val callId: Long, val handle: Long, val flag: Boolean)
