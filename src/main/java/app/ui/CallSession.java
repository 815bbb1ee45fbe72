package app.ui;

import android.content.res.Resources;
import app.coroutine.ColumnLayoutHelper;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import pl.aldemex.sip.R;

/**
 * Sets a semantics content description from a string resource chosen by kind: the closing button
 * of a ContentFunction dialog (kind 8) and the remove box of the number editor (kind 17).
 */
public final class CallSession implements Function1 {
    public final Resources resources;
    public final int kind;

    public CallSession(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        switch (this.kind) {
            case 8:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", this.resources, R.string.a11y_close_dialog, "getString(...)"));
                break;
            // Kind 17 and any other
            default:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", this.resources, R.string.a11y_ddi_remove, "getString(...)"));
                break;
        }
        return Unit.INSTANCE;
    }
}
