package app.call

import app.sip.SipAccountManager
import pl.aldemex.sip.bridge.NativeSipBridge

/**
 * Ponownie rejestruje dodatkowe konta dla klienta, o ile nadal jest on aktywny.
 */
class CallRestorer(
	private val owner: CallManager,
	private val client: SipAccountManager,
	private val generation: Long
) {
	/**
	 * Gdy klient jest nadal aktywny, nie trwa zamykanie i generacja statusu się nie zmieniła,
	 * wyłącza politykę oczekiwania na kontach 2–10 i przekazuje dodatkowe konta do ponownej rejestracji.
	 */
	suspend fun restore() {
		// Any failure to build the snapshot silently ends the restore.
		val accountSnapshot =
			try {
				owner.buildAccountSnapshot()
			} catch (error: Throwable) {
				null
			} ?: return
		// A changed status generation means the status moved on after this restorer was created,
		// so nothing is re-registered.
		if (owner.activeAccount === client && !owner.shuttingDown && client.statusView.value.generation == generation) {
			// Accounts 2 through 10 inclusive are reset before the extras are applied again.
			for (accountName in 2..10) {
				NativeSipBridge.waitingPolicy(accountName, false)
			}
			owner.accountResolver.resolve(CallStarter(owner, client), accountSnapshot.extras, ResolutionToken(19, owner, client))
		}
	}
}
