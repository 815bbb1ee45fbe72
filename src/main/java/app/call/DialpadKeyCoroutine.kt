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
