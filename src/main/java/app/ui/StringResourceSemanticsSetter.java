/*
 * Serves as a semantics block: invoked with a SemanticsPropertyReceiver, it gets one string
 * through ColumnLayoutHelper.semanticsString from the captured Resources and a resource id fixed
 * per variant, and stores that string as the receiver's content description. Nothing is cached
 * between calls, so each invocation repeats the lookup with the same id. Both fields are final and
 * set once in the constructor, so the choice of string cannot change for an instance.
 */
package app.ui;

import android.content.res.Resources;

import app.coroutine.ColumnLayoutHelper;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Picks one string resource per variant and applies it to the receiver through setContentDescription.
 */
public final class StringResourceSemanticsSetter implements Function1 {
    public final int variant;
    public final Resources resources;

    /**
     * Resources comes first and variant second, the reverse of the field order; the types differ,
     * so swapped arguments fail to compile instead of being mixed up.
     */
    public StringResourceSemanticsSetter(Resources resources, int variant) {
        this.variant = variant;
        this.resources = resources;
    }

    /**
     * Variants outside 0 to 28, negative ones included, fall to the default resource. The result
     * is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        // Read once here so every branch passes the same Resources reference to semanticsString.
        Resources resources = this.resources;
        // The argument must be a SemanticsPropertyReceiver. Any other type fails here with ClassCastException before
        // any resource is read.
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        // Each variant sets the content description from another string resource.
        switch (this.variant) {
            // Cases run in variant order from 0 to 28, but the resource ids follow no order, so
            // when editing, each id must be checked against its own variant rather than inferred
            // from its neighbours.
            case 0:
                // Each call passes the receiver, a receiver name, the Resources, the id and the
                // label "getString(...)"; only the id differs between the "$this$semantics" cases,
                // and the value semanticsString returns is what setContentDescription stores.
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362126, "getString(...)"));
                // Every case ends in break, so one call does exactly one lookup; without it
                // control would fall into the next case and run its lookup and
                // setContentDescription as well.
                break;
            case 1:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362329, "getString(...)"));
                break;
            case 2:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362172, "getString(...)"));
                break;
            case 3:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131361930, "getString(...)"));
                break;
            case 4:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362113, "getString(...)"));
                break;
            case 5:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131361866, "getString(...)"));
                break;
            // Only variant 6 passes "$this$clearAndSetSemantics" to semanticsString; every other case passes
            // "$this$semantics". Moving this resource to another case would also change that name.
            case 6:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$clearAndSetSemantics", resources, 2131361993, "getString(...)"));
                break;
            case 7:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131361797, "getString(...)"));
                break;
            case 8:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362110, "getString(...)"));
                break;
            case 9:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362041, "getString(...)"));
                break;
            case 10:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362002, "getString(...)"));
                break;
            case 11:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131361814, "getString(...)"));
                break;
            case 12:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362016, "getString(...)"));
                break;
            case 13:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362017, "getString(...)"));
                break;
            case 14:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131361987, "getString(...)"));
                break;
            case 15:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131361792, "getString(...)"));
                break;
            case 16:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362109, "getString(...)"));
                break;
            case 17:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362022, "getString(...)"));
                break;
            case 18:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131361836, "getString(...)"));
                break;
            case 19:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362020, "getString(...)"));
                break;
            case 20:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362055, "getString(...)"));
                break;
            case 21:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362051, "getString(...)"));
                break;
            case 22:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362011, "getString(...)"));
                break;
            case 23:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362034, "getString(...)"));
                break;
            case 24:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362035, "getString(...)"));
                break;
            case 25:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131361858, "getString(...)"));
                break;
            case 26:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131361901, "getString(...)"));
                break;
            case 27:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131361876, "getString(...)"));
                break;
            case 28:
                // Highest explicit case; a new variant 29 added above the default would take that
                // value away from the default resource.
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131361862, "getString(...)"));
                break;
            default:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, 2131362088, "getString(...)"));
                break;
        }
        // Reached after any branch, since each one breaks out of the switch rather than returning.
        return Unit.INSTANCE;
    }
}
