/*
 * Stores the thirty-seven arguments of CallStateKt.render in final fields, so the call can be kept
 * and replayed later as a composable Function2. invoke uses the incoming mask only to check its
 * type. It forwards every field in declaration order, then the composer, a fixed change mask and
 * three zero ints.
 */
package app.ui;

import app.call.AccountStartOptions;
import app.call.CallStateKt;
import app.call.ProductSettings;
import app.call.Protocol;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Every field is final and set only by the constructor, so one instance always renders the same
 * arguments. Showing different values needs a new instance.
 */
public final class OptionsPanelContent implements Function2 {
    public final Protocol state;
    public final Function1 icon;
    public final String label;
    public final boolean enabled;
    public final boolean checked;
    public final AccountStartOptions style;
    public final String description;
    public final int count;
    public final String hint;
    public final boolean expanded;
    public final Function0 onClick;
    public final Function3 onLongClick;
    public final Function3 trailing;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final String tag;
    public final Function1 leading;
    public final String caption;
    public final boolean visible;
    public final boolean active;
    public final Function1 headerContent;
    public final String summary;
    public final Function1 footerContent;
    public final String note;
    public final Function1 actions;
    public final boolean dense;
    public final ProductSettings shape;
    public final long duration;
    public final boolean animated;
    public final Function1 startContent;
    public final Function1 endContent;
    public final boolean wrap;
    public final boolean scrollable;
    public final String badge;
    public final Function0 onSelect;
    public final Function0 onRefresh;
    public final Function0 onOpen;

    // The trailing int is accepted but not used.
    public OptionsPanelContent(Protocol state, Function1 icon, String label, boolean enabled, boolean checked, AccountStartOptions style, String description, int count, String hint, boolean expanded, Function0 onClick, Function3 onLongClick, Function3 trailing, Function0 onDismiss, Function0 onConfirm, String tag, Function1 leading, String caption, boolean visible, boolean active, Function1 headerContent, String summary, Function1 footerContent, String note, Function1 actions, boolean dense, ProductSettings shape, long duration, boolean animated, Function1 startContent, Function1 endContent, boolean wrap, boolean scrollable, String badge, Function0 onSelect, Function0 onRefresh, Function0 onOpen, int flags) {
        // Each parameter is copied to the field of the same name. The order of these assignments
        // does not matter, but the order in the render call below does: runs of neighbouring
        // parameters share a type, such as the Function1 and String groups, so a swapped pair
        // would still compile.
        this.state = state;
        this.icon = icon;
        this.label = label;
        this.enabled = enabled;
        this.checked = checked;
        this.style = style;
        this.description = description;
        this.count = count;
        this.hint = hint;
        this.expanded = expanded;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.trailing = trailing;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.tag = tag;
        this.leading = leading;
        this.caption = caption;
        this.visible = visible;
        this.active = active;
        this.headerContent = headerContent;
        this.summary = summary;
        this.footerContent = footerContent;
        this.note = note;
        this.actions = actions;
        this.dense = dense;
        this.shape = shape;
        this.duration = duration;
        this.animated = animated;
        this.startContent = startContent;
        this.endContent = endContent;
        this.wrap = wrap;
        this.scrollable = scrollable;
        this.badge = badge;
        this.onSelect = onSelect;
        this.onRefresh = onRefresh;
        this.onOpen = onOpen;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer is the only call argument taken from outside this object. All other render
        // inputs come from the fields.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The mask handed to render is always RecomposeScopeImplKt.updateChangedFlags(49) and never comes from changedArg.
        int changed = RecomposeScopeImplKt.updateChangedFlags(49);
        // The fields go in declaration order, from state through onOpen, then the composer, the
        // fixed changed mask, and three trailing zero ints.
        CallStateKt.render(this.state, this.icon, this.label, this.enabled, this.checked, this.style, this.description, this.count, this.hint, this.expanded, this.onClick, this.onLongClick, this.trailing, this.onDismiss, this.onConfirm, this.tag, this.leading, this.caption, this.visible, this.active, this.headerContent, this.summary, this.footerContent, this.note, this.actions, this.dense, this.shape, this.duration, this.animated, this.startContent, this.endContent, this.wrap, this.scrollable, this.badge, this.onSelect, this.onRefresh, this.onOpen, composer, changed, 0, 0, 0);
        return Unit.INSTANCE;
    }
}
