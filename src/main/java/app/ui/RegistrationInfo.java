package app.ui;

import android.content.res.Resources;
import app.coroutine.ColumnLayoutHelper;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import pl.aldemex.sip.R;

/**
 * Sets a semantics content description from a string resource chosen by kind: the confirming
 * button of the recording notice (kind 2) and the settings section's save button (kind 29).
 */
public final class RegistrationInfo implements Function1 {
    public final Resources resources;
    public final int kind;

    public RegistrationInfo(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        switch (this.kind) {
            case 2:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", this.resources, R.string.a11y_notice_confirm, "getString(...)"));
                break;
            // Kind 29 and any other
            default:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", this.resources, R.string.a11y_save_settings, "getString(...)"));
                break;
        }
        return Unit.INSTANCE;
    }
}
