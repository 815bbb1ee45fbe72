package app.sip

/**
 * Dials [target] on the extra account in native slot [slot] (2..10): request 20,
 * NativeSipBridge.callDialAccount through NativeSendBytes. It is the runRequest call for an extra
 * account, as ByteMatcher mode 0 is for the primary account (request 8, callDial). Its answer comes
 * in the call frames under the request id of the returned SipCallSubmission.
 */
class AccountDialFunction(
    private val slot: Int,
    private val target: ByteArray,
) : (FrameSession, Long) -> Any? {
    override fun invoke(session: FrameSession, handle: Long): Any? {
        val dial = NativeSendBytes(session, handle, slot, target)
        return session.request(20, handle, 0L, slot, target) { requestId -> dial.invoke(requestId) as Int }
    }
}
