/*
 * Redraws one result row when Compose calls it with a Composer. It passes the stored account,
 * title, selected flag and click callback straight to CallScreens.showResultRow and returns Unit.
 */
package app.ui;

import app.call.AccountEntry;
import app.call.CallScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DialogClickHandler implements Function2 {
    public final AccountEntry account;
    public final String title;
    public final boolean selected;
    public final Function0 onClick;

    /**
     * Only the first four arguments are kept; the stored references are reused on every
     * invocation.
     */
    public DialogClickHandler(AccountEntry account, String title, boolean selected, Function0 onClick, int i) {
        this.account = account;
        this.title = title;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming flag argument is read and discarded. The flags sent to showResultRow come
        // from the constant 1 through updateChangedFlags, so every call passes the same value.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        CallScreens.showResultRow(this.account, this.title, this.selected, this.onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
