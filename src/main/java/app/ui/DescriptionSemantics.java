/*
 * Sets a Compose semantics content description chosen by a fixed kind. invoke casts its argument
 * to SemanticsPropertyReceiver and passes it, the stored Resources and the integer constant tied
 * to that kind to ColumnLayoutHelper.semanticsString. It then assigns the returned String with
 * setContentDescription. Kinds 0 to 28 each have their own branch, and every other kind falls to
 * the default branch. semanticsString is called anew on every invoke, not once at construction.
 */
package app.ui;

import android.content.res.Resources;
import app.coroutine.ColumnLayoutHelper;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DescriptionSemantics implements Function1 {
    /**
     * Chooses the branch and so the constant; being final, one instance always sets the same
     * description.
     */
    public final int kind;
    /**
     * This class only passes the Resources on to semanticsString and never reads from them itself.
     */
    public final Resources resources;

    /**
     * Any int is accepted for kind; values below 0 or above 28 are not rejected and simply reach
     * the default branch.
     */
    public DescriptionSemantics(Resources resources, int i) {
        this.kind = i;
        this.resources = resources;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Resources resources = this.resources;
        switch (i) {
            // Every branch passes the same two string literals and differs only in the integer
            // constant, and no two branches here pass the same constant. An argument that is not a
            // SemanticsPropertyReceiver throws ClassCastException before any description is set.
            case 0:
                SemanticsPropertyReceiver semanticsPropertiesVar = (SemanticsPropertyReceiver) obj;
                // Assigning contentDescription replaces whatever description the receiver held, so
                // only the last semantics block to set it takes effect.
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar, "$this$semantics", resources, 2131361864, "getString(...)"));
                break;
            case 1:
                SemanticsPropertyReceiver semanticsPropertiesVar2 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar2, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar2, "$this$semantics", resources, 2131361875, "getString(...)"));
                break;
            case 2:
                SemanticsPropertyReceiver semanticsPropertiesVar3 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar3, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar3, "$this$semantics", resources, 2131361863, "getString(...)"));
                break;
            case 3:
                SemanticsPropertyReceiver semanticsPropertiesVar4 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar4, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar4, "$this$semantics", resources, 2131362080, "getString(...)"));
                break;
            case 4:
                SemanticsPropertyReceiver semanticsPropertiesVar5 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar5, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar5, "$this$semantics", resources, 2131362042, "getString(...)"));
                break;
            case 5:
                SemanticsPropertyReceiver semanticsPropertiesVar6 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar6, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar6, "$this$semantics", resources, 2131361937, "getString(...)"));
                break;
            case 6:
                SemanticsPropertyReceiver semanticsPropertiesVar7 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar7, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar7, "$this$semantics", resources, 2131361905, "getString(...)"));
                break;
            case 7:
                SemanticsPropertyReceiver semanticsPropertiesVar8 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar8, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar8, "$this$semantics", resources, 2131361950, "getString(...)"));
                break;
            case 8:
                SemanticsPropertyReceiver semanticsPropertiesVar9 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar9, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar9, "$this$semantics", resources, 2131361828, "getString(...)"));
                break;
            // A kind's constant cannot be computed from the kind number. Kind 9 passes 2131362087
            // while kind 10 passes 2131362404, so changing a description means editing that one
            // case.
            case 9:
                SemanticsPropertyReceiver semanticsPropertiesVar10 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar10, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar10, "$this$semantics", resources, 2131362087, "getString(...)"));
                break;
            case 10:
                SemanticsPropertyReceiver semanticsPropertiesVar11 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar11, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar11, "$this$semantics", resources, 2131362404, "getString(...)"));
                break;
            case 11:
                SemanticsPropertyReceiver semanticsPropertiesVar12 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar12, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar12, "$this$semantics", resources, 2131362251, "getString(...)"));
                break;
            case 12:
                SemanticsPropertyReceiver semanticsPropertiesVar13 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar13, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar13, "$this$semantics", resources, 2131362273, "getString(...)"));
                break;
            case 13:
                SemanticsPropertyReceiver semanticsPropertiesVar14 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar14, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar14, "$this$semantics", resources, 2131362119, "getString(...)"));
                break;
            case 14:
                SemanticsPropertyReceiver semanticsPropertiesVar15 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar15, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar15, "$this$semantics", resources, 2131362341, "getString(...)"));
                break;
            case 15:
                SemanticsPropertyReceiver semanticsPropertiesVar16 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar16, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar16, "$this$semantics", resources, 2131362399, "getString(...)"));
                break;
            case 16:
                SemanticsPropertyReceiver semanticsPropertiesVar17 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar17, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar17, "$this$semantics", resources, 2131362358, "getString(...)"));
                break;
            // Kind 16 passes 2131362358 and kind 17 passes 2131362357. Neighbouring kinds can
            // carry constants in reverse order, so check each case rather than assuming a pattern.
            case 17:
                SemanticsPropertyReceiver semanticsPropertiesVar18 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar18, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar18, "$this$semantics", resources, 2131362357, "getString(...)"));
                break;
            case 18:
                SemanticsPropertyReceiver semanticsPropertiesVar19 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar19, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar19, "$this$semantics", resources, 2131362431, "getString(...)"));
                break;
            case 19:
                SemanticsPropertyReceiver semanticsPropertiesVar20 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar20, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar20, "$this$semantics", resources, 2131362351, "getString(...)"));
                break;
            case 20:
                SemanticsPropertyReceiver semanticsPropertiesVar21 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar21, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar21, "$this$semantics", resources, 2131362381, "getString(...)"));
                break;
            // Kinds 20 and 21 pass consecutive constants, 2131362381 and 2131362382, yet each
            // still has its own branch.
            case 21:
                SemanticsPropertyReceiver semanticsPropertiesVar22 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar22, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar22, "$this$semantics", resources, 2131362382, "getString(...)"));
                break;
            case 22:
                SemanticsPropertyReceiver semanticsPropertiesVar23 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar23, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar23, "$this$semantics", resources, 2131362238, "getString(...)"));
                break;
            case 23:
                SemanticsPropertyReceiver semanticsPropertiesVar24 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar24, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar24, "$this$semantics", resources, 2131362192, "getString(...)"));
                break;
            case 24:
                SemanticsPropertyReceiver semanticsPropertiesVar25 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar25, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar25, "$this$semantics", resources, 2131362442, "getString(...)"));
                break;
            case 25:
                SemanticsPropertyReceiver semanticsPropertiesVar26 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar26, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar26, "$this$semantics", resources, 2131362332, "getString(...)"));
                break;
            case 26:
                SemanticsPropertyReceiver semanticsPropertiesVar27 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar27, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar27, "$this$semantics", resources, 2131362385, "getString(...)"));
                break;
            case 27:
                SemanticsPropertyReceiver semanticsPropertiesVar28 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar28, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar28, "$this$semantics", resources, 2131362338, "getString(...)"));
                break;
            // Kind 28 is the highest kind with its own branch; adding kind 29 needs a new case
            // here, or it reaches the default.
            case 28:
                SemanticsPropertyReceiver semanticsPropertiesVar29 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar29, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar29, "$this$semantics", resources, 2131362274, "getString(...)"));
                break;
            // Catches every kind outside 0 to 28, for example 29 or -1. It passes 2131362211, the
            // same constant that LabelSemantics uses for its kind 1.
            default:
                SemanticsPropertyReceiver semanticsPropertiesVar30 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar30, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar30, "$this$semantics", resources, 2131362211, "getString(...)"));
                break;
        }
        // Unit is returned whichever branch ran, so the caller learns nothing about which
        // description was set.
        return Unit.INSTANCE;
    }
}
