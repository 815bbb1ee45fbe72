package app.ui;

import androidx.compose.runtime.MutableState;
import app.call.DirectoryEntry;
import app.call.InternalNumbers;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.R;

/**
 * Kind 5: the "Remove" button of the internal-number editor (OptionsLambda), shown while an
 * existing entry is edited (originalState holds its number). The directory without that entry
 * goes to callback, which saves it and answers whether it could; a refused save leaves the editor
 * open with the save_failed message, a saved one closes it (openState false) with no message.
 */
public final class ComposeBoxLambdas0 implements Function0 {
    public final Function1 callback;
    public final InternalNumbers internalNumbers;
    public final MutableState originalState;
    public final MutableState openState;
    public final MutableState errorState;
    public final int kind;

    public ComposeBoxLambdas0(Function1 callback, InternalNumbers internalNumbers, MutableState originalState, MutableState openState, MutableState errorState, int kind) {
        this.callback = callback;
        this.internalNumbers = internalNumbers;
        this.originalState = originalState;
        this.openState = openState;
        this.errorState = errorState;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object original = this.originalState.getValue();
        ArrayList remaining = new ArrayList();
        for (Object entry : this.internalNumbers.directory) {
            if (!Intrinsics.areEqual(((DirectoryEntry) entry).phoneNumber, original)) {
                remaining.add(entry);
            }
        }
        // Mask 95 keeps every field but the directory (bit 0x20).
        Integer error = null;
        if (!((Boolean) this.callback.invoke(InternalNumbers.copy(this.internalNumbers, false, null, null, false, false, remaining, false, 95))).booleanValue()) {
            error = R.string.save_failed;
        } else {
            this.openState.setValue(Boolean.FALSE);
        }
        this.errorState.setValue(error);
        return Unit.INSTANCE;
    }
}
