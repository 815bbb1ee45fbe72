package app.call;

import pl.aldemex.sip.bridge.NativeSipBridge;

public final class NativeStatusLambda extends f2.i_2 implements m2.e_2 {
    public NativeStatusLambda(int arity, d2.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        x2.y_2 coroutineScope = (x2.y_2) scope;
        return ((NativeStatusLambda) p((d2.c_2) continuation, coroutineScope)).r(Z1.n_2.a);
    }

    @Override
    public final d2.c_2 p(d2.c_2 continuation, Object value) {
        // No state is captured, so each run gets a fresh instance with arity 2.
        return new NativeStatusLambda(2, continuation);
    }

    @Override
    public final Object r(Object result) {
        S.W_2.P(result);
        // The scope is ignored, and the value returned is whatever audioRecover returns.
        return NativeSipBridge.audioRecover();
    }
}
