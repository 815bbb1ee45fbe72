/*
 * Sets a Compose content description picked by kind, in the same way as DescriptionSemantics but
 * with five branches. invoke casts its argument to SemanticsPropertyReceiver, obtains a String
 * from ColumnLayoutHelper.semanticsString for the stored Resources and that kind's constant, and
 * assigns it with setContentDescription.
 */
package app.ui;

import android.content.res.Resources;
import app.coroutine.ColumnLayoutHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class LabelSemantics implements Function1 {
    public final int kind;
    public final Resources resources;

    public LabelSemantics(Resources resources2, int i) {
        this.kind = i;
        this.resources = resources2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Resources resources2 = this.resources;
        switch (i) {
            // Kinds 0 and 2 pass the same constant, 2131362190, so they call semanticsString with
            // identical arguments.
            case 0:
                SemanticsPropertyReceiver semanticsPropertiesVar = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar, "$this$semantics", resources2, 2131362190, "getString(...)"));
                break;
            // Kind 1 passes 2131362211, the same constant as the default branch of
            // DescriptionSemantics.
            case 1:
                SemanticsPropertyReceiver semanticsPropertiesVar2 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar2, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar2, "$this$semantics", resources2, 2131362211, "getString(...)"));
                break;
            case 2:
                SemanticsPropertyReceiver semanticsPropertiesVar3 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar3, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar3, "$this$semantics", resources2, 2131362190, "getString(...)"));
                break;
            case 3:
                SemanticsPropertyReceiver semanticsPropertiesVar4 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar4, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar4, "$this$semantics", resources2, 2131362200, "getString(...)"));
                break;
            // Every kind other than 0 to 3, negative ones included, takes this branch.
            default:
                SemanticsPropertyReceiver semanticsPropertiesVar5 = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.setContentDescription(semanticsPropertiesVar5, ColumnLayoutHelper.semanticsString(semanticsPropertiesVar5, "$this$semantics", resources2, 2131362242, "getString(...)"));
                break;
        }
        return Unit.INSTANCE;
    }
}
