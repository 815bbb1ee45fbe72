/*
 * Restart lambda that calls CallScreens.accountNameField again with the six captured values and
 * the composer it receives.
 */
package app.ui;

import app.call.CallScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ParamsInvoker implements Function2 {
    public final String tag;
    public final Function1 onClick;
    public final boolean enabled;
    public final Function1 action;
    public final boolean visible;
    public final boolean selected;

    public ParamsInvoker(String tag, Function1 onClick, boolean enabled, Function1 action, boolean callState, boolean b, int n) {
        super();
        this.tag = tag;
        this.onClick = onClick;
        this.enabled = enabled;
        this.action = action;
        this.visible = callState;
        this.selected = b;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        boolean n = selected;
        // The incoming changed value is only null-checked through getClass. The flags passed down
        // come from updateChangedFlags(1) instead.
        final int n2 = RecomposeScopeImplKt.updateChangedFlags(1);
        CallScreens.accountNameField(tag, onClick, enabled, action, visible, n, c, n2);
        return Unit.INSTANCE;
    }
}
