/*
 * Builds accessibility semantics for one labelled element. Each instance is a one-argument
 * function that receives a SemanticsPropertyReceiver. Depending on the kind fixed at construction,
 * it either formats the label into a string resource and sets that as the content description, or
 * sets a fixed description plus a state description. Every branch uses the same label and
 * Resources; only the kind picks the resource and any extra call. Every branch returns Unit, so it
 * fits a semantics block that expects a Unit-returning lambda.
 */
package app.ui;

import android.content.res.Resources;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import app.coroutine.ColumnLayoutHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AccessibilityLabelSetter implements Function1 {

    /**
     * Chosen once at construction. Values 0 to 6 each have their own branch, and any other value,
     * including a negative one, runs the default branch.
     */
    public final int kind;

    public final Resources resources;

    /**
     * Text substituted into the format resources. In kind 2 an empty string switches to a fallback
     * resource, while kind 5 uses it as the state description even when it is empty.
     */
    public final String label;

    public AccessibilityLabelSetter(Resources resources, String label, int i) {
        this.kind = i;
        this.resources = resources;
        this.label = label;
    }

    @Override
    public final Object invoke(Object nodeProvider) {
        int index = this.kind;
        // The argument must be a SemanticsPropertyReceiver or this cast throws ClassCastException.
        // The variable nodeProvider is reused below to hold the resolved string.
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) nodeProvider;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                // getString with format arguments puts the label into the resource's placeholder;
                // for example, a template with one %s and the label "Kitchen" yields that template
                // with Kitchen in place of %s.
                nodeProvider = this.resources.getString(2131362100, new Object[]{this.label});
                Intrinsics.checkNotNullExpressionValue(nodeProvider, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(semantics, (String) nodeProvider);
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                nodeProvider = this.resources.getString(2131362197, new Object[]{this.label});
                Intrinsics.checkNotNullExpressionValue(nodeProvider, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(semantics, (String) nodeProvider);
                return Unit.INSTANCE;
            case 2:
                // The content description comes from a fixed resource resolved by the helper, not
                // from the label; the label only affects the state description below.
                SemanticsPropertiesKt.setContentDescription(
                    semantics,
                    ColumnLayoutHelper.semanticsString(semantics, "$this$semantics", this.resources, 2131362266, "getString(...)")
                );
                // An empty label falls back to a default text.
                if (this.label.length() != 0) {
                    nodeProvider = this.label;
                } else {
                    nodeProvider = this.resources;
                    nodeProvider = ((Resources) nodeProvider).getString(2131362308);
                    Intrinsics.checkNotNullExpressionValue(nodeProvider, "getString(...)");
                }
                SemanticsPropertiesKt.setStateDescription(semantics, (String) nodeProvider);
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                nodeProvider = this.resources.getString(2131362424, new Object[]{this.label});
                Intrinsics.checkNotNullExpressionValue(nodeProvider, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(semantics, (String) nodeProvider);
                // Besides the formatted description, this kind and the default branch also pass
                // the receiver and 0 to V0.y_2.j.
                V0.y_2.j(semantics, 0);
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                nodeProvider = this.resources.getString(2131362007, new Object[]{this.label});
                Intrinsics.checkNotNullExpressionValue(nodeProvider, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(semantics, (String) nodeProvider);
                return Unit.INSTANCE;
            case 5:
                // As in kind 2, the description is a fixed resource, but here the label goes
                // straight into the state description with no empty check.
                SemanticsPropertiesKt.setContentDescription(
                    semantics,
                    ColumnLayoutHelper.semanticsString(
                        semantics,
                        "$this$clearAndSetSemantics",
                        this.resources,
                        2131362032,
                        "getString(...)"
                    )
                );
                SemanticsPropertiesKt.setStateDescription(semantics, this.label);
                return Unit.INSTANCE;
            case 6:
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                nodeProvider = this.resources.getString(2131362138, new Object[]{this.label});
                Intrinsics.checkNotNullExpressionValue(nodeProvider, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(semantics, (String) nodeProvider);
                return Unit.INSTANCE;
            // Reached for any kind not listed above, such as 7 or -1.
            default:
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                nodeProvider = this.resources.getString(2131362423, new Object[]{this.label});
                Intrinsics.checkNotNullExpressionValue(nodeProvider, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(semantics, (String) nodeProvider);
                V0.y_2.j(semantics, 0);
                return Unit.INSTANCE;
        }
    }
}
