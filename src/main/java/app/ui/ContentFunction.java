package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import android.content.res.Resources;

public final class ContentFunction
implements Function2 {
    public final int kind;
    public final Function0 action;
    public final Resources resources;

    public ContentFunction(Function0 action, Resources resources, int kind) {
        this.kind = kind;
        this.action = action;
        this.resources = resources;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kind 0 renders without a modifier; kinds 1 and anything else attach semantics from a
        // remembered object and differ only in which builder they use.
        switch (kind) {
            case 0: {
                X.F_2 composer = (X.F_2) object;
                // When the low two bits of the flag equal 2 and composer.E() holds, only
                // composer.V() runs and nothing is emitted.
                if ((((Number) object2).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    h0.f_2 content = h0.k_2.d(-1059220834, new TextRow(this.resources, 3), composer);
                    U.n_2.m(this.action, null, false, null, null, null, content, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                X.F_2 composer = (X.F_2) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    composer.a0(5004770);
                    Resources resources = this.resources;
                    boolean changed = composer.h(resources);
                    Object remembered = composer.P();
                    // The semantics object is rebuilt only when resources changed or the stored
                    // slot still equals X.j_2.a; otherwise the earlier instance is reused.
                    if (changed || remembered == X.j_2.a) {
                        remembered = new CallSession(resources, 8);
                        composer.k0(remembered);
                    }
                    Function1 semantics = (Function1) remembered;
                    // Closes the group opened by composer.a0 above; the two calls must stay
                    // paired.
                    composer.p(false);
                    n0.q_2 modifier = V0.q_2.b(n0.n_2.d, false, semantics);
                    h0.f_2 content = h0.k_2.d(1040337202, new TextRow(resources, 8), composer);
                    // The last flag is 508 here and 510 in kind 0, matching the extra modifier
                    // argument passed.
                    U.n_2.m(this.action, modifier, false, null, null, null, content, composer, 805306368, 508);
                }
                return Unit.INSTANCE;
            }
            default: {
                X.F_2 composer = (X.F_2) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    composer.a0(5004770);
                    Resources resources = this.resources;
                    boolean changed = composer.h(resources);
                    Object remembered = composer.P();
                    if (changed || remembered == X.j_2.a) {
                        remembered = new ResourceSemantics(resources, 0);
                        composer.k0(remembered);
                    }
                    Function1 semantics = (Function1) remembered;
                    composer.p(false);
                    n0.q_2 modifier = V0.q_2.b(n0.n_2.d, false, semantics);
                    h0.f_2 content = h0.k_2.d(-335166687, new ResourceSubtitle(resources, 25), composer);
                    U.n_2.m(this.action, modifier, false, null, null, null, content, composer, 805306368, 508);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
