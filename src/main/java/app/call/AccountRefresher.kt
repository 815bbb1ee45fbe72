package app.call

import app.account.AccountUtils

/**
 * Reaguje na zmianę kont: odświeża dodatkowe konta albo restartuje konto główne.
 */
class AccountRefresher(
	private val owner: CallManager,
	private val primaryOnly: Boolean,
	private val accountName: String?
) {
	/**
	 * Gdy konto główne się nie zmieniło, odświeża dodatkowe konta (tylko podane, jeśli ustawiono primaryOnly).
	 * W przeciwnym razie restartuje rejestrację konta głównego, chyba że trwa rozmowa – wtedy restart jest odkładany.
	 */
	suspend fun run() {
		owner.applyPendingState()
		val accountSnapshot =
			try {
				owner.buildAccountSnapshot()
			} catch (error: Throwable) {
				null
			} ?: return
		// The primary account is unchanged when the key, endpoint and receives-calls flag all
		// match callJob. With no primary, this matches only a null callJob.
		if (accountSnapshot.primary?.let { Triple(it.settings.accountId, AccountUtils.resolve(it.endpoint), accountSnapshot.primaryReceivesCalls) } ==
			owner.callJob) {
			val loginKey = accountName
			// When primaryOnly names the primary account itself, this falls through to a full
			// primary restart.
			if (!primaryOnly || loginKey == null || loginKey != accountSnapshot.primary?.settings?.accountId) {
				owner.restartPending = false
				val preferredRoot = owner.accountResolver
				val plan = accountSnapshot.extras
				// With primaryOnly, only the named account goes into the set passed to refresh.
				val resolveTwice = if (primaryOnly && loginKey != null) {
					setOf(loginKey)
				} else {
					emptySet()
				}
				preferredRoot.refresh(plan, resolveTwice)
				return
			}
		}
		val mutex = owner.mutex
		mutex.lock()
		try {
			if (owner.shuttingDown) {
				return
			}
			val modalExtraToken = owner.state.value.call
			// An ongoing call postpones the restart through restartPending. The check runs under
			// the mutex.
			if (modalExtraToken != null) {
				owner.restartPending = true
				return
			}
			owner.restartPending = false
			owner.logMessage("ACCOUNTS_CHANGED restart=primary")
			owner.refreshRegistration()
		} finally {
			mutex.unlock()
		}
	}
}
