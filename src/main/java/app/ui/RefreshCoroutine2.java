package app.ui;

import app.call.RecordingController;
import app.call.SipCleanupTask;
import app.call.StateListener;

public final class RefreshCoroutine2 extends f2.SuspendLambda implements m2.Function2 {
    public final StateListener model;

    public RefreshCoroutine2(StateListener model, d2.Continuation completion) {
        super(2, completion);
        this.model = model;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        RefreshCoroutine2 refreshCoroutine2 = (RefreshCoroutine2) p((d2.Continuation) obj2, (x2.CoroutineScope) obj);
        Z1.Unit unit = Z1.Unit.a;
        refreshCoroutine2.r(unit);
        return unit;
    }

    @Override
    public final d2.Continuation p(d2.Continuation continuation, Object obj) {
        return new RefreshCoroutine2(this.model, continuation);
    }

    @Override
    public final Object r(Object obj) {
        S.W_2.P(obj);
        // model must be a RecordingController, or this cast throws.
        RecordingController recordingController = (RecordingController) this.model;
        recordingController.dispatcher.i(new SipCleanupTask(recordingController, 1));
        return Z1.Unit.a;
    }
}
