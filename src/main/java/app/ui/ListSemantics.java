/*
 * Builds accessibility semantics for two list controls, or a SheetState, as a Function1 whose
 * branch is picked by caseId. Cases 0 and 1 take a SemanticsPropertyReceiver. They set a content
 * description and a state description from resources, mark the node disabled when selected is
 * false, and attach an onClick that wraps the stored action in a BooleanAction tagged 0 or 1. Any
 * other caseId, including the 3 set by the second constructor, treats the argument as a SheetValue
 * and returns a new SheetState.
 */
package app.ui;

import androidx.compose.material3.SheetState;
import app.coroutine.ColumnLayoutHelper;
import app.call.InternalNumbers;

import android.content.res.Resources;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.material3.SheetValue;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class ListSemantics implements Function1 {
    public final int caseId;
    /**
     * Holds Resources for cases 0 and 1, but a Function0 when the second constructor fills it;
     * data likewise holds a List, an InternalNumbers or a Function1.
     */
    public final Object resources;
    public final Object data;
    public final boolean selected;
    public final Function0 onClick;

    public ListSemantics(Resources resources, Object data, boolean selected, Function0 action, int caseId) {
        this.caseId = caseId;
        this.resources = resources;
        this.data = data;
        this.selected = selected;
        this.onClick = action;
    }

    /**
     * Fixes caseId at 3, so invoke reaches the default branch. That branch passes these four
     * values, the SheetValue argument and false to the SheetState constructor.
     */
    public ListSemantics(boolean selected, Function0 action, Function0 action2, Function1 transform) {
        this.caseId = 3;
        this.selected = selected;
        this.onClick = action;
        this.resources = action2;
        this.data = transform;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0: {
                Resources resources = (Resources) this.resources;
                List list = (List) this.data;
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semantics, ColumnLayoutHelper.semanticsString(semantics, "$this$clearAndSetSemantics", resources, 2131361975, "getString(...)"));
                // The state description is a formatted string with the list size as its argument;
                // for example, a list of 3 entries fills in 3.
                String string = resources.getString(2131361934, Integer.valueOf(list.size()));
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                SemanticsPropertiesKt.setStateDescription(semantics, string);
                V0.y_2.l(semantics, 0);
                boolean z = this.selected;
                // disabled is applied only when not selected.
                if (!z) {
                    SemanticsPropertiesKt.disabled(semantics);
                }
                // The click handler is attached even when the node is marked disabled.
                // BooleanAction receives the same selected flag together with the action.
                SemanticsPropertiesKt.onClick(semantics, null, new BooleanAction(z, this.onClick, 0));
                return Unit.INSTANCE;
            }
            case 1: {
                Resources resources2 = (Resources) this.resources;
                InternalNumbers internalNumbers = (InternalNumbers) this.data;
                SemanticsPropertyReceiver semantics2 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semantics2, ColumnLayoutHelper.semanticsString(semantics2, "$this$clearAndSetSemantics", resources2, 2131361943, "getString(...)"));
                // The state text depends on active: an active number formats its extension into
                // one string, and an inactive one uses a fixed string.
                String string2 = internalNumbers.active ? resources2.getString(2131361945, internalNumbers.extension) : resources2.getString(2131361910);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                SemanticsPropertiesKt.setStateDescription(semantics2, string2);
                V0.y_2.l(semantics2, 0);
                boolean z2 = this.selected;
                if (!z2) {
                    SemanticsPropertiesKt.disabled(semantics2);
                }
                SemanticsPropertiesKt.onClick(semantics2, null, new BooleanAction(z2, this.onClick, 1));
                return Unit.INSTANCE;
            }
            default:
                return new SheetState(this.selected, this.onClick, (Function0) this.resources, (SheetValue) obj, (Function1) this.data, false);
        }
    }
}
