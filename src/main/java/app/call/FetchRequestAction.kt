package app.call

import app.dialer.DialTarget
import app.sip.ByteMatcher
import app.sip.AccountDialFunction
import app.sip.SipCallSubmission
import app.sip.SipAccountManager

class FetchRequestAction(
    private val expectedResult: Int,
    private val expectedSuppliers: DialTarget,
    private val suppliers: SipAccountManager
) {
    suspend fun invoke(): SipCallSubmission {
        // Value 1 dials on the primary account (request 8); 2 to 10 dial on that extra account slot
        // (request 20); anything else returns SipCallSubmission(-1, 0L) without a request.
        if (expectedResult == 1) {
            return expectedSuppliers.withScrubbedCopy { target -> suppliers.runRequest(null, ByteMatcher(0, target)) }
        }
        val handler: Int? = when {
            expectedResult == 1 -> 8
            expectedResult in 2..10 -> 20
            else -> null
        }
        return when (handler) {
            8 -> expectedSuppliers.withScrubbedCopy { target -> suppliers.runRequest(null, ByteMatcher(0, target)) }
            20 -> expectedSuppliers.withScrubbedCopy { target -> suppliers.runRequest(null, AccountDialFunction(expectedResult, target)) }
            else -> SipCallSubmission(-1, 0L)
        }
    }
}
