package app.ui;

import android.content.res.Resources;
import app.coroutine.ColumnLayoutHelper;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import pl.aldemex.sip.R;

/**
 * Sets a semantics content description from a string resource chosen by kind: the parts of the
 * call screen, the dialer, the account list, the contact list and the language list that have no
 * text of their own to read out, or whose text needs a name.
 */
public final class ResourceSemantics implements Function1 {
    public final Resources resources;
    public final int kind;

    public ResourceSemantics(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        Resources resources = this.resources;
        // The string is loaded on every call, so the description follows the current language.
        switch (this.kind) {
            case 0:
                // The confirming button of a ContentFunction dialog
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, R.string.a11y_confirm, "getString(...)"));
                break;
            case 7:
                // The number field of ScreenContent
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, R.string.a11y_label_number_entry, "getString(...)"));
                break;
            case 10:
                // The header column of the call screen (and the title of the account list)
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, R.string.a11y_label_call_details, "getString(...)"));
                break;
            case 11:
                // The caller's avatar (and the switch row of the account list)
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, R.string.a11y_label_caller_picture, "getString(...)"));
                break;
            case 12:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, R.string.a11y_label_caller_name, "getString(...)"));
                break;
            case 13:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, R.string.a11y_label_caller_number, "getString(...)"));
                break;
            case 19:
                // The search row above the contact list
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, R.string.a11y_label_contact_search, "getString(...)"));
                break;
            case 20:
                // The dialer's delete key
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, R.string.dialer_delete_digit, "getString(...)"));
                break;
            case 21:
                // The dialer's call button
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, R.string.a11y_label_call, "getString(...)"));
                break;
            case 22:
                // The bar under the dialer
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, R.string.a11y_call_bottom_bar, "getString(...)"));
                break;
            case 23:
                // The message line above the contact list
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, R.string.a11y_contacts_message, "getString(...)"));
                break;
            case 24:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, R.string.a11y_label_contact_list, "getString(...)"));
                break;
            // Kind 29 and any other: the device-language button of the language list
            default:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", resources, R.string.a11y_language_device, "getString(...)"));
                break;
        }
        return Unit.INSTANCE;
    }
}
