/*
 * Restart block for CallStateKt.Section. Invoking it with a Composer calls Section again with the
 * text, enabled flag, SipEvent and click callback captured at construction.
 */
package app.ui;

import app.call.SipEvent;
import app.call.CallStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SectionComposable implements Function2 {
    public final String $text;
    public final boolean $enabled;
    public final SipEvent $this_call;
    public final Function0 $onClick;
    public final int $shape;

    public SectionComposable(String str, boolean z, SipEvent sipEvent, Function0 action, int i2) {
        this.$text = str;
        this.$enabled = z;
        this.$this_call = sipEvent;
        this.$onClick = action;
        this.$shape = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The int stored as $shape serves as the change-flag mask. Its lowest bit is set before
        // updateChangedFlags adjusts it, and the second invoke argument is ignored.
        CallStateKt.Section(this.$text, this.$enabled, this.$this_call, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$shape | 1));
        return Unit.INSTANCE;
    }
}
