package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Variant 0 replaces any existing semantics with the description. Every other value keeps them,
 * sets key u to 1.0 and adds the description.
 */
public final class SemanticsAction implements Function1 {
    public final int variant;
    public final String description;
    public final Function0 action;

    public SemanticsAction(String description, Function0 action, int variant) {
        this.variant = variant;
        this.description = description;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                V0.A_2 semanticsBuilder = (V0.A_2) obj;
                Intrinsics.checkNotNullParameter(semanticsBuilder, "$this$clearAndSetSemantics");
                V0.y_2.g(semanticsBuilder, this.description);
                V0.y_2.l(semanticsBuilder, 0);
                // The action is wrapped with DelegatingAction variant 0 here, and with variant 4
                // in the default branch.
                V0.y_2.c(semanticsBuilder, null, new DelegatingAction(this.action, 0));
                return Unit.INSTANCE;
            default:
                V0.A_2 semanticsBuilder2 = (V0.A_2) obj;
                V0.z_2 semanticsKey = V0.w_2.u;
                KProperty delegatedProperty = V0.y_2.a[11];
                semanticsBuilder2.a(semanticsKey, Float.valueOf(1.0f));
                V0.y_2.g(semanticsBuilder2, this.description);
                V0.y_2.c(semanticsBuilder2, null, new DelegatingAction(this.action, 4));
                return Unit.INSTANCE;
        }
    }
}
