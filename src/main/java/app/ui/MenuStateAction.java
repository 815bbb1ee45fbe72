package app.ui;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

/**
 * The dismiss callback of the dial field's paste menu: it empties the state that holds the menu's
 * items (a List of label/action Pairs; an empty list hides the menu).
 */
public final class MenuStateAction implements Function0 {
    public final MutableState items;

    public MenuStateAction(MutableState items) {
        this.items = items;
    }

    @Override
    public final Object invoke() {
        this.items.setValue(CollectionsKt.emptyList());
        return Unit.INSTANCE;
    }
}
