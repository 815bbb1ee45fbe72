package app.call

import app.sip.NativeRequestOp
import app.sip.SipAccountManager

/**
 * Wysyła żądanie dla rozmowy i po sukcesie zapisuje flagę w stanie tej rozmowy.
 */
class StatusWatcher(
	private val accountId: Long,
	private val owner: CallManager,
	private val forced: Boolean
) : suspend (SipAccountManager) -> Int {
	/**
	 * Runs as the control of CallManager.stopWithReason ("MUTE", CallActionHandler): forced is the
	 * muted flag to set.
	 */
	override suspend fun invoke(client: SipAccountManager): Int = watch(client)

	/**
	 * Zwraca kod wyniku żądania; przy wyniku 0 aktualizuje bieżącą rozmowę o tym samym identyfikatorze.
	 */
	suspend fun watch(client: SipAccountManager): Int {
		val rec = client.runRequest(accountId, NativeRequestOp(accountId, forced))
		val result = rec.result
		// A nonzero result leaves the call state untouched and is only returned.
		if (result == 0) {
			val flop = owner.uiState
			// This retries on a concurrent change. A missing call or one with another ID writes
			// the same value back.
			do {
				val previous = flop.value
				var invoked = previous
				var persistent = invoked.call
				if (persistent != null && persistent.callId != accountId) {
					persistent = null
				}
				if (persistent != null) {
					invoked = invoked.copy(call = persistent.copy(muted = forced))
				}
			} while (!flop.compareAndSet(previous, invoked))
		}
		return result
	}
}
