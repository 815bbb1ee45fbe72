package app.ui;

import java.util.List;
import android.content.res.Resources;
import app.call.CallScreens;
import app.call.ContactNumber;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Draws the suggestion row for the contact at index and passes the current query text along with
 * its name, number and type.
 */
public final class ContactListItem implements Function4 {
    public final List contacts;
    public final Resources resources;
    public final O0.Z0_2 controller;
    public final Function1 onSelect;
    public final X.Y_2 query;

    public ContactListItem(List contacts, Resources resources, O0.Z0_2 controller, Function1 onSelect, X.Y_2 query) {
        this.contacts = contacts;
        this.resources = resources;
        this.controller = controller;
        this.onSelect = onSelect;
        this.query = query;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        z.c_2 itemScope = (z.c_2) obj;
        int index = ((Number) obj2).intValue();
        X.F_2 composer = (X.F_2) obj3;
        int changed = ((Number) obj4).intValue();
        // Compose change flags for the item scope and the index
        int scopeBits = changed & 6;
        // itemScope is checked only when the caller left both scope bits at 0: 4 marks it changed,
        // 2 unchanged. index follows the same rule with 32 and 16 under mask 48.
        if (scopeBits == 0) {
            changed |= composer.f(itemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.d(index) ? 32 : 16;
        }
        // Mask 147 keeps bits 0, 1, 4 and 7. The row is skipped only when the result is 146; for
        // example changed = 146 skips, while 147 or 162 composes.
        if (composer.S(changed & 1, (changed & 147) != 146)) {
            // index must lie within contacts, or List.get throws IndexOutOfBoundsException.
            ContactNumber contactNumber = (ContactNumber) this.contacts.get(index);
            composer.a0(-64929003);
            String name = contactNumber.contactName;
            String numberText = contactNumber.number;
            String numberType = contactNumber.numberType;
            String queryText = (String) this.query.getValue();
            composer.a0(5004770);
            boolean resourcesChanged = composer.h(this.resources);
            Object cachedSemantics = composer.P();
            if (resourcesChanged || cachedSemantics == X.j_2.a) {
                cachedSemantics = new AccountLookupResult(this.resources, 1);
                composer.k0(cachedSemantics);
            }
            Function1 semantics = (Function1) cachedSemantics;
            composer.p(false);
            n0.q_2 modifier = V0.q_2.b(n0.n_2.d, false, semantics);
            composer.a0(-1746271574);
            boolean actionChanged = composer.f(this.controller) | composer.f(this.onSelect) | composer.f(contactNumber);
            Object cachedAction = composer.P();
            // Rebuilt when controller, onSelect or the contact at this index changes, so a
            // selection follows the contact now shown at this index.
            if (actionChanged || cachedAction == X.j_2.a) {
                cachedAction = new CallbackInvoker(this.controller, this.onSelect, contactNumber);
                composer.k0(cachedAction);
            }
            Function0 action = (Function0) cachedAction;
            composer.p(false);
            CallScreens.renderSuggestion(name, numberText, numberType, modifier, queryText, action, 0, null, null, composer, 0, 448);
            composer.p(false);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
