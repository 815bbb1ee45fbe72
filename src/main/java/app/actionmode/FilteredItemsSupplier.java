package app.actionmode;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 returns scope.data() unchanged. Other kinds keep only the TextContextMenuItem entries of its list, in
 * their original order.
 */
public final class FilteredItemsSupplier implements Function0 {
    public final int kind;
    public final TextContextMenuDataProvider scope;

    public FilteredItemsSupplier(TextContextMenuDataProvider scope, int kind) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.scope.data();
            default:
                // The components must be Iterable, or this cast throws ClassCastException.
                Iterable items = (Iterable) this.scope.data().getComponents();
                ArrayList result = new ArrayList();
                for (Object element : items) {
                    if (element instanceof TextContextMenuItem) {
                        result.add(element);
                    }
                }
                return result;
        }
    }
}
