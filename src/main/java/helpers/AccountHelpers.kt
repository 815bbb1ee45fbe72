package helpers

import app.call.AccountLimitError
import app.call.ProductAccountSettings
import app.call.ProductEndpoint
import app.sip.support.CallHelpers

/**
 * Account-save helpers for core.AccountRepository.
 */
object AccountHelpers {

    /**
     * The message for the first limit a set of accounts breaks (AccountUtils.validateAccounts),
     * or null when it breaks none.
     */
    @JvmStatic
    fun conflictMessage(conflicts: Collection<*>): String? {
        val first = conflicts.firstOrNull() as AccountLimitError? ?: return null
        return when (first) {
            AccountLimitError.TOO_MANY_ACCOUNTS -> CallHelpers.getText("pr_you_can_have_up_to_accounts")
            AccountLimitError.TOO_MANY_OTHER_OPERATOR_ACCOUNTS -> CallHelpers.getText("pr_you_already_have_an_account_with")
            AccountLimitError.INVALID_LABEL -> CallHelpers.getText("pr_account_names_can_have_up_to")
            AccountLimitError.DUPLICATE_ACCOUNT_ID,
            AccountLimitError.BLANK_ACCOUNT_ID,
            AccountLimitError.MISSING_DEFAULT,
            AccountLimitError.UNKNOWN_DEFAULT -> CallHelpers.getText("pr_could_not_save_the_account")
        }
    }

    /**
     * The settings to keep when an account gets new credentials. While the server and the login
     * stay the same the settings are kept as they are. A new server or login is another SIP
     * identity: what was granted to the old one (a managed password, the recording signature,
     * service-code grant, validity date and recording policy) does not carry over. An unreadable old login
     * (savedLogin null) counts as a change.
     */
    @JvmStatic
    fun rebuildProfile(
        current: ProductAccountSettings,
        currentEndpoint: ProductEndpoint,
        savedLogin: ByteArray?,
        newEndpoint: ProductEndpoint,
        newLogin: ByteArray,
    ): ProductAccountSettings {
        val sameIdentity = savedLogin != null && savedLogin.contentEquals(newLogin) &&
            currentEndpoint.server == newEndpoint.server
        if (sameIdentity) {
            return current
        }
        return ProductAccountSettings(
            current.accountId, current.presentedName, current.serviceProfile, current.internalNumbers,
            current.myNumbers, current.secondCallPolicy, current.label, current.receivesCalls,
            false, null, null, null, null,
        )
    }
}
