/*
 * Looks up the item at the given index in the captured list and discards it; all three variants do
 * the same and return null.
 */
package app.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemGetter implements Function1 {
    public final int variant;
    public final List items;

    public ListItemGetter(int variant, List items) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        // The item is only looked up; the result is not used.
        switch (this.variant) {
            case 0:
                // A non-Number index fails the cast, and an index outside the list makes get
                // throw.
                this.items.get(((Number) index).intValue());
                return null;
            case 1:
                this.items.get(((Number) index).intValue());
                return null;
            default:
                this.items.get(((Number) index).intValue());
                return null;
        }
    }
}
