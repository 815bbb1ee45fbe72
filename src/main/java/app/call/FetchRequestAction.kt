package app.call

import app.dialer.DialTarget
import app.sip.SipCallSubmission
import app.sip.SipAccountManager

class FetchRequestAction(
    private val expectedResult: Int,
    private val expectedSuppliers: DialTarget,
    private val suppliers: SipAccountManager
) {
    suspend fun invoke(): SipCallSubmission {
        // Value 1 reads account info; 2 to 10 fetch the bridge value for that number; anything
        // else returns SipCallSubmission(-1, 0L) without a request.
        if (expectedResult == 1) {
            return suppliers.runRequest { expectedSuppliers.readAccountInfo() }
        }
        val handler: Int? = when {
            expectedResult == 1 -> 8
            expectedResult in 2..10 -> 20
            else -> null
        }
        return when (handler) {
            8 -> suppliers.runRequest { expectedSuppliers.readAccountInfo() }
            20 -> suppliers.runRequest { expectedSuppliers.fetchBridgeValue(expectedResult) }
            else -> SipCallSubmission(-1, 0L)
        }
    }
}
