package app.ui;

import android.content.res.Resources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 and any other kind differ only in the ActionHandler tag (2 or 3), the key passed to
 * h0.k_2.d, and the ServiceProfile tag (18 or 19).
 */
public final class DialogContent implements Function2 {
    public final int kind;
    public final X.Y_2 stateHolder;
    public final Function0 onConfirm;
    public final Resources resources;

    public DialogContent(final X.Y_2 stateHolder, final Function0 onConfirm, final Resources resources, final int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
        this.onConfirm = onConfirm;
        this.resources = resources;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (kind) {
            case 0: {
                final X.F_2 composer = (X.F_2)o;
                // When the low two bits of the second argument equal 2 and composer.E() is true,
                // only composer.V() runs and nothing else is emitted.
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer.E()) {
                    composer.V();
                    return Unit.INSTANCE;
                }
                composer.a0(-1633490746);
                // The single | makes f() run for both stateHolder and onConfirm every time; the
                // stored ActionHandler is replaced when either returns true or nothing is stored
                // yet.
                final boolean z = composer.f(this.stateHolder) | composer.f(this.onConfirm);
                Object s = composer.P();
                if (z || s == X.j_2.a) {
                    s = new ActionHandler(this.onConfirm, this.stateHolder, 2);
                    composer.k0(s);
                }
                final Function0 action = (Function0)s;
                // Pairs with the a0 call above; every path that reaches a0 also reaches p(false).
                composer.p(false);
                U.n_2.m(action, null, false, null, null, null, h0.k_2.d(-1929527874, new ServiceProfile(this.resources, 18), composer), composer, 805306368, 510);
                return Unit.INSTANCE;
            }
            default: {
                final X.F_2 composer2 = (X.F_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer2.E()) {
                    composer2.V();
                    return Unit.INSTANCE;
                }
                composer2.a0(-1633490746);
                final boolean z2 = composer2.f(this.stateHolder) | composer2.f(this.onConfirm);
                Object s2 = composer2.P();
                if (z2 || s2 == X.j_2.a) {
                    s2 = new ActionHandler(this.onConfirm, this.stateHolder, 3);
                    composer2.k0(s2);
                }
                final Function0 action2 = (Function0)s2;
                composer2.p(false);
                U.n_2.m(action2, null, false, null, null, null, h0.k_2.d(-1451795008, new ServiceProfile(this.resources, 19), composer2), composer2, 805306368, 510);
                return Unit.INSTANCE;
            }
        }
    }
}
