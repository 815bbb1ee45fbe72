/*
 * Recomposes one frame by replaying CallStateKt.renderFrame with every argument captured at
 * construction, so the Compose runtime can restart that call on its own. Only the Composer is
 * taken from the invoke call; the stored changed and default masks supply the flags.
 */
package app.ui;

import app.call.CallStateKt;
import app.call.ContactLookupStatus;
import app.call.SipEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FrameContent implements Function2 {
    public final SipEvent $event;
    public final ContactLookupStatus $status;
    public final Function1 $onValueChange;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final boolean $enabled;
    public final String $title;
    public final boolean $isAnonymous;
    public final String $description;
    public final boolean $selected;
    public final String $text;
    /**
     * $changed is the caller's changed-flag mask and is adjusted on each invoke. $default is the
     * default-parameter mask and is passed through as is.
     */
    public final int $changed;
    public final int $default;

    public FrameContent(SipEvent event, ContactLookupStatus status, Function1 onValueChange, Function0 onConfirm, Function0 onDismiss, boolean enabled, String title, boolean isAnonymous, String description, boolean selected, String text, int changed, int defaults) {
        this.$event = event;
        this.$status = status;
        this.$onValueChange = onValueChange;
        this.$onConfirm = onConfirm;
        this.$onDismiss = onDismiss;
        this.$enabled = enabled;
        this.$title = title;
        this.$isAnonymous = isAnonymous;
        this.$description = description;
        this.$selected = selected;
        this.$text = text;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2, the changed value the runtime passes in, is not read.
        Composer $composer = (Composer) p1;
        // changed | 1 sets the lowest bit before updateChangedFlags; for example, changed 6 becomes 7. The
        // default mask passes through unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        // Arguments keep renderFrame's order: the captured values come first, then the Composer
        // and flags, then a literal 0 before $default.
        CallStateKt.renderFrame(this.$event, this.$status, this.$onValueChange, this.$onConfirm, this.$onDismiss, this.$enabled, this.$title, this.$isAnonymous, this.$description, this.$selected, this.$text, $composer, flags, 0, this.$default);
        return Unit.INSTANCE;
    }
}
