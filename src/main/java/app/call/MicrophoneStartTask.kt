package app.call

import app.sip.SipAccountManager
import app.sip.support.CallHelpers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Opens the microphone foreground for a call on the runtime [config] and stores its guard as the
 * manager's audio request (activeAudioRequest). [windowMs] is the guard's token (0: still awaiting
 * the call id).
 */
class MicrophoneStartTask(
    private val controller: CallManager,
    private val config: SipAccountManager,
    private val windowMs: Long,
    private val holder: Ref.ObjectRef<CallGuard?>,
) {
    suspend fun run(): CallGuard? {
        val context = controller.appContext
        val active = controller.activeAudioRequest
        // Drop a stored result that has already been released.
        active.get()?.takeIf { it.isClosed() }?.let { stale ->
            while (!active.compareAndSet(stale, null) && active.get() === stale) {}
        }
        // The generation is read once, before opening, and passed to the open task.
        val generation = config.statusView.value.generation
        // Opening runs on the main thread; immediate skips a re-dispatch when already there.
        val result = withContext(Dispatchers.Main.immediate) {
            acquireMicForeground(generation, windowMs, context)
        }
        // holder gets the result even if it is released below after losing the race.
        holder.element = result
        if (result != null) {
            // Retries only while the slot is still empty, so a failed exchange with null still
            // stored tries again.
            do {
                if (active.compareAndSet(null, result)) {
                    return result
                }
            } while (active.get() == null)
            // Another start already stored its result; release this one.
            controller.releaseAudioRequest(result)
        }
        // Reached both when opening returned null and when the result lost the race.
        controller.uiState.update { current ->
            current.copy(
                accountMessage = CallHelpers.getText("pr_could_not_start_the_microphone_open"),
                accountMessageKind = ResultKind.GENERAL,
            )
        }
        return null
    }
}
