package app.call;

import android.telecom.DisconnectCause;

public final class CallDisconnectLambda extends f2.i_2 implements m2.e_2 {

    public final AudioRouteManager call;

    public CallDisconnectLambda(AudioRouteManager call, d2.c_2 completion) {
        super(2, completion);
        this.call = call;
    }

    @Override
    public final Object e(Object p1, Object p2) {
        DisconnectCause cause = (DisconnectCause) p1;
        // Every invocation builds a fresh instance and runs it at once. The disconnect cause
        // itself is not kept.
        CallDisconnectLambda lambda = (CallDisconnectLambda) this.p((d2.c_2) p2, cause);
        Z1.n_2 unit = Z1.n_2.a;
        lambda.r(unit);
        return unit;
    }

    @Override
    public final d2.c_2 p(d2.c_2 completion, Object obj) {
        return new CallDisconnectLambda(call, completion);
    }

    @Override
    public final Object r(Object obj) {
        S.W_2.P(obj);
        // Marked initialized on every run. bluetoothFlow runs only while the manager is not
        // released and enabledFlow currently yields true.
        this.call.initialized = true;
        if (!this.call.released && ((Boolean) this.call.enabledFlow.b()).booleanValue()) {
            this.call.bluetoothFlow.b();
        }
        return Z1.n_2.a;
    }
}
