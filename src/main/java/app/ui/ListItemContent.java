package app.ui;

import android.content.res.Resources;

import java.util.List;

import app.call.CallScreens;
import app.call.ContactNumber;
import app.call.ContactSuggestion;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;

/**
 * Variant 0 draws ContactNumber items, with first as Resources, second as the select callback and
 * third as a MutableState holding the query. Any other variant draws ContactSuggestion items, with first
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
                LazyItemScope itemScope = (LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Function1 onSelect = (Function1) this.second;
                Resources resources = (Resources) this.first;
                int dirty;
                // When changed & 6 is 0, those bits are filled from composer.changed(itemScope): 4 on
                // true, else 2. Bits 48 get 32 or 16 from composer.changed(index) the same way.
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                // Skips the item when its inputs are unchanged.
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    ContactNumber contactNumber = (ContactNumber) this.items.get(index);
                    // Each startReplaceGroup call in this branch is closed by a later endReplaceGroup(), three of each.
                    // Adding or removing one without its partner unbalances them.
                    composer.startReplaceGroup(567680924);
                    String name = contactNumber.contactName;
                    String number = contactNumber.number;
                    String label = contactNumber.numberType;
                    String query = (String) ((MutableState) this.third).getValue();
                    composer.startReplaceGroup(5004770);
                    boolean resourcesChanged = composer.changedInstance(resources);
                    Object semanticsBlock = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The semantics block is rebuilt only when resources changed or the stored
                    // value is Composer.Companion.getEmpty(); otherwise the value from rememberedValue() is reused.
                    if (resourcesChanged || semanticsBlock == empty) {
                        semanticsBlock = new AccountLookupResult(resources, 0);
                        composer.updateRememberedValue(semanticsBlock);
                    }
                    composer.endReplaceGroup();
                    Modifier modifier = SemanticsModifierKt.semantics(Modifier.Companion, false, (Function1) semanticsBlock);
                    composer.startReplaceGroup(-1633490746);
                    // The non-short-circuit | makes both f calls run every time; with || the
                    // second call would be skipped whenever the first returns true.
                    boolean inputsChanged = composer.changed(onSelect) | composer.changed(contactNumber);
                    Object onClick = composer.rememberedValue();
                    if (inputsChanged || onClick == empty) {
                        onClick = new ActionRunnable(0, onSelect, contactNumber);
                        composer.updateRememberedValue(onClick);
                    }
                    composer.endReplaceGroup();
                    CallScreens.ContactNumberItem(name, number, label, modifier, query, (Function0) onClick, 0, null, null, composer, 0, 448);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope itemScope = (LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                androidx.compose.foundation.text.input.TextFieldState onContactSelect = (androidx.compose.foundation.text.input.TextFieldState) this.third;
                // Same bit checks as variant 0, but written into changed itself.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    ContactSuggestion contactSuggestion = (ContactSuggestion) this.items.get(index);
                    composer.startReplaceGroup(51795024);
                    String firstText = (String) this.first;
                    String secondText = (String) this.second;
                    composer.startReplaceGroup(-1633490746);
                    boolean inputsChanged = composer.changed(onContactSelect) | composer.changed(contactSuggestion);
                    Object onClick = composer.rememberedValue();
                    // The click handler is rebuilt only when the callback or the suggestion
                    // changed, or the stored value is Composer.Companion.getEmpty().
                    if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
                        onClick = new ActionRunnable(1, onContactSelect, contactSuggestion);
                        composer.updateRememberedValue(onClick);
                    }
                    composer.endReplaceGroup();
                    CallScreens.ContactSuggestionItem(contactSuggestion, firstText, secondText, (Function0) onClick, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
