/*
 * Holds the state that the action-mode helpers share: the host View, the current ActionMode and
 * Job, a MutatorMutex that serializes menu sessions, and a SnapshotStateObserver. The observer's
 * change notifications go through a kind-0 ViewActionDispatcher, and the kind-1 and kind-2
 * dispatchers are the change callbacks ValueSupplier passes when it reads menu data and position.
 */
package app.actionmode;

import android.view.ActionMode;
import android.view.View;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.MutatorMutex;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

public final class SelectionActionModeController implements TextContextMenuProvider {
    /**
     * Read by the kind-1 and kind-2 dispatchers; while it is null their invalidation calls do
     * nothing.
     */
    public ActionMode actionMode;
    public Job job;

    public final MutatorMutex mutex;

    public final ViewActionDispatcher hideAction;

    public final ViewActionDispatcher invalidateAction;

    public final SnapshotStateObserver scheduler;

    public Runnable hideRunnable;

    public final Function0 selectionCallback;

    public final Function1 callback;

    public final View view;

    public SelectionActionModeController(View view, Function1 callback, Function0 selectionCallback) {
        this.view = view;
        this.callback = callback;
        this.selectionCallback = selectionCallback;
        this.mutex = new MutatorMutex();
        // Change notifications pass through a kind-0 dispatcher, so they run on the view's looper
        // thread or are posted to its Handler.
        this.scheduler = new SnapshotStateObserver(new ViewActionDispatcher(this, 0));
        // Kind 1 calls ActionMode.invalidate; ValueSupplier uses it for the dataBuilder reads.
        this.invalidateAction = new ViewActionDispatcher(this, 1);
        // Kind 2 only calls invalidateContentRect; ValueSupplier uses it for the positioner reads.
        this.hideAction = new ViewActionDispatcher(this, 2);
    }

    // runs the menu session under the mutex with default priority
    @Override
    public final Object showTextContextMenu(TextContextMenuDataProvider scope, Continuation continuation) {
        Function1<Continuation<? super Unit>, Object> block = session -> ActionModeCoroutineKt.showActionMode(this, scope, session);
        // With MutatorMutex, a new mutate of equal or higher priority cancels the one in progress,
        // so a second menu request replaces a running session.
        Object result = this.mutex.mutate(MutatePriority.Default, block, continuation);
        // The suspended marker is passed through so the caller suspends. Any other result is
        // replaced by Unit.INSTANCE.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
