package app.call

import app.account.AccountUtils
import app.sip.CredentialCopier
import app.sip.SipAccountManager
import pl.aldemex.sip.bridge.NativeSipBridge
import sip.credentials.CredentialStore

/**
 * Konfiguruje dodatkowe konto SIP w bibliotece natywnej i wysyła jego rejestrację przez klienta.
 */
class CallStarter(
	val owner: CallManager,
	val client: SipAccountManager
) {
	/**
	 * Rejestruje dodatkowe konto i zwraca kod wyniku.
	 *
	 * Zwraca -3, gdy klient nie jest już aktywny lub trwa zamykanie, -1, gdy nie da się ustalić kanału konta,
	 * oraz -2147483644, gdy odczyt danych uwierzytelniających się nie powiedzie. Odczytane dane są zawsze zerowane.
	 */
	suspend fun startCall(
		accountName: Int,
		serviceProfile: ExtraAccount,
	): Int {
		// Identity comparison: only the client that is still the owner's active account may
		// register, so a replaced client or a shutdown returns -3 before any native work.
		if (owner.activeAccount !== client || owner.shuttingDown) {
			return -3
		}
		val registrationSnapshot = AccountUtils.resolveChannel(serviceProfile.endpoint) ?: return -1
		// CredentialCopier fills the two slots that are passed to sendRegistration as the first
		// and second credential.
		val creds = arrayOfNulls<ByteArray>(2)
		try {
			try {
				val mediaLease = owner.appContext
				val store = CredentialStore(mediaLease, serviceProfile.storageSlot)
				store.runForSlot(CredentialCopier(creds, 1))
			} catch (exception: Exception) {
				// Any exception while reading credentials becomes -2147483644; the finally below
				// still clears whatever was already copied.
				return -2147483644
			}
			val registered = serviceProfile.receivesCalls
			// An empty slot makes checkNotNull throw outside the inner catch, so it is not mapped
			// to a result code.
			return client.sendRegistration(accountName, registered, checkNotNull(creds[0]), checkNotNull(creds[1]), registrationSnapshot)
		} finally {
			// This runs on every exit, including early returns and exceptions.
			for (certNumber in creds) {
				if (certNumber != null) {
					certNumber.fill(0)
				}
			}
		}
	}

	companion object {
		/**
		 * Ustawia w bibliotece natywnej politykę oczekiwania, nazwę wyświetlaną i numery wewnętrzne konta.
		 * Zwraca true tylko wtedy, gdy wszystkie trzy wywołania się powiodły.
		 */
		@JvmStatic
		fun isCallAllowed(accountName: Int, serviceProfile: ExtraAccount?): Boolean {
			// A null profile gives default numbers, an empty display name, no OTOTELEFON flag and
			// no NOTIFY policy.
			val numbers = serviceProfile?.internalNumbers ?: InternalNumbers()
			val proto = serviceProfile?.serviceProfile
			val effectivePolicy = serviceProfile?.secondCallPolicy
			// A zero result means success. If a step fails, the later settings are not applied.
			if (NativeSipBridge.waitingPolicy(accountName, effectivePolicy === SecondCallPolicy.NOTIFY) == 0) {
				val presentedName = serviceProfile?.presentedName ?: ""
				if (NativeSipBridge.setDisplayNameAccount(accountName, presentedName)) {
					val result =
						NativeSipBridge.internalSettingsAccount(
							accountName,
							proto === Protocol.OTOTELEFON,
							numbers.active,
							numbers.cityRouted,
							numbers.extension,
							numbers.cityNumber
						)
					return result
				}
			}
			return false
		}
	}
}
