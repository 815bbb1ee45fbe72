/*
 * Coroutine body that, each time it runs, hands a SipCleanupTask built with argument 1 to the
 * recording controller's dispatcher.
 */
package app.ui;

import app.call.RecordingController;
import app.call.SipCleanupTask;
import app.call.StateListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Declared as StateListener but cast to RecordingController in invokeSuspend, so it must be
     * one at runtime.
     */
    public final StateListener model;

    public RefreshCoroutine2(StateListener model, Continuation completion) {
        super(2, completion);
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs it with Unit at once; the body has no
        // suspension points.
        RefreshCoroutine2 refreshCoroutine2 = (RefreshCoroutine2) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refreshCoroutine2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine2(this.model, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RecordingController recordingController = (RecordingController) this.model;
        // Only passes the task to dispatcher.invoke; when the cleanup actually runs depends on
        // that dispatcher.
        recordingController.dispatcher.invoke(new SipCleanupTask(recordingController, 1));
        return Unit.INSTANCE;
    }
}
