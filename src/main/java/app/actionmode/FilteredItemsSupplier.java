package app.actionmode;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 returns scope.E0() unchanged. Other kinds keep only the H.d_2 entries of its list, in
 * their original order.
 */
public final class FilteredItemsSupplier implements Function0 {
    public final int kind;
    public final L.e_2 scope;

    public FilteredItemsSupplier(L.e_2 scope, int kind) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.scope.E0();
            default:
                // The field a must be Iterable, or this cast throws ClassCastException.
                Iterable items = (Iterable) this.scope.E0().a;
                ArrayList result = new ArrayList();
                for (Object element : items) {
                    if (element instanceof H.d_2) {
                        result.add(element);
                    }
                }
                return result;
        }
    }
}
