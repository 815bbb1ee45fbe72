package app.ui;

import android.content.res.Resources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.R;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * Semantics of the "call as" account list (OptionsContent, variant 0). Kind 0, the list: its
 * title is the pane title and the list is described as the call accounts. Kind 1, one account:
 * described by text, and its click runs onClick (OptionClickHandler variant 1, which answers true).
 */
public final class OptionListSemantics implements Function1 {
    public final Resources resources;
    public final String text;
    public final Function0 onClick;
    public final int kind;

    public OptionListSemantics(Resources resources, String text, Function0 onClick, int kind) {
        this.resources = resources;
        this.text = text;
        this.onClick = onClick;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
        switch (this.kind) {
            case 0:
                SemanticsPropertiesKt.setPaneTitle(semantics, this.text);
                SemanticsPropertiesKt.setContentDescription(semantics, this.resources.getString(R.string.a11y_call_account_list));
                break;
            default:
                SemanticsPropertiesKt.setContentDescription(semantics, this.text);
                SemanticsPropertiesKt.onClick(semantics, null, this.onClick);
                break;
        }
        return Unit.INSTANCE;
    }
}
