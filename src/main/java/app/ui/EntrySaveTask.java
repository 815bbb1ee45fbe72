/*
 * Bundles several form callbacks into one Function0 whose invoke chooses its behaviour by caseId.
 * Case 0 resets an entry form's states. Case 1 validates a new or edited DdiEntry, builds the
 * updated list, and stores either an error resource id or null. Case 2 clears focus, hides the
 * keyboard and submits a copied InternalNumbers. Case 3 forwards to CallStateKt.handleRequest.
 * Fields are typed loosely and cast back in each case, so what a field holds depends on which
 * constructor filled it.
 */
package app.ui;

import app.call.CallScreens;
import app.call.CallStateKt;
import app.call.DdiEntry;
import app.call.InternalNumbers;
import app.call.SipEvent;
import app.sip.support.CallHelpers;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.focus.FocusOwnerImpl;

public final class EntrySaveTask implements Function0 {
    /**
     * Picks the branch in invoke. The first and third constructors fix it at 3 and 2; the second
     * takes it from the caller.
     */
    public final int caseId;
    /**
     * Holds a List, a Function1 or a ManagedActivityResultLauncher, depending on the constructor;
     * each case casts it back to the type it expects.
     */
    public final Object entries;
    public final Object context;
    public final Object valueState;
    public final MutableState rawState;
    public final MutableState nameState;
    public final MutableState labelState;
    public final Object resultState;
    public final Object resources;

    /**
     * Fills the fields that the default branch later passes unchanged to
     * CallStateKt.handleRequest, with false as its final argument.
     */
    public EntrySaveTask(ManagedActivityResultLauncher prefs, Context context, State valueState, MutableState rawState, MutableState nameState, MutableState labelState, SipEvent event, Resources resources) {
        this.caseId = 3;
        this.entries = prefs;
        this.context = context;
        this.valueState = valueState;
        this.rawState = rawState;
        this.nameState = nameState;
        this.labelState = labelState;
        this.resultState = event;
        this.resources = resources;
    }

    /**
     * Stores the arguments as given. caseId must be 0 or 1 for invoke's casts to match these
     * types; any other value leads to casts that expect another constructor's types.
     */
    public EntrySaveTask(List entries, Object resources, MutableState rawState, MutableState nameState, MutableState labelState, MutableState context, MutableState valueState, MutableState resultState, int caseId) {
        this.caseId = caseId;
        this.entries = entries;
        this.resources = resources;
        this.rawState = rawState;
        this.nameState = nameState;
        this.labelState = labelState;
        this.context = context;
        this.valueState = valueState;
        this.resultState = resultState;
    }

    /**
     * The focus manager goes into valueState and the keyboard controller into resultState, which
     * case 2 casts back.
     */
    public EntrySaveTask(Function1 transform, InternalNumbers internalNumbers, Function0 context, FocusManager focusManager, SoftwareKeyboardController keyboardController, MutableState rawState, MutableState nameState, MutableState labelState) {
        this.caseId = 2;
        this.entries = transform;
        this.resources = internalNumbers;
        this.context = context;
        this.valueState = focusManager;
        this.resultState = keyboardController;
        this.rawState = rawState;
        this.nameState = nameState;
        this.labelState = labelState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0: {
                List list2 = (List) this.entries;
                Resources resources = (Resources) this.resources;
                MutableState mutableState = (MutableState) this.context;
                // The raw number is cleared, nameState gets a resource string only when the list
                // is empty and "" otherwise, and the label is emptied.
                this.rawState.setValue(null);
                String string;
                if (list2.isEmpty()) {
                    string = resources.getString(2131361964);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                } else {
                    string = "";
                }
                this.nameState.setValue(string);
                this.labelState.setValue("");
                // The boolean state held in context becomes true exactly when the list is empty.
                mutableState.setValue(Boolean.valueOf(list2.isEmpty()));
                ((MutableState) this.valueState).setValue(null);
                // resultState is switched on through CallScreens.setBooleanState only after every
                // form state above has been reset.
                CallScreens.setBooleanState((MutableState) this.resultState, true);
                return Unit.INSTANCE;
            }
            case 1: {
                List entryList = (List) this.entries;
                Function1 transform = (Function1) this.resources;
                MutableState primaryState = (MutableState) this.context;
                MutableState editingState = (MutableState) this.valueState;
                MutableState errorState = (MutableState) this.resultState;
                // A number that cannot be normalized is still accepted when it has 9 to 15 digits after stripping "+"
                String normalizedNumber = CallHelpers.normalizePolishNumber((String) this.rawState.getValue());
                if (normalizedNumber == null) {
                    normalizedNumber = (String) this.rawState.getValue();
                    Intrinsics.checkNotNullParameter(normalizedNumber, "value");
                    String digits = StringsKt.removePrefix(normalizedNumber, "+");
                    int length = digits.length();
                    boolean plainDigits = 9 <= length && length < 16;
                    // Stops at the first character outside '0' to '9'; ':' is the character right
                    // after '9'. Example, when normalization returned null: "+48123456789" strips
                    // to 11 digits and passes, while "12-345-678" has a valid length of 10 but
                    // fails on '-'.
                    for (int i = 0; plainDigits && i < digits.length(); i++) {
                        char c = digits.charAt(i);
                        if ('0' > c || c >= ':') {
                            plainDigits = false;
                        }
                    }
                    if (!plainDigits) {
                        normalizedNumber = null;
                    }
                }
                // nameState holds the number of the entry being edited, or null when a new entry
                // is added; labelState holds the typed name.
                String originalNumber = (String) this.nameState.getValue();
                String name = (String) this.labelState.getValue();
                String raw = (String) this.rawState.getValue();
                boolean makePrimary = ((Boolean) primaryState.getValue()).booleanValue();
                Intrinsics.checkNotNullParameter(entryList, "entries");
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(raw, "raw");
                ArrayList list = null;
                // Every failed check leaves this block with list still null. The error chain below
                // reports that unless an earlier check has already chosen an error.
                build:
                {
                    // Only a changed number is checked again. When it normalizes, raw is replaced
                    // by the normalized form, and that form is what the new entry stores.
                    if (!Intrinsics.areEqual(originalNumber, raw)) {
                        String normalizedRaw = CallHelpers.normalizePolishNumber(raw);
                        if (normalizedRaw == null) {
                            String digits = StringsKt.removePrefix(raw, "+");
                            int digitCount = digits.length();
                            boolean plainDigits = 9 <= digitCount && digitCount < 16;
                            for (int i = 0; plainDigits && i < digits.length(); i++) {
                                char c = digits.charAt(i);
                                if ('0' > c || c >= ':') {
                                    plainDigits = false;
                                }
                            }
                            if (!plainDigits) {
                                break build;
                            }
                        } else {
                            raw = normalizedRaw;
                        }
                    }
                    // The edited entry has to exist
                    if (originalNumber != null) {
                        boolean found = false;
                        for (Object o : entryList) {
                            if (Intrinsics.areEqual(((DdiEntry) o).number, originalNumber)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            break build;
                        }
                    }
                    // No other entry may carry the same number
                    for (Object o : entryList) {
                        DdiEntry entry = (DdiEntry) o;
                        String number = entry.number;
                        String canonical = CallHelpers.canonicalNumber(number);
                        if (canonical != null) {
                            number = canonical;
                        }
                        String canonicalRaw = CallHelpers.canonicalNumber(raw);
                        // Both sides are compared in canonical form when canonicalNumber returns
                        // non-null, and otherwise as stored. The entry being edited is exempt, so
                        // saving it with its own number does not count as a duplicate.
                        if (Intrinsics.areEqual(number, canonicalRaw == null ? raw : canonicalRaw) && !Intrinsics.areEqual(entry.number, originalNumber)) {
                            break build;
                        }
                    }
                    String trimmedName = StringsKt.trim(name).toString();
                    boolean primary = false;
                    // The preferred flag carries over only when the number is unchanged; a changed
                    // number always gives a non-preferred entry.
                    if (Intrinsics.areEqual(originalNumber, raw)) {
                        DdiEntry existing = null;
                        for (Object o : entryList) {
                            if (Intrinsics.areEqual(((DdiEntry) o).number, originalNumber)) {
                                existing = (DdiEntry) o;
                                break;
                            }
                        }
                        primary = existing != null && existing.preferred;
                    }
                    DdiEntry newEntry = new DdiEntry(trimmedName, raw, primary);
                    // A new entry uses CollectionsKt.plus on the old list. An edit replaces the matching entry in
                    // place, so the other entries keep their order.
                    if (originalNumber == null) {
                        list = (ArrayList) CollectionsKt.plus(entryList, newEntry);
                    } else {
                        list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entryList, 10));
                        for (Object o : entryList) {
                            DdiEntry entry = (DdiEntry) o;
                            if (Intrinsics.areEqual(entry.number, originalNumber)) {
                                entry = newEntry;
                            }
                            list.add(entry);
                        }
                    }
                    // newEntry is placed first and every entry whose number equals raw is dropped
                    // from the rest, so it appears once. Example: editing C in [A, B, C] with
                    // makePrimary gives [C', A, B].
                    if (makePrimary) {
                        List first = CollectionsKt.listOf(newEntry);
                        ArrayList others = new ArrayList<>();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            Object o = list.get(i);
                            if (!Intrinsics.areEqual(((DdiEntry) o).number, raw)) {
                                others.add(o);
                            }
                        }
                        list = (ArrayList) CollectionsKt.plus(first, others);
                    }
                    // The whole resulting list must also pass CallHelpers.isValidContactList;
                    // otherwise list is null and nothing is saved.
                    if (!CallHelpers.isValidContactList(list)) {
                        list = null;
                    }
                }
                // The name check is independent of the list build. The trimmed label must be
                // non-blank, at most 30 characters long, and free of ISO control characters and
                // characters of type 16, which is Character.FORMAT.
                String trimmed = StringsKt.trim((String) this.labelState.getValue()).toString();
                Intrinsics.checkNotNullParameter(trimmed, "name");
                boolean nameValid = !StringsKt.isBlank(trimmed) && trimmed.length() <= 30;
                for (int i = 0; nameValid && i < trimmed.length(); i++) {
                    char c = trimmed.charAt(i);
                    if (Character.isISOControl(c) || Character.getType(c) == 16) {
                        nameValid = false;
                    }
                }
                // Errors are checked in a fixed order: invalid name, unusable changed number,
                // duplicate number, failed list build, then rejection by transform. Only when all
                // of them pass is editingState set to false and the error cleared to null.
                Integer error;
                if (!nameValid) {
                    error = 2131361977;
                } else if (normalizedNumber == null && !Intrinsics.areEqual((String) this.rawState.getValue(), (String) this.nameState.getValue())) {
                    error = 2131361873;
                } else {
                    boolean duplicate = false;
                    for (Object o : entryList) {
                        DdiEntry entry = (DdiEntry) o;
                        String entryCanonical = CallHelpers.canonicalNumber(entry.number);
                        // Repeats the list build's duplicate test, but on normalizedNumber, so a
                        // duplicate gets its own error instead of the generic list failure.
                        String newCanonical = CallHelpers.canonicalNumber(normalizedNumber);
                        if (Intrinsics.areEqual(entryCanonical == null ? entry.number : entryCanonical, newCanonical == null ? normalizedNumber : newCanonical)
                                && !Intrinsics.areEqual(entry.number, (String) this.nameState.getValue())) {
                            duplicate = true;
                            break;
                        }
                    }
                    if (duplicate) {
                        error = 2131361920;
                    } else if (list == null) {
                        error = 2131361994;
                    } else if (!((Boolean) transform.invoke(list)).booleanValue()) {
                        error = 2131362063;
                    } else {
                        editingState.setValue(Boolean.FALSE);
                        error = null;
                    }
                }
                errorState.setValue(error);
                return Unit.INSTANCE;
            }
            case 2: {
                s0.o_2.c((FocusOwnerImpl) ((FocusManager) this.valueState), 8, true, true);
                // The keyboard controller may be null, in which case only the focus call runs.
                SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) this.resultState;
                if (keyboardController != null) {
                    ((DelegatingSoftwareKeyboardController) keyboardController).hide();
                }
                // Passes transform a copy of the InternalNumbers that carries rawState's string,
                // with the other arguments fixed. nameState stores the negation of transform's
                // Boolean result, so true means rejected.
                this.nameState.setValue(Boolean.valueOf(!((Boolean) ((Function1) this.entries).invoke(InternalNumbers.copy((InternalNumbers) this.resources, false, (String) this.rawState.getValue(), null, false, false, null, false, 125))).booleanValue()));
                // On acceptance labelState is set to false and the context callback runs; on
                // rejection both steps are skipped.
                if (!((Boolean) this.nameState.getValue()).booleanValue()) {
                    this.labelState.setValue(Boolean.FALSE);
                    ((Function0) this.context).invoke();
                }
                return Unit.INSTANCE;
            }
            default:
                CallStateKt.handleRequest((ManagedActivityResultLauncher) this.entries, (Context) this.context, (State) this.valueState, this.rawState, this.nameState, this.labelState, (SipEvent) this.resultState, (Resources) this.resources, false);
                return Unit.INSTANCE;
        }
    }
}
