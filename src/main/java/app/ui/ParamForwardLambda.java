/*
 * Forwards a stored set of arguments to CallStateKt.DurationContent. Only the Composer comes from
 * the call itself. The duration, modifier, enabled flag, action, flags and mask are all captured
 * at construction and reused unchanged on every invoke.
 */
package app.ui;

import app.call.CallStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ParamForwardLambda implements Function2 {
    public final long duration;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function1 action;
    public final int flags;
    public final int mask;

    public ParamForwardLambda(long duration, Modifier modifier, boolean enabled, Function1 action, int flags, int mask) {
        this.duration = duration;
        this.modifier = modifier;
        this.enabled = enabled;
        this.action = action;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on before updateChangedFlags: flags 6 becomes 7, while 7 stays 7.
        final int input = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // mask goes through exactly as stored, while flags arrives already adjusted by
        // updateChangedFlags.
        CallStateKt.DurationContent(duration, modifier, enabled, action, composer, input, mask);

        return Unit.INSTANCE;
    }
}
