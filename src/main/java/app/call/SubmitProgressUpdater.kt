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
		val audioWritten = owner.activeAudioRequest
		val slot = dialog
		// The lease check and timestamp write happen together under the monitor of the audio request
		// (CallGuard) holder.
		synchronized(audioWritten) {
			// Only a negative result is a failure. Success is recorded even when no timestamp is
			// stored.
			answered.element = if (result < 0) {
				false
			} else {
				// The lease holds while an audio request is open and the slot, still open, belongs to this
				// client.
				val lease = audioWritten.get()
				if (lease != null && !lease.isClosed() && !slot.closed && slot.runtime === client && timestamp > 0) {
					slot.timestamp = timestamp
				}
				true
			}
		}
		if (!answered.element) {
			val flop = owner.uiState
			do {
				val previous = flop.value
				var invoked = previous
				// The permission is checked again on each retry against the latest state.
				if (owner.canSwitchRoute(client, callInfo, true)) {
					val noticeText3 = CallHelpers.getCallErrorText(rec.result)
					invoked = invoked.copy(lastCallMessage = noticeText3, lastCallMessageKind = NotificationCategory.GENERAL)
				}
			} while (!flop.compareAndSet(previous, invoked))
		}
	}
}
