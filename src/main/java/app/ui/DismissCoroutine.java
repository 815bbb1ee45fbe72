package app.ui;

import app.call.CallStateKt;

public final class DismissCoroutine extends f2.i_2 implements m2.e_2 {
    public final X.Y_2 $visibleState;

    public DismissCoroutine(X.Y_2 mutableState, d2.c_2 continuation) {
        super(2, continuation);
        this.$visibleState = mutableState;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        Z1.n_2 unit = Z1.n_2.a;
        ((DismissCoroutine) p((d2.c_2) obj2, (x2.y_2) obj)).r(unit);
        return unit;
    }

    @Override
    public final d2.c_2 p(d2.c_2 continuation, Object obj) {
        return new DismissCoroutine(this.$visibleState, continuation);
    }

    @Override
    public final Object r(Object obj) {
        S.W_2.P(obj);
        // Sets the state to false whatever its current value, so repeated runs are harmless.
        CallStateKt.setVisible(this.$visibleState, false);
        return Z1.n_2.a;
    }
}
