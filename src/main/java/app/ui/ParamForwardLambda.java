package app.ui;

import app.call.CallStateKt;

/**
 * Forwards stored arguments to CallStateKt.DurationContent, changing only the flags passed on.
 */
public final class ParamForwardLambda implements m2.e_2 {
    public final long duration;
    public final n0.q_2 modifier;
    public final boolean enabled;
    public final m2.c_2 action;
    public final int flags;
    public final int mask;

    public ParamForwardLambda(long duration, n0.q_2 modifier, boolean enabled, m2.c_2 action, int flags, int mask) {
        this.duration = duration;
        this.modifier = modifier;
        this.enabled = enabled;
        this.action = action;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        final X.F_2 composer = (X.F_2) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on before X.p_2.F: flags 6 becomes 7, while 7 stays 7.
        final int input = X.p_2.F(flags | 1);
        CallStateKt.DurationContent(duration, modifier, enabled, action, composer, input, mask);

        return Z1.n_2.a;
    }
}
