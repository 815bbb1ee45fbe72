package app.call

import app.sip.DtmfSender
import app.sip.SipCallSubmission
import app.sip.SipAccountManager

private suspend fun DialpadKeyCoroutine(manager: SipAccountManager, character: Char, account: Long): Int {
    // Only digits, '*' and '#' reach the manager; any other character yields the result of a
    // submission built with -1.
    if (!(character in '0'..'9' || character == '*' || character == '#')) {
        return SipCallSubmission(-1, 0L).result
    }
    return manager.runRequest(
        account,
        DtmfSender(account, character)
    ).result
}

/**
 * The in-call keypad's request for one key: SwitchLambda (case 12, the call screen's digit handler)
 * builds one per key and hands it to CallManager.stopWithReason, which runs it on the runtime of the
 * call. The result is the native one, 0 when the tone went out.
 */
class DialpadKeyCoroutine(private val callId: Long, private val key: Char) : suspend (SipAccountManager) -> Int {
    override suspend fun invoke(manager: SipAccountManager): Int = DialpadKeyCoroutine(manager, key, callId)
}
