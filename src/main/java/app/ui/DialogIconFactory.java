package app.ui;

import android.content.res.Resources;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.R;

/**
 * A text field's label or supporting text, a string resource chosen by kind: the number field of
 * ScreenContent and the name and number fields of the entry editors (SettingsContent2,
 * OptionsLambda).
 */
public final class DialogIconFactory implements Function2 {
    public final Resources resources;
    public final int kind;

    public DialogIconFactory(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int id;
        switch (this.kind) {
            case 2:
                id = R.string.number_field_phone;
                break;
            case 7:
            case 12:
                id = R.string.entry_name;
                break;
            case 8:
                // Supporting text under the name field
                id = R.string.entry_name_hint;
                break;
            case 9:
                id = R.string.entry_number;
                break;
            // Kind 13 and any other: the internal number field (number keyboard)
            default:
                id = R.string.entry_internal_number;
                break;
        }
        // Skipped only when the low two bits read 2 and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String text = this.resources.getString(id);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
        return Unit.INSTANCE;
    }
}
