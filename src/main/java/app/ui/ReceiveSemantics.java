/*
 * Semantics lambda with three variants chosen by kind. Kind 0, the only kind the two-argument
 * constructor sets, describes a play control and adds a state description when singleAccount is
 * false. Kind 1 picks one of two call-history filter strings, and any other kind picks one of two
 * contacts filter strings; both choices depend on singleAccount.
 */
package app.ui;

import pl.aldemex.sip.R;
import android.content.res.Resources;
import app.coroutine.ColumnLayoutHelper;
import app.sip.support.CallHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class ReceiveSemantics implements Function1 {
    public final int kind;
    public final Resources resources;
    public final boolean singleAccount;

    public ReceiveSemantics(Resources resources, boolean singleAccount) {
        this.kind = 0;
        this.resources = resources;
        this.singleAccount = singleAccount;
    }

    /**
     * Passing kind 0 here behaves like the other constructor. 1 selects the call-history case, and
     * any other value selects the contacts case.
     */
    public ReceiveSemantics(boolean singleAccount, Resources resources, int kind) {
        this.kind = kind;
        this.singleAccount = singleAccount;
        this.resources = resources;
    }

    @Override
    public final Object invoke(Object position) {
        SemanticsPropertyReceiver clearSemantics = (SemanticsPropertyReceiver) position;
        switch (this.kind) {
            case 0:
                SemanticsPropertiesKt.setContentDescription(clearSemantics, ColumnLayoutHelper.semanticsString(clearSemantics, "$this$semantics", this.resources, R.string.play, "getString(...)"));
                // For example, singleAccount false sets both descriptions, and true sets only the
                // content description.
                if (!this.singleAccount) {
                    SemanticsPropertiesKt.setStateDescription(clearSemantics, CallHelpers.getText("pr_single_account_receives"));
                }
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(clearSemantics, "$this$semantics");
                // True selects call_history_filter_all_downloaded, and false selects
                // call_history_filter_all.
                String string = this.resources.getString(this.singleAccount ? R.string.call_history_filter_all_downloaded : R.string.call_history_filter_all);
                // If getString returns null, this throws before the description is set.
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(clearSemantics, string);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(clearSemantics, "$this$semantics");
                // True selects contacts_filter_active, and false selects contacts_filter_all.
                String string2 = this.resources.getString(this.singleAccount ? R.string.contacts_filter_active : R.string.contacts_filter_all);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(clearSemantics, string2);
                return Unit.INSTANCE;
        }
    }
}
