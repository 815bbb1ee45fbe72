package app.ui;

import app.sip.DispatchTask;
import android.content.res.Resources;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;

/**
 * Item content for a list: a button whose click action is remembered and whose label comes from
 * ButtonLabelContent.
 */
public final class ItemContent implements Function3 {
    public final s0.l_2 state;
    public final O0.Z0_2 callback;
    public final X.Y_2 expanded;
    public final X.Y_2 enabled;
    public final Resources resources;

    public ItemContent(s0.l_2 state, O0.Z0_2 callback, X.Y_2 expanded, X.Y_2 enabled, Resources resources) {
        this.state = state;
        this.callback = callback;
        this.expanded = expanded;
        this.enabled = enabled;
        this.resources = resources;
    }

    @Override
    public final Object invoke(final Object item, final Object composer, final Object changed) {
        final z.c_2 $this$item = (z.c_2) item;
        final X.F_2 $composer = (X.F_2) composer;
        final int changedFlags = ((Number) changed).intValue();
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        // The body is skipped only when changed masked with 0x11 equals 16 and E() reports true.
        if ((changedFlags & 0x11) == 16 && $composer.E()) {
            $composer.V();
        }
        else {
            $composer.a0(-1224400529);
            final s0.l_2 info = this.state;
            // Only state and callback are keys. Swapping the expanded or enabled state objects
            // keeps the previously remembered task.
            final boolean stateChanged = $composer.h(info);
            final O0.Z0_2 callback = this.callback;
            final boolean anyChanged = stateChanged | $composer.f(callback);
            Object remembered = $composer.P();
            final X.Y_2 expandedState = this.expanded;
            if (anyChanged || remembered == X.j_2.a) {
                final DispatchTask task = new DispatchTask(info, callback, expandedState, this.enabled, 12);
                $composer.k0(task);
                remembered = task;
            }
            final Function0 action = (Function0) remembered;
            $composer.p(false);
            // The label reads expandedState, so it follows changes to that state without
            // rebuilding the click action.
            U.n_2.k(action, x.p0_2.a, false, null, null, null, null, h0.k_2.d(2056984794, new ButtonLabelContent(this.resources, expandedState, 2), $composer), $composer, 805306416, 508);
        }
        return Unit.INSTANCE;
    }
}
