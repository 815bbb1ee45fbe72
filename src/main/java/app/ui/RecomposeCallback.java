/*
 * Restart callback that re-renders a toggle. Compose calls it with a Composer and an integer that
 * goes unused, and it calls CallStateKt.renderToggle again with the captured enabled flag, actions
 * and adjusted change flags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.call.CallStateKt;
import app.call.SipEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeCallback implements Function2 {

    public final boolean enabled;

    public final SipEvent actions;

    public final int changeFlags;

    public RecomposeCallback(boolean enabled, SipEvent actions, int changeFlags) {
        this.enabled = enabled;
        this.actions = actions;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object composer, Object suspendResult) {
        ((Integer) suspendResult).intValue();
        // ORs bit 0 into the stored flags before updateChangedFlags adjusts them; for example,
        // stored 6 becomes 7 first.
        int newFlags = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        CallStateKt.renderToggle(this.enabled, this.actions, (Composer) composer, newFlags);
        return Unit.INSTANCE;
    }
}
