package app.ui;

import app.call.CallScreens;

/**
 * Coroutine body that clears the form state; it captures the five values it was created with.
 */
public final class ResetFormCoroutine extends f2.i_2 implements m2.e_2 {
    public final boolean clearOnStart;
    public final X.Y_2 passwordState;
    public final X.Y_2 resetMransition;
    public final X.Y_2 usernameState;
    public final X.Y_2 valueState;

    public ResetFormCoroutine(boolean clearOnStart, X.Y_2 usernameState, X.Y_2 passwordState, X.Y_2 resetMransition, X.Y_2 valueState, d2.c_2 continuation) {
        super(2, continuation);
        this.clearOnStart = clearOnStart;
        this.usernameState = usernameState;
        this.passwordState = passwordState;
        this.resetMransition = resetMransition;
        this.valueState = valueState;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        x2.y_2 scope = (x2.y_2) obj;
        // A fresh copy is built for each call and run at once with Unit as its input.
        ResetFormCoroutine coroutine = (ResetFormCoroutine) p((d2.c_2) obj2, scope);
        Z1.n_2 unit = Z1.n_2.a;
        coroutine.r(unit);
        return unit;
    }

    @Override
    public final d2.c_2 p(d2.c_2 continuation, Object obj) {
        // The copy shares the same state holders, so writes made by either instance are seen by
        // both.
        return new ResetFormCoroutine(this.clearOnStart, this.usernameState, this.passwordState, this.resetMransition, this.valueState, continuation);
    }

    @Override
    public final Object r(Object obj) {
        S.W_2.P(obj);
        // Nothing is reset unless clearOnStart is set. When it is, three flags are set to false
        // and the value is set to the empty string.
        if (this.clearOnStart) {
            CallScreens.setFlagState(this.usernameState, false);
            CallScreens.setBooleanState2(this.passwordState, false);
            this.resetMransition.setValue(Boolean.FALSE);
            this.valueState.setValue("");
        }
        return Z1.n_2.a;
    }
}
