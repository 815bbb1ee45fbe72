package app.call

/**
 * The call the monitor is bound to (CallManager.completeBinding): its call id, the token issued
 * for the binding, and a pending completion with the token it was requested for. Readers and
 * writers lock this object.
 */
class BoundCallEntry(@JvmField val callId: Long, @JvmField var token: Long) {
    @JvmField var pending: Boolean = false
    @JvmField var pendingToken: Long = 0L

    /**
     * Ends the binding for [callId]. True only for this entry's call while it still holds a valid
     * token; the token and any pending completion are cleared, so a second release is false.
     */
    @Synchronized
    fun release(callId: Long): Boolean {
        if (callId != this.callId || !isValidToken(token)) return false
        token = 0L
        pending = false
        pendingToken = 0L
        return true
    }

    companion object {
        /** Tokens are positive once issued; 0 means none. */
        @JvmStatic
        fun isValidToken(token: Long): Boolean = token > 0L
    }
}
