package app.call

/**
 * Which native account slot each extra account registers on. The primary account is slot 1; the
 * extra accounts take slots 2 to 10 in list order. [publish] receives the registration list for
 * the screen state (ProductSipUiState.extraAccountRegistrations) and [log] the journal lines.
 */
class AccountResolver(
    private val publish: (List<ProductAccountRegistration>) -> Any?,
    private val log: (String) -> Any?,
) {
    private val lock = Any()
    private var assigned: Map<String, Int> = emptyMap()

    /** The slot (2..10) account [accountId] was last registered on, or null when it has none. */
    fun resolveIndex(accountId: String): Int? = synchronized(lock) { assigned[accountId] }

    /**
     * Applies each extra account's native settings (second-call policy, presented name, internal
     * numbers) and starts its registration through [starter], at most nine accounts, then
     * publishes the outcome and runs [token] when there is one. An account whose settings or
     * registration cannot be applied is listed with status ERROR and the code it got.
     */
    suspend fun resolve(starter: CallStarter, extras: List<*>, token: Function0<*>?): List<ProductAccountRegistration> {
        val registrations = ArrayList<ProductAccountRegistration>()
        val slots = LinkedHashMap<String, Int>()
        extras.filterIsInstance<ExtraAccount>().take(MAX_EXTRA_ACCOUNTS).forEachIndexed { index, extra ->
            val slot = index + FIRST_EXTRA_SLOT
            slots[extra.accountId] = slot
            val code = if (!CallStarter.isCallAllowed(slot, extra)) -1 else starter.startCall(slot, extra)
            val status = when {
                code != 0 -> RegistrationStatus.ERROR
                extra.receivesCalls -> RegistrationStatus.REGISTERING
                else -> RegistrationStatus.UNREGISTERED
            }
            registrations.add(ProductAccountRegistration(extra.accountId, slot, extra.receivesCalls, status, code.takeIf { it != 0 }))
            log("EXTRA_ACCOUNT_REGISTER slot=$slot result=$code")
        }
        synchronized(lock) { assigned = slots }
        publish(registrations)
        token?.invoke()
        return registrations
    }

    companion object {
        const val FIRST_EXTRA_SLOT = 2
        const val MAX_EXTRA_ACCOUNTS = 9
    }
}
