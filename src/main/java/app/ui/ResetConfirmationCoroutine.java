package app.ui;

import app.call.NumberCheckState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * When run with state CONFIRMED, sets reviewSuccess to false once. Any other state leaves it
 * untouched.
 */
public final class ResetConfirmationCoroutine extends f2.i_2 implements Function2 {
    public final NumberCheckState $state;
    public final X.Y_2 $reviewSuccess$delegate;

    public ResetConfirmationCoroutine(NumberCheckState status, X.Y_2 success, d2.c_2 completion) {
        super(2, completion);
        this.$state = status;
        this.$reviewSuccess$delegate = success;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        x2.y_2 scope = (x2.y_2) p1;
        // Each invoke builds a fresh instance bound to the new completion and runs it with Unit. p
        // ignores the scope argument.
        ResetConfirmationCoroutine coroutine = (ResetConfirmationCoroutine) p((d2.c_2) p2, scope);
        Unit unit = Unit.INSTANCE;
        coroutine.r(unit);
        return unit;
    }

    @Override
    public final d2.c_2 p(d2.c_2 completion, Object value) {
        return new ResetConfirmationCoroutine(this.$state, this.$reviewSuccess$delegate, completion);
    }

    @Override
    public final Object r(Object $result) {
        S.W_2.P($result);
        if (this.$state == NumberCheckState.CONFIRMED) {
            this.$reviewSuccess$delegate.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
