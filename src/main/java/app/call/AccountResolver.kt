package app.call

import app.sip.SipAccountSlotStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.takeWhile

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
    /** The runtime the extra accounts were last registered on, what each slot was registered with, and their registrations. */
    private var starter: CallStarter? = null
    private var registered: Map<Int, ExtraAccount> = emptyMap()
    private var started: List<ProductAccountRegistration> = emptyList()
    /** The collector that has the registrations follow the runtime's slots. */
    private var following: Job? = null

    /** The slot (2..10) account [accountId] was last registered on, or null when it has none. */
    fun resolveIndex(accountId: String): Int? = synchronized(lock) { assigned[accountId] }

    /**
     * Applies each extra account's native settings (second-call policy, presented name, internal
     * numbers) and starts its registration through [starter], at most nine accounts, then
     * publishes the outcome. An account whose settings or registration cannot be applied is listed
     * with status ERROR and the code it got. With a [token] (CallRestorer's, for a new runtime),
     * the registrations then follow the runtime's slots for as long as the token holds.
     */
    suspend fun resolve(starter: CallStarter, extras: List<*>, token: Function0<*>?): List<ProductAccountRegistration> {
        val registrations = apply(starter, extras, null)
        if (token != null) {
            val job = currentCoroutineContext()[Job]
            synchronized(lock) {
                following?.takeIf { it !== job }?.cancel()
                following = job
            }
            starter.client.slots.takeWhile { token.invoke() == true }.collect { statuses ->
                publish(withSlots(synchronized(lock) { started }, statuses))
            }
        }
        return registrations
    }

    /**
     * The accounts changed (AccountRefresher) while the primary did not: the extra accounts are
     * applied again on the runtime they were registered on. Each gets its native settings; only an
     * account new to its slot, with another server, credentials slot or 'receive calls', or named
     * in [forced] (its credentials changed) registers again; the others keep their registration.
     */
    suspend fun refresh(extras: List<*>, forced: Set<String>) {
        val current = synchronized(lock) { starter } ?: return
        if (current.owner.activeAccount !== current.client || current.owner.shuttingDown) return
        apply(current, extras, forced)
    }

    private suspend fun apply(starter: CallStarter, extras: List<*>, forced: Set<String>?): List<ProductAccountRegistration> {
        val (before, previous) = synchronized(lock) { Pair(registered, started.associateBy { it.accountId }) }
        val registrations = ArrayList<ProductAccountRegistration>()
        val slots = LinkedHashMap<String, Int>()
        val sent = LinkedHashMap<Int, ExtraAccount>()
        extras.filterIsInstance<ExtraAccount>().take(MAX_EXTRA_ACCOUNTS).forEachIndexed { index, extra ->
            val slot = index + FIRST_EXTRA_SLOT
            slots[extra.accountId] = slot
            sent[slot] = extra
            val same = before[slot]?.let {
                it.accountId == extra.accountId && it.storageSlot == extra.storageSlot && it.endpoint == extra.endpoint && it.receivesCalls == extra.receivesCalls
            } == true
            val kept = previous[extra.accountId]?.takeIf { forced != null && same && extra.accountId !in forced && it.nativeSlot == slot && it.code == null }
            val code = if (!CallStarter.isCallAllowed(slot, extra)) -1 else if (kept != null) 0 else starter.startCall(slot, extra)
            val status = when {
                code != 0 -> RegistrationStatus.ERROR
                kept != null -> kept.status
                extra.receivesCalls -> RegistrationStatus.REGISTERING
                else -> RegistrationStatus.UNREGISTERED
            }
            registrations.add(ProductAccountRegistration(extra.accountId, slot, extra.receivesCalls, status, code.takeIf { it != 0 }))
            log("EXTRA_ACCOUNT_REGISTER slot=$slot result=$code")
        }
        synchronized(lock) {
            this.starter = starter
            assigned = slots
            registered = sent
            started = registrations
        }
        publish(withSlots(registrations, starter.client.slots.value))
        return registrations
    }

    /**
     * Each registration that was started with the status its slot last reported: registered, still
     * registering, off, or failed with the server's answer.
     */
    private fun withSlots(registrations: List<ProductAccountRegistration>, statuses: Map<Int, SipAccountSlotStatus>) =
        registrations.map { registration ->
            val slot = statuses[registration.nativeSlot]
            if (slot == null || registration.code != null) {
                registration
            } else {
                val status = when {
                    (slot.flags and 2) != 0 -> RegistrationStatus.REGISTERED
                    slot.state == 1 -> RegistrationStatus.REGISTERING
                    slot.state == 0 -> RegistrationStatus.UNREGISTERED
                    else -> RegistrationStatus.ERROR
                }
                ProductAccountRegistration(registration.accountId, registration.nativeSlot, registration.receivesCalls, status,
                    slot.lastResult.takeIf { status == RegistrationStatus.ERROR })
            }
        }

    companion object {
        const val FIRST_EXTRA_SLOT = 2
        const val MAX_EXTRA_ACCOUNTS = 9
    }
}
