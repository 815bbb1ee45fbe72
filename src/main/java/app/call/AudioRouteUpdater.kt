package app.call

import app.sip.support.CallHelpers

/**
 * Przełącza wyjście audio aktywnej rozmowy o podanym identyfikatorze.
 */
class AudioRouteUpdater(
	private val owner2: CallManager,
	private val callId: Long
) {
	/**
	 * Przełącza głośnik aktywnej, niewstrzymanej rozmowy i zapisuje w stanie faktycznie użyte wyjście.
	 * Gdy zmiany nie udało się potwierdzić, ustawia komunikat dla użytkownika.
	 */
	suspend fun run() {
		val accountId = callId
		val mutex = owner2.mutex
		mutex.lock()
		try {
			val context2 = owner2.state.value.call ?: return
			if (context2.callId != accountId) {
				return
			}
			// A held call, or one with a pending system hold, keeps its output.
			if (context2.phase != CallState.ACTIVE || context2.systemHeld || context2.systemHoldPending) {
				return
			}
			val updater = owner2.activeAccount ?: return
			// The call's route (callCondition) while this runtime may still switch the call's route.
			val controller = if (owner2.canSwitchRoute(updater, context2, false)) owner2.callCondition?.call else null
			// Without a controller, the switch counts as unconfirmed and the notice is shown.
			val asutomatic = if (controller == null) {
				false
			} else {
				// The request asks for the opposite of the current speaker setting.
				controller.findPreferred(speaker = context2.speaker xor true)
			}
			val state = owner2.uiState
			do {
				val previousState = state.value
				var updatedState = previousState
				var activeContext = previousState.call
				// The state is not written if the call was replaced, its generation changed, or it
				// left ACTIVE during the switch.
				if (activeContext != null &&
					(activeContext.callId != accountId || activeContext.generation != context2.generation || activeContext.phase != CallState.ACTIVE)) {
					activeContext = null
				}
				if (activeContext != null) {
					val currentSpeaker: Boolean
					if (controller != null) {
						// This stores the output the device reports, not the requested one. No
						// current device counts as not speaker.
						currentSpeaker = controller.snapshot.findCurrentEndpoint()?.output == AudioOutput2.SPEAKER
					} else {
						currentSpeaker = context2.speaker
					}
					val speaker = activeContext.copy(speaker = currentSpeaker)
					// On success the notice is null, which clears any earlier notice.
					val noticeText = if (asutomatic) null else CallHelpers.getText("pr_could_not_confirm_that_audio_output")
					updatedState = previousState.copy(call = speaker, lastCallMessage = noticeText, lastCallMessageKind = NotificationCategory.GENERAL)
				}
			} while (!state.compareAndSet(previousState, updatedState))
		} finally {
			mutex.unlock()
		}
	}
}
