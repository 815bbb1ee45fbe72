package app.actionmode

import android.os.Looper
import android.view.ActionMode
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun showActionMode(
    controller: SelectionActionModeController,
    request: TextContextMenuDataProvider,
) {
    val view = controller.view
    val signal = controller.scheduler
    // The session: closing it (the mode is destroyed, or an item closes it) ends the wait below.
    val waiter = CloseableAction()
    val buttons = TextActionMenuPopulator(
        waiter,
        ValueSupplier(controller, request, 0),
        ValueSupplier(controller, request, 1),
        view,
    )

    // Only a null result, or no callback, keeps the default populator.
    val actionModeCallback = (controller.callback?.invoke(buttons) as TextActionMenuPopulator?)
        ?: buttons

    // Off the view's looper, the start is posted instead; the posted action is kept so the
    // cleanup can remove it.
    var postedStart: Runnable? = null
    if (Looper.myLooper() != view.handler?.looper) {
        val action = Runnable {
            val actionMode = view.startActionMode(
                SelectionCallback(actionModeCallback),
                ActionMode.TYPE_FLOATING,
            )
            controller.actionMode = actionMode
            // A mode that could not start closes the session, so the wait below ends.
            if (actionMode == null) {
                waiter.close()
            }
        }
        postedStart = action
        view.post(action)
    } else {
        val actionMode = view.startActionMode(
            SelectionCallback(actionModeCallback),
            ActionMode.TYPE_FLOATING,
        ) ?: return
        controller.actionMode = actionMode
    }

    try {
        // Suspends until the waiter delivers; cancellation also reaches the finally block.
        (waiter.target as ReceiveChannel<*>).receive()
    } finally {
        signal.clear()
        val actionMode = controller.actionMode
        if (Looper.myLooper() != view.handler?.looper) {
            // The mode is read and cleared on the view thread, after a posted start that has run.
            view.post(TaskRunnable({
                controller.actionMode?.finish()
                controller.actionMode = null
            }, 0))
        } else {
            actionMode?.finish()
            controller.actionMode = null
        }

        // Removes a posted start that has not run yet, so it cannot show the mode after cleanup.
        postedStart?.let { action ->
            view.removeCallbacks(action)
        }
    }
}

/**
 * A menu session shown through a state: the session is published in activeReport until it is
 * closed.
 */
internal suspend fun reportHandle(
    activeReport: MutableState<Any?>,
    report: CloseableAction,
) {
    val targetElement = activeReport
    try {
        targetElement.value = report
        (report.target as ReceiveChannel<*>).receive()
    } finally {
        // Clears activeReport even when receive is cancelled.
        targetElement.value = null
    }
}

/**
 * The body of an anchored drag: action runs with the drag scope and the latest anchors. When the
 * anchors change while it runs, it is cancelled and started again with the new anchors; the drag
 * is over once an action completes.
 */
internal suspend fun runRegistered(
    dragScope: Any?,
    anchors: () -> Any?,
    action: suspend (Any?, Any?) -> Any?,
) {
    restartable(anchors) { latestAnchors ->
        action(dragScope, latestAnchors)
    }
}

/** Cancels the collection once a block has completed. */
private class DragFinishedSignal : CancellationException("Anchored drag finished")

private suspend fun <I> restartable(inputs: () -> I, block: suspend (I) -> Unit) {
    try {
        coroutineScope {
            var previousDrag: Job? = null
            snapshotFlow(inputs).collect { latestInputs ->
                // The running block is cancelled and awaited before the new inputs start.
                previousDrag?.apply {
                    cancel(DragFinishedSignal())
                    join()
                }
                previousDrag = launch(start = CoroutineStart.UNDISPATCHED) {
                    block(latestInputs)
                    this@coroutineScope.cancel(DragFinishedSignal())
                }
            }
        }
    } catch (finished: DragFinishedSignal) {
        // A block completed: the drag is over.
    }
}
