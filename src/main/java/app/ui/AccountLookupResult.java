package app.ui;

import android.content.res.Resources;
import app.coroutine.ColumnLayoutHelper;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import pl.aldemex.sip.R;

/**
 * The semantics of one row of a contact search result (kind 0: ListItemContent, kind 1:
 * ContactListItem): the row is described as a contact, the label the app's contact suggestions
 * use too (CallScreens.ContactSuggestionItem).
 */
public final class AccountLookupResult implements Function1 {
    public final Resources resources;
    public final int kind;

    public AccountLookupResult(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        // The string is loaded on every call, so the description follows the current language.
        SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", this.resources, R.string.a11y_label_contact, "getString(...)"));
        return Unit.INSTANCE;
    }
}
