package app.ui;

import app.call.CallScreens;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keyboard action callback: it checks its receiver, then passes all seven captured values, in
 * constructor order, to CallScreens.checkInput.
 */
public final class KeyboardActionsHandler implements Function1 {
    public final boolean enabled;
    public final boolean singleLine;
    public final Function1 onSubmit;
    public final s0.l_2 focusState;
    public final O0.Z0_2 colors;
    public final X.Y_2 textState;
    public final X.Y_2 passwordState;

    public KeyboardActionsHandler(boolean enabled, boolean singleLine, Function1 onSubmit, s0.l_2 focusState, O0.Z0_2 colors, X.Y_2 textState, X.Y_2 passwordState) {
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
        Intrinsics.checkNotNullParameter((E.w0_2) obj, "$this$KeyboardActions");
        CallScreens.checkInput(this.enabled, this.singleLine, this.onSubmit, this.focusState, this.colors, this.textState, this.passwordState);
        return Unit.INSTANCE;
    }
}
