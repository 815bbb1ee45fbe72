/*
 * Restart lambda that calls AppScaffold.ScaffoldContent again with the message, click action,
 * title and enabled flag captured at construction, plus the stored change and default masks.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DialogContent3 implements Function2 {

    /**
     * Change flags of the call being restarted; invoke sets bit 0 on them before use.
     */
    public final int changed;

    /**
     * Passed through unchanged as the last argument of ScaffoldContent.
     */
    public final int defaultBits;

    public final Function0 onClick;

    public final String message;

    public final String title;

    public final boolean enabled;

    public DialogContent3(String str, Function0 action,
                          String str2, boolean z, int i, int i2) {
        this.message = str;
        this.onClick = action;
        this.title = str2;
        this.enabled = z;
        this.changed = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object invoke(Object obj,
                               Object obj2) {
        // The composer is the only argument used; obj2 is ignored.
        Composer composer = (Composer) obj;
        // Bit 0 of changed is forced on before passing it through RecomposeScopeImplKt.updateChangedFlags. For example, 6 becomes
        // 7.
        int $default = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppScaffold.ScaffoldContent(this.message, this.onClick, this.title,
                this.enabled, composer, $default, this.defaultBits);
        return Unit.INSTANCE;
    }
}
