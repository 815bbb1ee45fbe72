package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsCategoryItem implements Function2 {
    public final boolean compact;
    public final boolean expanded;
    public final CallControl content;

    public SettingsCategoryItem(boolean z, boolean z2, CallControl callControl) {
        this.compact = z;
        this.expanded = z2;
        this.content = callControl;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X.F_2 composer = (X.F_2) composerArg;
        // When the low two bits of changedArg equal 2 and composer.E() holds, nothing is emitted
        // and only V() is called.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            // Compact takes precedence over expanded, giving 32, then 40, otherwise 64. The icon
            // stays 28 in every case, so a compact box leaves only 4 of margin.
            float size = this.compact ? 32 : this.expanded ? 40 : 64;
            n0.q_2 sizeModifier = x.p0_2.j(n0.n_2.d, size);
            L0.U_2 measurePolicy = x.k_2.d(n0.b_2.h, false);
            int keyHash = Long.hashCode(composer.T);
            X.m0_2 localMap = composer.l();
            n0.q_2 materialized = n0.a_2.c(composer, sizeModifier);
            N0.f_2 nodeFactory = N0.g_2.b;
            composer.d0();
            if (composer.S_3) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            X.p_2.D(composer, measurePolicy, N0.g_2.f);
            X.p_2.D(composer, localMap, N0.g_2.e);
            X.p_2.D(composer, keyHash, N0.g_2.g);
            X.p_2.z(composer, N0.g_2.h);
            X.p_2.D(composer, materialized, N0.g_2.d);
            CallIcons.SymbolIcon(this.content.icon, null, x.p0_2.j(n0.n_2.d, 28), 0L, composer, 384, 10);
            composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
