package app.sip.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl;

import app.call.CallScreens;
import app.call.tasks.ServiceContext;
import app.coroutine.channel.ChannelFactory;
import app.data.AccountStore;
import app.data.ReconnectState;
import app.data.ReconnectStateTask;
import app.flow.StateObserver;
import app.flow.StateObserverTask;
import app.scheduler.MainDelayCoroutine;
import app.text.edit.TextEditState;
import app.text.edit.TextEditTask;
import app.ui.gesture.CallNetworkGrace;
import app.util.AccountLookupTask;
import app.util.ActionWrapper;
import app.util.SelectionController;
import border.BorderModifierNode;
import border.BorderModifierTask;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * One pointer-input handler shared by several gesture sites. caseIndex picks the branch, and
 * target holds the object that branch casts and uses. A target of the wrong type for its case
 * fails with ClassCastException only when the handler is first invoked, not at construction.
 */
public final class PointerEventDispatcher implements PointerInputEventHandler {
    public final int caseIndex;
    public final Object target;

    public PointerEventDispatcher(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (this.caseIndex) {
            case 0:
                // target must be a SelectionController. startBound and endBound are read once
                // here, so later changes to those fields do not reach a gesture that is already
                // running.
                Object observeSelection = CallScreens.observeSelection(pointerInputScope, ((SelectionController) obj).startBound, ((SelectionController) obj).endBound, continuation);
                return observeSelection == CoroutineSingletons.COROUTINE_SUSPENDED ? observeSelection : unit;

            case 1:
                ProductCallbackAdapter adapter = new ProductCallbackAdapter(1, (ServiceContext) obj, ServiceContext.class, "tryShowContextMenu", "tryShowContextMenu-k-4lQ0M(J)V", 0, 0, 1);
                Object run = ChannelFactory.run(pointerInputScope, new MainDelayCoroutine(adapter, null), continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Any result that is not the suspend marker is replaced by Unit first. The check
                // below then only tells suspension apart from completion.
                if (run != coroutineSingletons) {
                    run = unit;
                }
                if (run == coroutineSingletons) {
                    return run;
                }
                return unit;
            case 2:
                Object run2 = ChannelFactory.run(pointerInputScope, new BorderModifierTask((BorderModifierNode) obj, null), continuation);
                return run2 == CoroutineSingletons.COROUTINE_SUSPENDED ? run2 : unit;
            case 3:
                Object run3 = CoroutineScopeKt.coroutineScope(new TextEditTask((TextEditState) obj, pointerInputScope, null), continuation);
                return run3 == CoroutineSingletons.COROUTINE_SUSPENDED ? run3 : unit;
            case 4:
                AccountLookupTask task = new AccountLookupTask((CallAccount) obj, null);
                // This branch requires the scope to be a SuspendingPointerInputModifierNodeImpl; any other PointerInputScope
                // throws ClassCastException.
                Object invoke = ((SuspendingPointerInputModifierNodeImpl) pointerInputScope).awaitPointerEventScope(task, continuation);
                return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : unit;
            case 5:
                AccountLookupRequest request = (AccountLookupRequest) obj;
                Object run4 = CoroutineScopeKt.coroutineScope(new AccountLookupResult(pointerInputScope, request, null), continuation);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (run4 != coroutineSingletons2) {
                    run4 = unit;
                }
                // Same collapse as case 1: a completed result becomes Unit and only the suspend
                // marker is passed through.
                if (run4 == coroutineSingletons2) {
                    return run4;
                }
                return unit;
            case 6:
                // No task is given for the second argument here; only the wrapped action is
                // supplied.
                Object runWithGrace = CallNetworkGrace.runWithGrace(pointerInputScope, null, new ActionWrapper((Function0) obj, 2), continuation, 7);
                return runWithGrace == CoroutineSingletons.COROUTINE_SUSPENDED ? runWithGrace : unit;
            case 7:
                ReconnectState reconnectState = (ReconnectState) obj;
                Object runWithGrace2 = CallNetworkGrace.runWithGrace(pointerInputScope, new ReconnectStateTask(reconnectState, null), new AccountStore(reconnectState, 2), continuation, 3);
                return runWithGrace2 == CoroutineSingletons.COROUTINE_SUSPENDED ? runWithGrace2 : unit;
            default:
                // Every caseIndex above 7 lands here, and target must then be a StateObserver.
                Object run5 = ChannelFactory.run(pointerInputScope, new StateObserverTask((StateObserver) this.target, null), continuation);
                return run5 == CoroutineSingletons.COROUTINE_SUSPENDED ? run5 : unit;
        }
    }
}
