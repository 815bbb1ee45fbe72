/*
 * Compose restart lambda that redraws CallScreens.ShowStatusBanner with the title, CallSymbol
 * message, timeout, cancelable flag, dismiss callback and dismissCode stored at construction.
 */
package app.ui;

import app.call.CallScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DialogContent2 implements Function2 {
    public final String title;
    public final CallSymbol message;
    public final boolean cancelable;
    public final long timeoutMillis;
    public final int dismissCode;
    public final Function0 onDismiss;

    public DialogContent2(
        String title,
        CallSymbol message,
        long timeoutMillis,
        boolean cancelable,
        Function0 onDismiss,
        int mask,
        int dismissCode) {
        this.title = title;
        this.message = message;
        this.timeoutMillis = timeoutMillis;
        this.cancelable = cancelable;
        this.onDismiss = onDismiss;
        // dismissCode goes to ShowStatusBanner as its final argument, after the composer and the
        // flags.
        this.dismissCode = dismissCode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        // changed is only unboxed. The flags always come from the constant 0x31, whatever the
        // caller passed.
        int key = RecomposeScopeImplKt.updateChangedFlags(0x31);
        CallScreens.ShowStatusBanner(
            title,
            message,
            timeoutMillis,
            cancelable,
            onDismiss,
            c,
            key,
            dismissCode
        );
        return Unit.INSTANCE;
    }
}
