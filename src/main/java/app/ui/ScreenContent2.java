package app.ui;

import app.call.CallScreens;
import app.call.CallUiState;
import app.call.SipEvent;

/**
 * Holds state, callback and visible, and passes them unchanged to CallScreens.showCallActions
 * every time e runs.
 */
public final class ScreenContent2 implements m2.e_2 {
    public final CallUiState state;
    public final SipEvent callback;
    public final boolean visible;

    public ScreenContent2(
        CallUiState state,
        SipEvent callback,
        boolean visible,
        int i) {
        this.state = state;
        this.callback = callback;
        this.visible = visible;
    }

    @Override
    public final Object e(Object composer, Object changed) {
        X.F_2 c = (X.F_2) composer;
        ((Integer) changed).getClass();
        CallScreens.showCallActions(this.state, this.callback, this.visible, c, X.p_2.F(1));
        return Z1.n_2.a;
    }
}
