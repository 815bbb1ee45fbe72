package app.ui;

public final class InvokeCoroutine extends f2.i_2 implements m2.e_2 {
    public final X.Y_2 $valueState;

    public InvokeCoroutine(X.Y_2 mutableState, d2.c_2 continuation) {
        super(2, continuation);
        this.$valueState = mutableState;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        Z1.n_2 unit = Z1.n_2.a;
        ((InvokeCoroutine) p((d2.c_2) obj2, (x2.y_2) obj)).r(unit);
        return unit;
    }

    @Override
    public final d2.c_2 p(d2.c_2 continuation, Object obj) {
        return new InvokeCoroutine(this.$valueState, continuation);
    }

    @Override
    public final Object r(Object obj) {
        S.W_2.P(obj);
        ((m2.a_2) this.$valueState.getValue()).b();
        return Z1.n_2.a;
    }
}
