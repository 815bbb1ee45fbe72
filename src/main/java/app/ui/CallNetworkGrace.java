package app.ui;

import android.content.res.Resources;
import app.coroutine.ColumnLayoutHelper;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import pl.aldemex.sip.R;

/**
 * Sets a semantics content description from a string resource chosen by kind: the continuing
 * button of the recording copy dialog (kind 28).
 */
public final class CallNetworkGrace implements Function1 {
    public final Resources resources;
    public final int kind;

    public CallNetworkGrace(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        switch (this.kind) {
            // Kind 28 and any other
            default:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", this.resources, R.string.a11y_confirm, "getString(...)"));
                break;
        }
        return Unit.INSTANCE;
    }
}
