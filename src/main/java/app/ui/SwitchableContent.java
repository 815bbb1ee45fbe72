/*
 * Compose restart lambda that passes the stored enabled flag to CallScreens.showLoadingIndicator
 * when kind is 0, or to CallStateKt.showProgress for any other kind.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.call.CallScreens;
import app.call.CallStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchableContent implements Function2 {
    public final boolean enabled;
    public final int kind;

    /**
     * kind picks the branch in invoke; the first int argument is not stored.
     */
    public SwitchableContent(int i, int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        switch (kind) {
            case 0:
                // changed is only unboxed; both branches use fixed flags from
                // updateChangedFlags(1).
                int key = RecomposeScopeImplKt.updateChangedFlags(1);
                CallScreens.showLoadingIndicator(enabled, c, key);
                break;
            default:
                int key2 = RecomposeScopeImplKt.updateChangedFlags(1);
                CallStateKt.showProgress(enabled, c, key2);
                break;
        }
        return Unit.INSTANCE;
    }
}
