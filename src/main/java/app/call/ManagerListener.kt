package app.call

/**
 * A listener CallManager hands to the objects it builds. Kind 0 is told by the account roles of
 * core.AccountRepository (CallManager.accountBinding) which account changed and whether its
 * registration must be renewed.
 */
class ManagerListener(private val manager: CallManager, private val kind: Int) : (String?, Boolean) -> Unit {
    override fun invoke(accountId: String?, reRegister: Boolean) {
        when (kind) {
            0 -> manager.onAccountsChanged(accountId, reRegister)
            else -> throw IllegalStateException("unknown listener kind $kind")
        }
    }
}
