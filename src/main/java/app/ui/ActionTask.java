/*
 * Runs one of four UI actions as a no-argument callback, chosen by kind, and reports results only
 * through the MutableState fields and callbacks it was built with. Kind 0 runs an action only if
 * an edited extension passes a check. Kind 1 replaces a directory entry and writes an error id.
 * Kind 2 records that a copy warning was confirmed and then retries a save. Kind 3 either starts a
 * ReferenceResolver coroutine for text starting with "*#" or places a call. Every path returns
 * Unit.INSTANCE.
 */
package app.ui;

import android.content.SharedPreferences;
import app.call.CallScreens;
import app.call.CallStateKt;
import app.call.DialerTab;
import app.call.DirectoryEntry;
import app.call.InternalNumbers;
import app.call.SipEvent;
import app.account.AccountUtils;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusOwnerImpl;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;

/**
 * kind is fixed by the constructor and picks the branch in invoke. source, helper and the extra fields
 * are cast back to the types that constructor took, so they must match it.
 */
public final class ActionTask implements Function0 {
    /**
     * The constructors set only 0, 1, 2 or 3, and invoke sends 3 and any other value to the
     * default branch.
     */
    public final int kind;
    public final Object source;
    public final Object helper;
    /**
     * input and output change meaning with kind. For kind 0, input is the edited extension and
     * output the rejected flag. For kind 1, both hold strings read into the new entry. For kind 3,
     * input is the request-running flag and output is handed to ReferenceResolver.
     */
    public final MutableState input;
    public final MutableState output;
    public final Object extra1;
    public final Object extra2;
    public final Object extra3;

    public ActionTask(final InternalNumbers source, final Function1 helper, final Function0 extra1, final FocusManager extra2, final SoftwareKeyboardController extra3, MutableState input, MutableState output) {
        super();
        kind = 0;
        this.source = source;
        this.helper = helper;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.input = input;
        this.output = output;
    }

    public ActionTask(final InternalNumbers source, final Function1 helper, MutableState input, MutableState output, final MutableState extra1, final MutableState extra2, final MutableState extra3) {
        super();
        kind = 1;
        this.source = source;
        this.helper = helper;
        this.input = input;
        this.output = output;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    public ActionTask(final SharedPreferences source, MutableState input, final ManagedActivityResultLauncher helper, MutableState output, final MutableState extra1, final MutableState extra2, final MutableState extra3) {
        super();
        kind = 2;
        this.source = source;
        this.input = input;
        this.helper = helper;
        this.output = output;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    public ActionTask(final TextFieldState source, final CoroutineScope helper, MutableState input, final SipEvent extra1, final MutableState output, final MutableState extra2, final MutableState extra3) {
        super();
        kind = 3;
        this.source = source;
        this.helper = helper;
        this.input = input;
        this.extra1 = extra1;
        this.output = output;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                final InternalNumbers numbers = (InternalNumbers) this.source;
                final Function1 check = (Function1) this.helper;
                final Function0 action = (Function0) this.extra1;
                final FocusManager navController = (FocusManager) this.extra2;
                final SoftwareKeyboardController onDone = (SoftwareKeyboardController) this.extra3;
                // extra2 must really be a FocusOwnerImpl, and a non-null extra3 must be a
                // DelegatingSoftwareKeyboardController, or these casts throw ClassCastException.
                final FocusOwnerImpl nav = (FocusOwnerImpl) navController;
                boolean allowed = true;
                s0.o_2.c(nav, 8, true, true);
                if (onDone != null) {
                    ((DelegatingSoftwareKeyboardController) onDone).hide();
                }

                // The check runs only for an active entry whose edited text differs from its
                // stored extension; in every other case allowed stays true. For example, stored
                // "100" and typed "100" skip the check, while typed "101" builds a copy carrying
                // "101" and takes the check's answer.
                if (numbers.active) {
                    final MutableState input = this.input;
                    final String value = (String) input.getValue();
                    if (!Intrinsics.areEqual(value, numbers.extension)) {
                        // A changed extension must pass the check.
                        final String extension = (String) input.getValue();
                        final InternalNumbers copy = InternalNumbers.copy(numbers, false, extension, null, false, false, null, false, 125);
                        allowed = (boolean) (Boolean) check.invoke(copy);
                    }
                }

                final Boolean invalid = !allowed;
                // output gets the negation, so true means rejected. It is written before action
                // runs, so an accepted edit clears any earlier rejection first.
                this.output.setValue(invalid);
                if (allowed) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                final InternalNumbers numbers2 = (InternalNumbers) this.source;
                final Function1 check2 = (Function1) this.helper;
                final MutableState name = (MutableState) this.extra1;
                final MutableState busy = (MutableState) this.extra2;
                final MutableState error = (MutableState) this.extra3;
                // The new entry's first field is the trimmed output text, so " 200 " is stored as
                // "200"; the text read from input is passed to replaceEntryIfValid as a separate
                // argument.
                final ArrayList updated = AccountUtils.replaceEntryIfValid(
                    numbers2.directory,
                    (String) this.input.getValue(),
                    new DirectoryEntry(
                        StringsKt.trim((String) this.output.getValue()).toString(),
                        (String) name.getValue()
                    )
                );

                // resolvedId stays null on success, so writing it to error clears any earlier
                // message. Both failure ids are resource ids, used as they stand.
                Integer resolvedId = null;
                if (updated == null) {
                    // A null list from replaceEntryIfValid fails at once, and check2 is never
                    // called.
                    resolvedId = 2131361942;
                } else if (!(boolean) (Boolean) check2.invoke(InternalNumbers.copy(numbers2, false, null, null, false, false, updated, false, 95))) {
                    resolvedId = 2131362063;
                } else {
                    // busy is reset only when the check accepts the copy holding the updated list;
                    // on either failure it keeps its value.
                    busy.setValue(false);
                }
                error.setValue(resolvedId);
                break;
            case 2:
                final SharedPreferences prefs = (SharedPreferences) this.source;
                final ManagedActivityResultLauncher store = (ManagedActivityResultLauncher) this.helper;
                final MutableState warning = (MutableState) this.extra1;
                final MutableState second = (MutableState) this.extra2;
                final MutableState third = (MutableState) this.extra3;
                // apply updates the in-memory preferences at once and writes to disk in the
                // background. The flag is recorded before input is set false and trySaveInput
                // runs.
                prefs.edit().putBoolean("copy_warning_confirmed", true).apply();
                this.input.setValue(false);
                CallScreens.trySaveInput(store, this.output, warning, second, third);
                break;
            default:
                final TextFieldState dialer = (TextFieldState) this.source;
                final CoroutineScope scope = (CoroutineScope) this.helper;
                final SipEvent event = (SipEvent) this.extra1;
                final MutableState second2 = (MutableState) this.extra2;
                final MutableState third2 = (MutableState) this.extra3;
                // number is a snapshot of the whole dialer text, so both branches still see it
                // after the field is cleared below.
                final String number = dialer.getText().toString();
                Intrinsics.checkNotNullParameter(number, "number");
                // When StringsKt.startsWith accepts the number with "*#", the field is cleared and at most one
                // ReferenceResolver starts, since requestRunning stays true while one is in
                // flight.
                if (StringsKt.startsWith(number, "*#", false)) {
                    CallScreens.updateTextFieldState(dialer, "");
                    final MutableState requestRunning = this.input;
                    final boolean running = (boolean) (Boolean) requestRunning.getValue();
                    if (!running) {
                        requestRunning.setValue(true);
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReferenceResolver(event, number, this.output, requestRunning, null));
                    }
                } else {
                    // Any text not starting with "*#", including an empty one, goes to placeCall
                    // from the dialer tab, and the field is not cleared here.
                    final FieldUpdateAction action2 = new FieldUpdateAction(event, number, 2);
                    CallStateKt.placeCall(
                        event,
                        second2,
                        third2,
                        number,
                        DialerTab.DIALER,
                        null,
                        action2
                    );
                }
                return Unit.INSTANCE;
        }
        // Reached only by kinds 1 and 2 after break; kinds 0 and 3 return inside their cases.
        return Unit.INSTANCE;
    }
}
