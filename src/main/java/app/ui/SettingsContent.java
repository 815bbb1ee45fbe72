package app.ui;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.NavigationBarItemColors;
import androidx.compose.material3.tokens.NavigationBarTokens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.res.Resources;
import app.call.StateListener;

public final class SettingsContent
implements Function2 {
    public final int kind;
    public final Object subject;
    public final boolean enabled;
    public final Object resource;
    public final Object payload;
    public final StateListener viewModel;
    public final X.Y_2 pending;
    public final Resources resources;

    public SettingsContent(int kind, Object subject, Object resource, Object payload, boolean enabled) {
        this.kind = kind;
        this.subject = subject;
        this.enabled = enabled;
        this.resource = resource;
        this.payload = payload;
        this.viewModel = null;
        this.pending = null;
        this.resources = null;
    }

    /**
     * Sets kind 3, which runs ResetAction variant 2. The two 3-argument constructors differ only in
     * argument order.
     */
    public SettingsContent(StateListener viewModel, X.Y_2 pending, Resources resources) {
        this.kind = 3;
        this.viewModel = viewModel;
        this.pending = pending;
        this.resources = resources;
        this.subject = null;
        this.enabled = false;
        this.resource = null;
        this.payload = null;
    }

    /**
     * Sets kind 2, which uses ResetAction variant 1 and adds the semantics modifier.
     */
    public SettingsContent(StateListener viewModel, Resources resources, X.Y_2 pending) {
        this.kind = 2;
        this.viewModel = viewModel;
        this.resources = resources;
        this.pending = pending;
        this.subject = null;
        this.enabled = false;
        this.resource = null;
        this.payload = null;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kind 0 expects subject to be a String title, resource a Resources and payload a state;
        // kinds 2 and 3 use viewModel, pending and resources; the default (kind 1) expects colors,
        // an o.K_2 and a content lambda.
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
                        U.Z2.b(notice, null, U.O_2.w((ColorScheme) composer.j(ColorSchemeKt.getLocalColorScheme())), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                    }
                    composer.p(false);
                    // Closes the column node begun by composer.d0; the inner a0/p pair must stay
                    // balanced first.
                    composer.p(true);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                X.F_2 composer = (X.F_2) object;
                // When the low two bits of the flags are 2 and composer.E() holds, the body is
                // skipped and only composer.V() runs.
                if ((((Number) object2).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    composer.a0(-1633490746);
                    StateListener stateListener = this.viewModel;
                    boolean changed = composer.h(stateListener);
                    Object remembered = composer.P();
                    // A new ResetAction is built only when viewModel changed or the stored value
                    // is X.j_2.a. Otherwise the same instance is reused across calls.
                    if (changed || remembered == X.j_2.a) {
                        remembered = new ResetAction(stateListener, this.pending, 1);
                        composer.k0(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    // Each a0 group is closed with p(false) before the next opens, so the two
                    // calls must stay paired.
                    composer.p(false);
                    composer.a0(5004770);
                    Resources resources = this.resources;
                    boolean changed2 = composer.h(resources);
                    Object remembered2 = composer.P();
                    if (changed2 || remembered2 == X.j_2.a) {
                        remembered2 = new DescriptionSemantics(resources, 1);
                        composer.k0(remembered2);
                    }
                    Function1 transform = (Function1) remembered2;
                    composer.p(false);
                    // 508 here and 510 below differ only in the bit worth 2. That matches the
                    // second argument being supplied here and null below.
                    U.n_2.m(action, V0.q_2.b(n0.n_2.d, false, transform), false, null, null, null, h0.k_2.d(-1116355877, new ResourceSubtitle(resources, 26), composer), composer, 805306368, 508);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                X.F_2 composer2 = (X.F_2) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer2.E()) {
                    composer2.V();
                } else {
                    composer2.a0(-1633490746);
                    StateListener stateListener2 = this.viewModel;
                    boolean changed3 = composer2.h(stateListener2);
                    Object remembered3 = composer2.P();
                    if (changed3 || remembered3 == X.j_2.a) {
                        remembered3 = new ResetAction(stateListener2, this.pending, 2);
                        composer2.k0(remembered3);
                    }
                    Function0 action2 = (Function0) remembered3;
                    composer2.p(false);
                    U.n_2.m(action2, null, false, null, null, null, h0.k_2.d(-561575708, new ResourceSubtitle(this.resources, 29), composer2), composer2, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            default: {
                X.F_2 composer = (X.F_2) object;
                int changed = ((Number) object2).intValue();
                // This branch lets composer.S decide from bit 0 and the low two bits, the reverse
                // of the check above, and calls composer.V() when it returns false.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    Y0.P_2 style = U.p3.a(NavigationBarTokens.INSTANCE.getLabelTextFont(), composer);
                    NavigationBarItemColors colors = (NavigationBarItemColors) this.subject;
                    // Disabled rows use colors.g and enabled rows use colors.e.
                    V.k_2.b(((u0.s_2) n.g_2.a(!this.enabled ? U.t1_2.g(colors) : U.t1_2.e(colors), (o.K_2) this.resource, composer).getValue()).a, style, (Function2) this.payload, composer, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
