package app.ui;

import android.content.res.Resources;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import app.call.DirectoryEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.R;

/**
 * Kind 0: the semantics of the "Add" button of a colleague found on the Wi-Fi (ReportListContent
 * kind 1). The description names the colleague the button adds, so each row's button reads apart
 * from the others: "Add: name, number".
 */
public final class ReportItemCallback implements Function1 {
    public final Resources resources;
    public final DirectoryEntry entry;
    public final int kind;

    public ReportItemCallback(Resources resources, DirectoryEntry entry, int kind) {
        this.resources = resources;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
        // The string is loaded on every call, so the description follows the current language.
        String add = this.resources.getString(R.string.entry_add);
        Intrinsics.checkNotNullExpressionValue(add, "getString(...)");
        SemanticsPropertiesKt.setContentDescription(receiver, add + ": " + this.entry.displayName + ", " + this.entry.phoneNumber);
        return Unit.INSTANCE;
    }
}
