package accounts

import app.sip.SipAccountManager

/**
 * A lease on one SIP runtime, held by core.AccountRepository in its third field. token is
 * single-use: claimLease sets it to 0, and so does release, which also sets released. handle is
 * what the release function receives.
 */
class RuntimeLease(
    @JvmField var token: Long,
    @JvmField val runtime: SipAccountManager,
    @JvmField val handle: Any?,
) {
    @JvmField
    @Volatile
    var released: Boolean = false
}
