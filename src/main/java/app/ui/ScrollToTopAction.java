package app.ui;

import app.call.CallStateKt;

// Clears the flag held in state when launched.
public final class ScrollToTopAction extends f2.i_2 implements m2.e_2 {
    public final X.Y_2 state;

    public ScrollToTopAction(X.Y_2 mutableState, d2.c_2 continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        x2.y_2 coroutineScope = (x2.y_2) obj;
        // Runs r once on a fresh copy made by p, then returns unit.
        ScrollToTopAction scrollToTopAction = (ScrollToTopAction) p((d2.c_2) obj2, coroutineScope);
        Z1.n_2 unit = Z1.n_2.a;
        scrollToTopAction.r(unit);
        return unit;
    }

    @Override
    public final d2.c_2 p(d2.c_2 continuation, Object obj) {
        return new ScrollToTopAction(this.state, continuation);
    }

    @Override
    public final Object r(Object obj) {
        S.W_2.P(obj);
        // Only ever writes false; nothing here sets the flag back to true.
        CallStateKt.setCallFlag(this.state, false);
        return Z1.n_2.a;
    }
}
