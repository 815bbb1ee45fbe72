/*
 * Renders one row of a lazy contact list. The lazy list calls it with the item scope, an index,
 * the Composer and change flags. It looks up the ContactNumber at that index and reads the current
 * query string. It builds two remembered objects: a semantics block from the resources and a click
 * action from the keyboard controller, the selection callback and the contact. All of these go to
 * CallScreens.ContactNumberItem. When the flags and the composer show nothing changed, the row is
 * skipped and the previous output stays in place.
 */
package app.ui;

import java.util.List;
import android.content.res.Resources;
import app.call.CallScreens;
import app.call.ContactNumber;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.semantics.SemanticsModifierKt;

public final class ContactListItem implements Function4 {
    /**
     * The list that index points into; its elements must be ContactNumber instances, because each
     * one is cast when the row is drawn.
     */
    public final List contacts;
    public final Resources resources;
    public final SoftwareKeyboardController controller;
    public final Function1 onSelect;
    /**
     * Must hold a String; its current value is passed to the item as queryText each time the row
     * runs.
     */
    public final MutableState query;

    public ContactListItem(List contacts, Resources resources, SoftwareKeyboardController controller, Function1 onSelect, MutableState query) {
        this.contacts = contacts;
        this.resources = resources;
        this.controller = controller;
        this.onSelect = onSelect;
        this.query = query;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        // index selects the element of contacts, so it must lie between 0 and size minus 1, or
        // List.get throws.
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // Compose change flags for the item scope and the index
        int scopeBits = changed & 6;
        // If the caller has not already marked the scope as unchanged (2) or changed (4), the
        // composer is asked and the matching bit is set. The index gets the same treatment in bits
        // 16 and 32.
        if (scopeBits == 0) {
            changed |= composer.changed(itemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        // 147 masks bits 0, 1, 4 and 7. For example, changed starting at 0 with an unchanged scope
        // and index becomes 18; 18 & 147 is 18, not 146, so the body runs. Only when the caller
        // also supplied bit 128 and left bit 0 clear does the value equal 146, letting the
        // composer decide to skip.
        if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
            ContactNumber contactNumber = (ContactNumber) this.contacts.get(index);
            composer.startReplaceGroup(-64929003);
            String name = contactNumber.contactName;
            String numberText = contactNumber.number;
            String numberType = contactNumber.numberType;
            String queryText = (String) this.query.getValue();
            composer.startReplaceGroup(5004770);
            boolean resourcesChanged = composer.changedInstance(this.resources);
            Object cachedSemantics = composer.rememberedValue();
            // The semantics block is rebuilt only when the Resources instance changes or the slot
            // is still empty. Otherwise the same AccountLookupResult object is reused across
            // recompositions.
            if (resourcesChanged || cachedSemantics == Composer.Companion.getEmpty()) {
                cachedSemantics = new AccountLookupResult(this.resources, 1);
                composer.updateRememberedValue(cachedSemantics);
            }
            Function1 semantics = (Function1) cachedSemantics;
            composer.endReplaceGroup();
            Modifier modifier = SemanticsModifierKt.semantics(Modifier.Companion, false, semantics);
            composer.startReplaceGroup(-1746271574);
            // The three checks are combined with a non-short-circuit OR, so each changed() call
            // runs and records its slot even when an earlier one is already true.
            boolean actionChanged = composer.changed(this.controller) | composer.changed(this.onSelect) | composer.changed(contactNumber);
            Object cachedAction = composer.rememberedValue();
            if (actionChanged || cachedAction == Composer.Companion.getEmpty()) {
                // A new CallbackInvoker is created only when the controller, onSelect or the
                // contact itself differ from the last composition, so the click target always
                // matches the row's current contact.
                cachedAction = new CallbackInvoker(this.controller, this.onSelect, contactNumber);
                composer.updateRememberedValue(cachedAction);
            }
            Function0 action = (Function0) cachedAction;
            composer.endReplaceGroup();
            CallScreens.ContactNumberItem(name, numberText, numberType, modifier, queryText, action, 0, null, null, composer, 0, 448);
            composer.endReplaceGroup();
        } else {
            // When skipping, nothing is re-read from contacts or query and the previously emitted
            // row stays as it was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
