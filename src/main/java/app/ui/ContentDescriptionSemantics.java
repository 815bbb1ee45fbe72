/*
 * Sets a semantics content description for one symbol. When invoked with a
 * SemanticsPropertyReceiver, it formats a string resource with the symbol as its only format
 * argument and assigns the result.
 */
package app.ui;

import android.content.res.Resources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class ContentDescriptionSemantics implements Function1 {
    public final Resources $resources;
    public final char $symbol;

    public ContentDescriptionSemantics(Resources resources, char symbol) {
        this.$resources = resources;
        this.$symbol = symbol;
    }

    @Override
    public final Object invoke(Object p1) {
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p1;
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
        Object[] arguments = {Character.valueOf(this.$symbol)};
        // The char is boxed to Character so getString can substitute it into the resource's
        // placeholder. The result is checked for null before it is used.
        String string = this.$resources.getString(2131362245, arguments);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        SemanticsPropertiesKt.setContentDescription(semantics, string);
        return Unit.INSTANCE;
    }
}
