/*
 * Keyboard-actions callback that only null-checks its scope, then hands the seven values captured
 * at construction, unchanged, to CallScreens.checkInput and returns Unit.
 */
package app.ui;

import app.call.CallScreens;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

public final class KeyboardActionsHandler implements Function1 {
    public final boolean enabled;
    public final boolean singleLine;
    public final Function1 onSubmit;
    public final FocusManager focusState;
    public final SoftwareKeyboardController colors;
    public final MutableState textState;
    public final MutableState passwordState;

    public KeyboardActionsHandler(boolean enabled, boolean singleLine, Function1 onSubmit, FocusManager focusState, SoftwareKeyboardController colors, MutableState textState, MutableState passwordState) {
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.onSubmit = onSubmit;
        this.focusState = focusState;
        this.colors = colors;
        this.textState = textState;
        this.passwordState = passwordState;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-KeyboardActionScope argument fails the cast with ClassCastException, and a null
        // one fails the null check; both happen before checkInput runs.
        Intrinsics.checkNotNullParameter((KeyboardActionScope) obj, "$this$KeyboardActions");
        // Arguments must keep checkInput's parameter order, because the two booleans and the two
        // MutableState values can be swapped without a compile error.
        CallScreens.checkInput(this.enabled, this.singleLine, this.onSubmit, this.focusState, this.colors, this.textState, this.passwordState);
        return Unit.INSTANCE;
    }
}
