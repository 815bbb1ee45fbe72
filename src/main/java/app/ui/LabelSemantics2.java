/*
 * Semantics lambda that sets a content description on the receiver using one of thirty string
 * resources, chosen by kind. Each case calls ColumnLayoutHelper.semanticsString with the receiver,
 * the resources and one literal resource id, then passes the returned text to
 * setContentDescription. kind is fixed at construction, so one instance always sets the same
 * description, but the string is looked up again on every call.
 */
package app.ui;

import android.content.res.Resources;
import app.coroutine.ColumnLayoutHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class LabelSemantics2 implements Function1 {
    public final Resources resources;
    /**
     * Values 0 to 28 select the listed cases. Any other value, including a negative one, uses the
     * default id, and no range check is made.
     */
    public final int kind;

    public LabelSemantics2(final Resources resources, int kind) {
        this.kind = kind;
        this.resources = resources;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument must be a SemanticsPropertyReceiver. Anything else fails with ClassCastException.
        final SemanticsPropertyReceiver $this$semantics = (SemanticsPropertyReceiver) o;
        // The cases differ only in the resource id. The receiver name and the "getString(...)"
        // argument are the same in every branch.
        switch (this.kind) {
            case 0:
                // The ids are literal integers rather than R constants, so they must match this
                // build's generated resource ids. If resources are renumbered, a case would show a
                // different string.
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362076, "getString(...)"));
                break;
            case 1:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362085, "getString(...)"));
                break;
            case 2:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131361803, "getString(...)"));
                break;
            case 3:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131361800, "getString(...)"));
                break;
            case 4:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131361798, "getString(...)"));
                break;
            case 5:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131361913, "getString(...)"));
                break;
            case 6:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131361848, "getString(...)"));
                break;
            case 7:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131361996, "getString(...)"));
                break;
            case 8:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362191, "getString(...)"));
                break;
            case 9:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362161, "getString(...)"));
                break;
            case 10:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362183, "getString(...)"));
                break;
            case 11:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362182, "getString(...)"));
                break;
            case 12:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362181, "getString(...)"));
                break;
            case 13:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362184, "getString(...)"));
                break;
            case 14:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362217, "getString(...)"));
                break;
            case 15:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362216, "getString(...)"));
                break;
            case 16:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362379, "getString(...)"));
                break;
            case 17:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362079, "getString(...)"));
                break;
            case 18:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362378, "getString(...)"));
                break;
            case 19:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362247, "getString(...)"));
                break;
            case 20:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362240, "getString(...)"));
                break;
            case 21:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362158, "getString(...)"));
                break;
            case 22:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362246, "getString(...)"));
                break;
            case 23:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362172, "getString(...)"));
                break;
            case 24:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362218, "getString(...)"));
                break;
            case 25:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362242, "getString(...)"));
                break;
            case 26:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362167, "getString(...)"));
                break;
            case 27:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362316, "getString(...)"));
                break;
            case 28:
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362162, "getString(...)"));
                break;
            default:
                // Reached for every kind outside 0 to 28.
                SemanticsPropertiesKt.setContentDescription($this$semantics, ColumnLayoutHelper.semanticsString($this$semantics, "$this$semantics", this.resources, 2131362363, "getString(...)"));
                break;
        }
        // The description is set as a side effect, and the result is always Unit.
        return Unit.INSTANCE;
    }
}
