package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The accessibility click of a list row (kind 1): hands the row's entry to the select callback
 * and reports the click as handled.
 */
public final class ItemClickAction implements Function0 {
    public final Function1 onSelect;
    public final Object entry;
    public final int kind;

    public ItemClickAction(Function1 onSelect, Object entry, int kind) {
        this.onSelect = onSelect;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.entry);
        return Boolean.TRUE;
    }
}
