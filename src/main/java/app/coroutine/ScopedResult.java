package app.coroutine;

import android.view.ActionMode;

import androidx.compose.runtime.DisposableEffectResult;

import app.actionmode.SelectionActionModeController;

/**
 * Disposal of the text action-mode effect (kind 5): the controller stops observing reads, forgets
 * what it observed, and its floating action mode, if one is shown, is finished.
 */
public final class ScopedResult implements DisposableEffectResult {
    public final int kind;
    public final SelectionActionModeController controller;

    public ScopedResult(int kind, SelectionActionModeController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void dispose() {
        SelectionActionModeController controller = this.controller;
        controller.scheduler.stop();
        controller.scheduler.clear();
        ActionMode actionMode = controller.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
        controller.actionMode = null;
    }
}
