package app.ui;

import android.content.res.Resources;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.R;

/**
 * One line of text from a string resource chosen by kind: the label of a dialog or settings button
 * (a TextButton's RowScope content), or, for the contact search list, a whole list item.
 */
public final class ServiceProfile implements Function3 {
    public final Resources resources;
    public final int kind;

    public ServiceProfile(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int id;
        // Kinds 26, 28 and 29 are list items (LazyItemScope); the others are button labels.
        boolean listItem = false;
        switch (this.kind) {
            case 0:
            case 16:
            case 18:
                // Acknowledging buttons of the settings dialogs and DialogContent's confirming button
                id = R.string.dialog_ok;
                break;
            case 17:
            case 19:
                id = R.string.dialog_cancel;
                break;
            case 20:
                // Saves the settings section
                id = R.string.dialog_save;
                break;
            case 21:
                id = R.string.toggle_turn_on;
                break;
            case 23:
                id = R.string.toggle_turn_off;
                break;
            case 25:
                // The settings card's button
                id = R.string.call_as_change;
                break;
            case 26:
                // The search found nothing
                id = R.string.contacts_none_found;
                listItem = true;
                break;
            case 28:
                // A search is running
                id = R.string.contacts_searching;
                listItem = true;
                break;
            case 29:
                // Nothing searched yet
                id = R.string.contacts_search_hint;
                listItem = true;
                break;
            // Kind 27 and any other: the button of the contacts permission row
            default:
                id = R.string.contacts_allow;
                break;
        }
        Intrinsics.checkNotNullParameter(receiver, listItem ? "$this$item" : "$this$TextButton");
        // Skipped only when bits 0 and 4 read exactly 16 and the composer allows skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String text = this.resources.getString(id);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            if (listItem) {
                U.Z2.b(text, x.b_2.u(Modifier.Companion, 16), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
            } else {
                U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            }
        }
        return Unit.INSTANCE;
    }
}
