package app.call

import app.sip.NativeOpFunction
import app.sip.SipAccountManager
import app.sip.support.CallHelpers
import kotlin.jvm.internal.Ref

/**
 * Wysyła odebranie rozmowy i zapisuje, czy się powiodło.
 */
class SubmitProgressUpdater(
	private val client: SipAccountManager,
	private val sessionId: Long,
	private val owner: CallManager,
	private val result: Ref.BooleanRef,
	private val dialog: RuntimeSlot,
	private val callInfo: CallUiState
) {
	/**
	 * Wysyła żądanie odebrania. Przy sukcesie zapisuje w slocie znacznik czasu z wyniku (jeśli slot jest nadal ważny),
	 * a przy błędzie ustawia komunikat o błędzie, o ile wolno zmienić stan rozmowy.
	 */
	suspend fun run() {
		val rec = client.runRequest(sessionId, NativeOpFunction(3, sessionId))
		owner.logMessage("ANSWER_PROGRESS stage=SUBMITTED result=" + rec.result)
		val answered = result
		// This local shadows the property; answered still refers to the shared BooleanRef.
		val result = rec.result
		val timestamp = rec.requestId
		val audioWritten = owner.audioManager
		val slot = dialog
		// The lease check and timestamp write happen together under the audioManager monitor.
		synchronized(audioWritten) {
			// Only a negative result is a failure. Success is recorded even when no timestamp is
			// stored.
			answered.element = if (result < 0) {
				false
			} else {
				if (audioWritten.isLeaseValid(slot) && timestamp > 0) {
					slot.timestamp = timestamp
				}
				true
			}
		}
		if (!answered.element) {
			val flop = owner.state
			do {
				val previous = flop.value
				var invoked = previous
				// The permission is checked again on each retry against the latest state.
				if (owner.canSwitchRoute(client, callInfo, true)) {
					val noticeText3 = CallHelpers.getCallErrorText(rec.result)
					invoked = invoked.copy(notice = noticeText3, noticeType = NoticeType.GENERAL)
				}
			} while (!flop.compareAndSet(previous, invoked))
		}
	}
}
