package app.call

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import pl.aldemex.sip.product.ProductSipService

class MicrophoneStartTask(
    private val controller: CallManager,
    private val config: FlowCollection,
    private val windowMs: Long,
    private val holder: Ref.ObjectRef<MicrophoneStartResult?>,
) {
    suspend fun run(): MicrophoneStartResult? {
        val context = controller.appContext
        val active = controller.activeMicrophone
        // Drop a stored result that has already been released.
        active.get()?.takeIf { it.isReleased() }?.let { stale ->
            while (!active.compareAndSet(stale, null) && active.get() === stale) {}
        }
        // The generation is read once, before opening, and passed to the open task.
        val generation = config.state.value.generation
        // Opening runs on the main thread; immediate skips a re-dispatch when already there.
        val result = withContext(Dispatchers.Main.immediate) {
            MicrophoneOpenTask(generation, windowMs, context).run()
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
            ProductSipService.releaseMicrophone(context, result)
        }
        // Reached both when opening returned null and when the result lost the race.
        controller.uiState.update { current ->
            current.copy(
                accountMessage = text(text = "pr_could_not_start_the_microphone_open"),
                accountMessageKind = CallUiState.GENERAL,
            )
        }
        return null
    }
}
