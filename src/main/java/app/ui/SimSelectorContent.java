package app.ui;

import android.content.res.Resources;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.Components;

/**
 * Content of the dial pad's 48-high "call as" surface (PhoneDetailsContent, kind 2): the account
 * label with its Change button (Components.callAsRow).
 */
public final class SimSelectorContent implements Function2 {
    public final Resources resources;
    public final String label;
    public final Function0 onEdit;
    public final MutableState anchorState;
    public final int kind;

    public SimSelectorContent(Resources resources, String label, Function0 onEdit, MutableState anchorState, int kind) {
        this.resources = resources;
        this.label = label;
        this.onEdit = onEdit;
        this.anchorState = anchorState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skipped only when the low two bits of the flags equal 2 and composer.getSkipping() is true.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            switch (this.kind) {
                // Kind 2 and any other
                default:
                    Components.callAsRow(this.resources, this.label, this.onEdit, this.anchorState, composer, 0);
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
