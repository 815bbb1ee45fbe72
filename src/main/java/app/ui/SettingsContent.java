package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.res.Resources;

public final class SettingsContent
implements Function2 {
    public final int kind;
    public final Object subject;
    public final boolean enabled;
    public final Object resource;
    public final Object payload;

    public SettingsContent(int kind, Object subject, Object resource, Object payload, boolean enabled) {
        this.kind = kind;
        this.subject = subject;
        this.enabled = enabled;
        this.resource = resource;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kind 0 expects subject to be a String title, resource a Resources and payload a state;
        // other kinds expect colors, an o.K_2 and a content lambda.
        switch (this.kind) {
            case 0: {
                X.F_2 composer = (X.F_2) object;
                // When the low two bits of the flag equal 2 and composer.E() holds, only
                // composer.V() runs.
                if ((((Number) object2).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    n0.q_2 modifier = q.y_2.p(n0.n_2.d, q.y_2.o(composer), true);
                    String title = (String) this.subject;
                    Resources resources = (Resources) this.resource;
                    X.W0_2 state = (X.Y_2) this.payload;
                    x.r_2 columnPolicy = x.p_2.a(x.g_2.c, n0.b_2.p, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    X.m0_2 localMap = composer.l();
                    n0.q_2 materialized = n0.a_2.c(composer, modifier);
                    N0.f_2 factory = N0.g_2.b;
                    composer.d0();
                    // composer.S_3 decides whether the node is created through the factory or
                    // composer.n0() is called instead.
                    if (composer.S_3) {
                        composer.k(factory);
                    } else {
                        composer.n0();
                    }
                    X.p_2.D(composer, columnPolicy, N0.g_2.f);
                    X.p_2.D(composer, localMap, N0.g_2.e);
                    X.p_2.D(composer, keyHash, N0.g_2.g);
                    X.p_2.z(composer, N0.g_2.h);
                    X.p_2.D(composer, materialized, N0.g_2.d);
                    U.Z2.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    String string;
                    if (this.enabled) {
                        string = resources.getString(2131362098);
                    } else {
                        string = resources.getString(2131361845);
                    }
                    Intrinsics.checkNotNull(string);
                    U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    composer.a0(1586348845);
                    // The extra notice appears only while the state holds true; a null value would
                    // throw on unboxing.
                    if ((Boolean) state.getValue()) {
                        String notice = resources.getString(2131362063);
                        Intrinsics.checkNotNullExpressionValue(notice, "getString(...)");
                        // This call passes a color taken from composer.j, which is why its final
                        // mask is 262138 rather than 262142.
                        U.Z2.b(notice, null, ((U.O_2) composer.j(U.Q_2.a)).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                    }
                    composer.p(false);
                    // Closes the column node begun by composer.d0; the inner a0/p pair must stay
                    // balanced first.
                    composer.p(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                X.F_2 composer = (X.F_2) object;
                int changed = ((Number) object2).intValue();
                // This branch lets composer.S decide from bit 0 and the low two bits, the reverse
                // of the check above, and calls composer.V() when it returns false.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    Y0.P_2 style = U.p3.a(W.q_2.i, composer);
                    U.t1_2 colors = (U.t1_2) this.subject;
                    // Disabled rows use colors.g and enabled rows use colors.e.
                    V.k_2.b(((u0.s_2) n.g_2.a(!this.enabled ? colors.g : colors.e, (o.K_2) this.resource, composer).getValue()).a, style, (Function2) this.payload, composer, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
