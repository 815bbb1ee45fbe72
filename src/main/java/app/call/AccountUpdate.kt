package app.call

/**
 * A change to the current account (CallManager.updateAccount). [configChange] rewrites the
 * account's settings, which are saved together with the stored endpoint; [displayName] is the new
 * presented name and [enabled] whether the account receives calls. A null part is left as it is.
 */
class AccountUpdate(
    @JvmField val configChange: ((ProductAccountSettings) -> ProductAccountSettings)? = null,
    @JvmField val displayName: String? = null,
    @JvmField val enabled: Boolean? = null,
)
