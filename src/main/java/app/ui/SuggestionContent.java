/*
 * Restart lambda that re-runs CallScreens.ContactNumberItem with every argument captured at
 * construction, plus the composer it is invoked with. The two captured ints are the flag words for
 * that call.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.call.CallScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SuggestionContent
implements Function2 {
    public final String text;
    public final String subtitle;
    public final String hint;
    public final Modifier modifier;
    public final String label;
    public final Function0 action;
    public final int kind;
    /**
     * A boxed Boolean, so a null value is carried through to ContactNumberItem unchanged.
     */
    public final Boolean enabled;
    public final Function2 content;
    public final int changed;
    public final int changed2;

    public SuggestionContent(String text, String subtitle, String hint, Modifier modifier, String label, Function0 action, int kind, Boolean enabled, Function2 content, int changed, int changed2) {
        this.text = text;
        this.subtitle = subtitle;
        this.hint = hint;
        this.modifier = modifier;
        this.label = label;
        this.action = action;
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // Bit 0 is set before the value goes to updateChangedFlags; changed2 is forwarded exactly as
        // captured.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CallScreens.ContactNumberItem(this.text, this.subtitle, this.hint, this.modifier, this.label, this.action, this.kind, this.enabled, this.content, composer, changedFlags, this.changed2);
        return Unit.INSTANCE;
    }
}
