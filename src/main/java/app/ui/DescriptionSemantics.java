package app.ui;

import android.content.res.Resources;
import A.ColumnLayoutHelper;
import V0.SemanticsBuilder;
import V0.SemanticsModifiers;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Sets a semantics content description from a string resource chosen by kind. Each of kinds 0 to
 * 28 has its own resource id, and no id repeats within this switch.
 */
public final class DescriptionSemantics implements Function1 {
    public final int kind;
    public final Resources resources;

    /**
     * Kind picks the resource; any value above 28, negative values included, takes the default
     * branch.
     */
    public DescriptionSemantics(Resources resources, int i) {
        this.kind = i;
        this.resources = resources;
    }

    /**
     * The builder passed in is modified in place, and the return value is always Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Resources resources = this.resources;
        // The string is loaded from the held Resources on every call, so a description follows the
        // current configuration rather than one cached at construction.
        switch (i) {
            case 0:
                SemanticsBuilder semanticsPropertiesVar = (SemanticsBuilder) obj;
                // Every case runs the same helper with the same receiver label and getString
                // marker; only the resource id differs, so adding a kind means adding a case with
                // a new id.
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar, "$this$semantics", resources, 2131361864, "getString(...)"));
                break;
            case 1:
                SemanticsBuilder semanticsPropertiesVar2 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar2, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar2, "$this$semantics", resources, 2131361875, "getString(...)"));
                break;
            case 2:
                SemanticsBuilder semanticsPropertiesVar3 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar3, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar3, "$this$semantics", resources, 2131361863, "getString(...)"));
                break;
            case 3:
                SemanticsBuilder semanticsPropertiesVar4 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar4, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar4, "$this$semantics", resources, 2131362080, "getString(...)"));
                break;
            case 4:
                SemanticsBuilder semanticsPropertiesVar5 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar5, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar5, "$this$semantics", resources, 2131362042, "getString(...)"));
                break;
            case 5:
                SemanticsBuilder semanticsPropertiesVar6 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar6, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar6, "$this$semantics", resources, 2131361937, "getString(...)"));
                break;
            case 6:
                SemanticsBuilder semanticsPropertiesVar7 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar7, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar7, "$this$semantics", resources, 2131361905, "getString(...)"));
                break;
            case 7:
                SemanticsBuilder semanticsPropertiesVar8 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar8, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar8, "$this$semantics", resources, 2131361950, "getString(...)"));
                break;
            case 8:
                SemanticsBuilder semanticsPropertiesVar9 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar9, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar9, "$this$semantics", resources, 2131361828, "getString(...)"));
                break;
            case 9:
                SemanticsBuilder semanticsPropertiesVar10 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar10, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar10, "$this$semantics", resources, 2131362087, "getString(...)"));
                break;
            case 10:
                SemanticsBuilder semanticsPropertiesVar11 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar11, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar11, "$this$semantics", resources, 2131362404, "getString(...)"));
                break;
            case 11:
                SemanticsBuilder semanticsPropertiesVar12 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar12, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar12, "$this$semantics", resources, 2131362251, "getString(...)"));
                break;
            case 12:
                SemanticsBuilder semanticsPropertiesVar13 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar13, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar13, "$this$semantics", resources, 2131362273, "getString(...)"));
                break;
            case 13:
                SemanticsBuilder semanticsPropertiesVar14 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar14, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar14, "$this$semantics", resources, 2131362119, "getString(...)"));
                break;
            case 14:
                SemanticsBuilder semanticsPropertiesVar15 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar15, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar15, "$this$semantics", resources, 2131362341, "getString(...)"));
                break;
            case 15:
                SemanticsBuilder semanticsPropertiesVar16 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar16, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar16, "$this$semantics", resources, 2131362399, "getString(...)"));
                break;
            case 16:
                SemanticsBuilder semanticsPropertiesVar17 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar17, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar17, "$this$semantics", resources, 2131362358, "getString(...)"));
                break;
            case 17:
                SemanticsBuilder semanticsPropertiesVar18 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar18, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar18, "$this$semantics", resources, 2131362357, "getString(...)"));
                break;
            case 18:
                SemanticsBuilder semanticsPropertiesVar19 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar19, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar19, "$this$semantics", resources, 2131362431, "getString(...)"));
                break;
            case 19:
                SemanticsBuilder semanticsPropertiesVar20 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar20, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar20, "$this$semantics", resources, 2131362351, "getString(...)"));
                break;
            case 20:
                SemanticsBuilder semanticsPropertiesVar21 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar21, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar21, "$this$semantics", resources, 2131362381, "getString(...)"));
                break;
            case 21:
                SemanticsBuilder semanticsPropertiesVar22 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar22, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar22, "$this$semantics", resources, 2131362382, "getString(...)"));
                break;
            case 22:
                SemanticsBuilder semanticsPropertiesVar23 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar23, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar23, "$this$semantics", resources, 2131362238, "getString(...)"));
                break;
            case 23:
                SemanticsBuilder semanticsPropertiesVar24 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar24, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar24, "$this$semantics", resources, 2131362192, "getString(...)"));
                break;
            case 24:
                SemanticsBuilder semanticsPropertiesVar25 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar25, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar25, "$this$semantics", resources, 2131362442, "getString(...)"));
                break;
            case 25:
                SemanticsBuilder semanticsPropertiesVar26 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar26, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar26, "$this$semantics", resources, 2131362332, "getString(...)"));
                break;
            case 26:
                SemanticsBuilder semanticsPropertiesVar27 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar27, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar27, "$this$semantics", resources, 2131362385, "getString(...)"));
                break;
            case 27:
                SemanticsBuilder semanticsPropertiesVar28 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar28, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar28, "$this$semantics", resources, 2131362338, "getString(...)"));
                break;
            case 28:
                SemanticsBuilder semanticsPropertiesVar29 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar29, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar29, "$this$semantics", resources, 2131362274, "getString(...)"));
                break;
            // The default resource is also used by case 1 of LabelSemantics, so both classes show
            // the same description for their matching kinds.
            default:
                SemanticsBuilder semanticsPropertiesVar30 = (SemanticsBuilder) obj;
                SemanticsModifiers.setContentDescription(semanticsPropertiesVar30, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar30, "$this$semantics", resources, 2131362211, "getString(...)"));
                break;
        }
        return Unit.INSTANCE;
    }
}
