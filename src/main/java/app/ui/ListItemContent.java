package app.ui;

import android.content.res.Resources;

import java.util.List;

import app.call.CallScreens;
import app.call.ContactNumber;
import app.call.ContactSuggestion;
import X.F_2;
import X.Y_2;
import X.j_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Variant 0 draws ContactNumber items, with first as Resources, second as the select callback and
 * third as a Y_2 holding the query. Any other variant draws ContactSuggestion items, with first
 * and second as strings and third as N.h_2.
 */
public final class ListItemContent implements Function4 {
    public final int variant;
    public final List items;
    public final Object first;
    public final Object second;
    public final Object third;

    public ListItemContent(List items, Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.items = items;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                z.c_2 itemScope = (z.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                F_2 composer = (F_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                Function1 onSelect = (Function1) this.second;
                Resources resources = (Resources) this.first;
                int dirty;
                // When changed & 6 is 0, those bits are filled from composer.f(itemScope): 4 on
                // true, else 2. Bits 48 get 32 or 16 from composer.d(index) the same way.
                if ((changed & 6) == 0) {
                    dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                // Skips the item when its inputs are unchanged.
                if (composer.S(dirty & 1, (dirty & 147) != 146)) {
                    ContactNumber contactNumber = (ContactNumber) this.items.get(index);
                    // Each a0 call in this branch is closed by a later p(false), three of each.
                    // Adding or removing one without its partner unbalances them.
                    composer.a0(567680924);
                    String name = contactNumber.name;
                    String number = contactNumber.number;
                    String label = contactNumber.label;
                    String query = (String) ((Y_2) this.third).getValue();
                    composer.a0(5004770);
                    boolean resourcesChanged = composer.h(resources);
                    Object semanticsBlock = composer.P();
                    X.c_2 empty = j_2.a;
                    // The semantics block is rebuilt only when resources changed or the stored
                    // value is j_2.a; otherwise the value from P() is reused.
                    if (resourcesChanged || semanticsBlock == empty) {
                        semanticsBlock = new AccountLookupResult(resources, 0);
                        composer.k0(semanticsBlock);
                    }
                    composer.p(false);
                    n0.q_2 modifier = V0.q_2.b(n0.n_2.d, false, (Function1) semanticsBlock);
                    composer.a0(-1633490746);
                    // The non-short-circuit | makes both f calls run every time; with || the
                    // second call would be skipped whenever the first returns true.
                    boolean inputsChanged = composer.f(onSelect) | composer.f(contactNumber);
                    Object onClick = composer.P();
                    if (inputsChanged || onClick == empty) {
                        onClick = new ActionRunnable(0, onSelect, contactNumber);
                        composer.k0(onClick);
                    }
                    composer.p(false);
                    CallScreens.ContactNumberItem(name, number, label, modifier, query, (Function0) onClick, 0, null, null, composer, 0, 448);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                z.c_2 itemScope = (z.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                F_2 composer = (F_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                N.h_2 onContactSelect = (N.h_2) this.third;
                // Same bit checks as variant 0, but written into changed itself.
                if ((changed & 6) == 0) {
                    changed |= composer.f(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.d(index) ? 32 : 16;
                }
                if (composer.S(changed & 1, (changed & 147) != 146)) {
                    ContactSuggestion contactSuggestion = (ContactSuggestion) this.items.get(index);
                    composer.a0(51795024);
                    String firstText = (String) this.first;
                    String secondText = (String) this.second;
                    composer.a0(-1633490746);
                    boolean inputsChanged = composer.f(onContactSelect) | composer.f(contactSuggestion);
                    Object onClick = composer.P();
                    // The click handler is rebuilt only when the callback or the suggestion
                    // changed, or the stored value is j_2.a.
                    if (inputsChanged || onClick == j_2.a) {
                        onClick = new ActionRunnable(1, onContactSelect, contactSuggestion);
                        composer.k0(onClick);
                    }
                    composer.p(false);
                    CallScreens.ContactSuggestionItem(contactSuggestion, firstText, secondText, (Function0) onClick, composer, 0);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
