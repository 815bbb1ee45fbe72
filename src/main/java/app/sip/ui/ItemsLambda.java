package app.sip.ui;

import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * The key function of a lazy list interval (kind 4): the key of the item at an index, as the
 * selector computes it from the item.
 */
public final class ItemsLambda implements Function1 {
    public final int kind;
    public final Function1 selector;
    public final List items;

    public ItemsLambda(int kind, Function1 selector, List items) {
        this.kind = kind;
        this.selector = selector;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        return this.selector.invoke(this.items.get(((Number) index).intValue()));
    }
}
