/*
 * Callback that first hides the software keyboard, when a controller was supplied, and then passes
 * holder's number to handler.
 */
package app.ui;

import app.call.ContactNumber;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function0 {
    public final SoftwareKeyboardController callback;
    public final Function1 handler;
    public final ContactNumber holder;

    public CallbackInvoker(SoftwareKeyboardController callback, Function1 handler, ContactNumber holder) {
        super();
        this.callback = callback;
        this.handler = handler;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // A null controller skips the hiding step. A non-null one must be a
        // DelegatingSoftwareKeyboardController, or the cast throws ClassCastException.
        if (callback != null) {
            ((DelegatingSoftwareKeyboardController) callback).hide();
        }
        String number = holder.number;
        handler.invoke(number);
        return Unit.INSTANCE;
    }
}
