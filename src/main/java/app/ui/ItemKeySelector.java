package app.ui;

import app.call.ContactNumber;
import app.call.ContactSuggestion;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The key of a lazy list item, as the list's ItemsLambda asks for it: kind 10 keys a contact
 * suggestion (TextFieldActionHandler case 3), kind 20 a contact's phone number (LazyListContent).
 * Keys are strings, so the list can save them; the fields are tab-separated, number first, in the
 * manner of the directory keys of SemanticsLambda. Any other kind returns Unit.
 */
public final class ItemKeySelector implements Function1 {
    public final int kind;

    public ItemKeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 10: {
                ContactSuggestion suggestion = (ContactSuggestion) item;
                // One contact may offer the same number under another type, so the type is part
                // of the key; a missing type is written empty.
                String type = suggestion.type == null ? "" : suggestion.type;
                return suggestion.number + "\t" + suggestion.name + "\t" + type;
            }
            case 20: {
                ContactNumber contactNumber = (ContactNumber) item;
                // contactId names the contact, not the number: a contact with two numbers gives two
                // rows with the same id, so the number and its type are part of the key.
                String type = contactNumber.numberType == null ? "" : contactNumber.numberType;
                return contactNumber.number + "\t" + contactNumber.contactId + "\t" + type;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
