/*
 * Builds the block passed to Modifier.semantics for the call screen's caller label. invoke formats
 * the stored text into a localized string resource and sets the result as the node's content
 * description. Resources, text and kind are fixed when the object is made.
 */
package app.ui;

import android.content.res.Resources;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.R;

/**
 * Sets a content description that names a text (kind 3: the call screen's caller label, read out as
 * "Caller: name").
 */
public final class TextSemantics implements Function1 {
    public final Resources resources;
    public final String text;
    public final int kind;

    public TextSemantics(Resources resources, String text, int kind) {
        this.resources = resources;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
        switch (this.kind) {
            // Kind 3 and any other
            default: {
                // The text is passed to getString as the resource's format argument, so the spoken
                // description changes whenever a new caller text is given.
                String description = this.resources.getString(R.string.a11y_caller_named, this.text);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(receiver, description);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
