package app.ui;

import android.content.res.Resources;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.R;

/**
 * The label of a TextButton (its RowScope content), a string resource chosen by kind: closing,
 * cancelling, saving and removing in the settings dialogs and editors, declining a waiting call,
 * and asking for the contacts permission again.
 */
public final class TextRow implements Function3 {
    public final Resources resources;
    public final int kind;

    public TextRow(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(receiver, "$this$TextButton");
        int id;
        switch (this.kind) {
            case 3:
            case 28:
                id = R.string.dialog_cancel;
                break;
            case 7:
            case 8:
            case 10:
            case 17:
                // The closing buttons of the settings dialogs (StateLambda clears the dialog's state)
                id = R.string.dialog_close;
                break;
            case 11:
                // The waiting call's decline button (CallActionHandler 6)
                id = R.string.call_decline;
                break;
            case 19:
                // Retry after the contacts permission was refused
                id = R.string.contacts_allow;
                break;
            case 29:
                // The number editor's button shown for an existing entry (ComposeBoxLambdas0 5)
                id = R.string.ddi_remove;
                break;
            // Kinds 13, 16, 27 and any other: the confirming button of an entry editor
            default:
                id = R.string.dialog_save;
                break;
        }
        // Skipped only when bits 0 and 4 read exactly 16 and the composer allows skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String text = this.resources.getString(id);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
        return Unit.INSTANCE;
    }
}
