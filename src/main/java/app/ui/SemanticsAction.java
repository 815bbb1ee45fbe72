/*
 * Fills a SemanticsPropertyReceiver for a clickable element. It sets the stored description as the
 * content description and registers an onClick handler: a DelegatingAction that wraps the stored
 * action. The object holds only the description, the action and the variant.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsProperties;

/**
 * Variant 0 replaces any existing semantics with the description. Every other value keeps them,
 * sets traversalIndex to 1.0 and adds the description.
 */
public final class SemanticsAction implements Function1 {
    public final int variant;
    public final String description;
    public final Function0 action;

    public SemanticsAction(String description, Function0 action, int variant) {
        this.variant = variant;
        this.description = description;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                SemanticsPropertyReceiver semanticsBuilder = (SemanticsPropertyReceiver) obj;
                // Only this branch checks the receiver for null; in the other branch a null
                // receiver fails at the first set call instead.
                Intrinsics.checkNotNullParameter(semanticsBuilder, "$this$clearAndSetSemantics");
                SemanticsPropertiesKt.setContentDescription(semanticsBuilder, this.description);
                V0.y_2.l(semanticsBuilder, 0);
                // onClick is given no label. The action is wrapped with mode 0 here and mode 4 in
                // the other branch, so the two variants hand different modes to the same wrapper
                // class.
                SemanticsPropertiesKt.onClick(semanticsBuilder, null, new DelegatingAction(this.action, 0));
                return Unit.INSTANCE;
            default:
                SemanticsPropertyReceiver semanticsBuilder2 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertyKey semanticsKey = SemanticsProperties.INSTANCE.getTraversalIndex();
                // A traversalIndex of 1.0 places this node after siblings that keep the default of
                // 0 in accessibility traversal order.
                semanticsBuilder2.set(semanticsKey, Float.valueOf(1.0f));
                SemanticsPropertiesKt.setContentDescription(semanticsBuilder2, this.description);
                SemanticsPropertiesKt.onClick(semanticsBuilder2, null, new DelegatingAction(this.action, 4));
                return Unit.INSTANCE;
        }
    }
}
