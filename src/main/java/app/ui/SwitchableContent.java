package app.ui;

import app.call.CallScreens;
import app.call.CallStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 calls CallScreens.showLoadingIndicator and any other value calls
 * CallStateKt.showProgress, both with enabled.
 */
public final class SwitchableContent implements Function2 {
    public final boolean enabled;
    public final int kind;

    public SwitchableContent(int i, int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        X.F_2 c = (X.F_2) composer;
        ((Integer) changed).getClass();
        switch (kind) {
            case 0:
                int key = X.p_2.F(1);
                CallScreens.showLoadingIndicator(key, c, enabled);
                break;
            default:
                int key2 = X.p_2.F(1);
                CallStateKt.showProgress(key2, c, enabled);
                break;
        }
        return Unit.INSTANCE;
    }
}
