package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body started by RecordingEffect kind 6: hands the entered number to fetch (a suspend
 * (String) -> result function), stores what it returns in resultState, and then clears busyState,
 * which the effect set to true before starting it.
 */
public final class FetchAndSetState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 fetch;
    public final String number;
    public final MutableState resultState;
    public final MutableState busyState;
    public int label;

    public FetchAndSetState(Function2 fetch, String number, MutableState resultState, MutableState busyState, Continuation continuation) {
        super(2, continuation);
        this.fetch = fetch;
        this.number = number;
        this.resultState = resultState;
        this.busyState = busyState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and runs it at once with Unit.
        return ((FetchAndSetState) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchAndSetState(this.fetch, this.number, this.resultState, this.busyState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int step = this.label;
        if (step == 0) {
            ResultKt.throwOnFailure(obj);
            this.label = 1;
            obj = this.fetch.invoke(this.number, this);
            if (obj == suspended) {
                return suspended;
            }
        } else if (step == 1) {
            ResultKt.throwOnFailure(obj);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The result is stored before the busy flag is cleared, so the screen never shows the
        // idle state with the previous result.
        this.resultState.setValue(obj);
        this.busyState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
