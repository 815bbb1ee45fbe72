package app.ui;

import app.call.CallScreens;

/**
 * Passes its captured values through unchanged to CallScreens.accountNameField, in constructor
 * order.
 */
public final class ParamsInvoker implements m2.e_2 {
    public final String tag;
    public final m2.c_2 onClick;
    public final boolean enabled;
    public final m2.c_2 action;
    public final boolean visible;
    public final boolean selected;

    public ParamsInvoker(String tag, m2.c_2 onClick, boolean enabled, m2.c_2 action, boolean callState, boolean b, int n) {
        this.tag = tag;
        this.onClick = onClick;
        this.enabled = enabled;
        this.action = action;
        this.visible = callState;
        this.selected = b;
        super();
    }

    @Override
    public final Object e(Object composer, Object changed) {
        X.F_2 c = (X.F_2) composer;
        ((Integer) changed).getClass();
        boolean n = selected;
        // The incoming changed value is only cast. The flags passed on always come from the
        // constant 1.
        final int n2 = X.p_2.F(1);
        CallScreens.accountNameField(tag, onClick, enabled, action, visible, n, c, n2);
        return Z1.n_2.a;
    }
}
