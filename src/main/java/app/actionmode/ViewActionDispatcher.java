/*
 * Gives SelectionActionModeController its callbacks as Function1 values that share the
 * controller's view, actionMode and scheduler. The controller itself creates kinds 0, 1 and 2.
 * Every branch returns Unit.INSTANCE except the default, which returns a ScopedResult built over
 * the controller.
 */
package app.actionmode;

import app.coroutine.ScopedResult;

import androidx.compose.runtime.DisposableEffectScope;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * kind selects the behaviour. 0 runs an action on the view's thread, 1 invalidates the action
 * mode, 2 invalidates its content rect, and any other value calls scheduler.start and returns a
 * ScopedResult.
 */
public final class ViewActionDispatcher implements Function1 {
    public final int kind;
    public final SelectionActionModeController controller;

    public ViewActionDispatcher(SelectionActionModeController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object action) {
        switch (this.kind) {
            case 0:
                // The argument must be a Function0, or this cast throws ClassCastException.
                Function0 action2 = (Function0) action;
                SelectionActionModeController selectionActionModeController = this.controller;
                View view = selectionActionModeController.view;
                Handler handler = view.getHandler();
                // Without a Handler the looper is null, which matches Looper.myLooper() only on a
                // thread that has no looper; there the action runs inline.
                Looper looper = handler != null ? handler.getLooper() : null;
                // run directly when already on the view's thread, otherwise post it there
                if (looper == Looper.myLooper()) {
                    action2.invoke();
                } else {
                    Handler handler2 = view.getHandler();
                    // A view with no Handler drops the action instead of posting it.
                    if (handler2 != null) {
                        // TaskRunnable kind 0 just invokes the action later on the view's thread.
                        handler2.post(new TaskRunnable(action2, 0));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ActionMode actionMode = this.controller.actionMode;
                // Before any mode is started, or while the field is null, invalidation is skipped.
                if (actionMode != null) {
                    actionMode.invalidate();
                }
                return Unit.INSTANCE;
            case 2:
                ActionMode actionMode2 = this.controller.actionMode;
                if (actionMode2 != null) {
                    actionMode2.invalidateContentRect();
                }
                return Unit.INSTANCE;
            default:
                // The argument must be a DisposableEffectScope, or this cast throws
                // ClassCastException.
                DisposableEffectScope payload = (DisposableEffectScope) action;
                SelectionActionModeController selectionActionModeController2 = this.controller;
                selectionActionModeController2.scheduler.start();
                return new ScopedResult(5, selectionActionModeController2);
        }
    }
}
