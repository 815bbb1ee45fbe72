package app.actionmode

import V.k_2
import V.l_2
import V.n_2
import V.s_2
import android.os.Looper
import android.view.ActionMode
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import app.emoji.InvalidateAction
import app.report.ReportHandle
import app.report.ReportInput
import app.ui.HideRunnable

internal suspend fun showActionMode(
    controller: SelectionActionModeController,
    request: TextContextMenuDataProvider,
) {
    val view = controller.view
    val signal = controller.scheduler
    val waiter = CallRecord2()
    val buttons = TextActionMenuPopulator(
        request = waiter,
        selectAllAction = ValueSupplier(controller, request, 0),
        shareAction = ValueSupplier(controller, request, 1),
        view = view,
    )

    // Only a null result, or no callback, keeps the default populator.
    val actionModeCallback = (controller.callback?.invoke(buttons) as TextActionMenuPopulator?)
        ?: buttons

    // Off the view's looper, the start is posted instead; the action is cached so the cleanup can
    // remove it.
    if (Looper.myLooper() != view.handler?.looper) {
        val action = controller.invalidateAction ?: InvalidateAction(
            controller,
            actionModeCallback,
            waiter,
            1,
        ).also { newAction ->
            controller.invalidateAction = newAction
        }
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
        waiter.channel.receive()
    } finally {
        signal.clear()
        if (Looper.myLooper() != view.handler?.looper) {
            val runnable = controller.hideRunnable ?: HideRunnable(
                2,
                controller,
            ).also { newRunnable ->
                controller.hideRunnable = newRunnable
            }
            view.post(runnable)
        } else {
            controller.actionMode?.finish()
        }

        // Removes a posted start that has not run yet, so it cannot show the mode after cleanup.
        controller.invalidateAction?.let { action ->
            view.removeCallbacks(action)
        }
        controller.actionMode = null
    }
}

internal suspend fun reportHandle(
    handle: ReportHandle,
    report: ReportInput,
) {
    val targetElement = handle.activeReport
    try {
        targetElement.value = report
        report.channel.receive()
    } finally {
        // Clears activeReport even when receive is cancelled.
        targetElement.value = null
    }
}

internal suspend fun runRegistered(
    target: s_2,
    action: suspend (Any?, Any?) -> Any?,
) {
    val handle = l_2(target, 2)
    val keyedElement = n_2(action, target, null)
    k_2.e(handle, keyedElement)
}
