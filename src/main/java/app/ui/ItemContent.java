/*
 * Lazy-list item lambda that builds a click action and passes it to U.n_2.k, together with a
 * fillMaxWidth Modifier and a remembered composable label. The action is a DispatchTask that
 * captures the focus manager, the keyboard controller and the expanded and enabled states. It is
 * rebuilt only on first composition or when the focus manager or keyboard controller changes.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.sip.DispatchTask;
import android.content.res.Resources;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

public final class ItemContent implements Function3 {
    public final FocusManager state;
    public final SoftwareKeyboardController callback;
    public final MutableState expanded;
    public final MutableState enabled;
    public final Resources resources;

    public ItemContent(FocusManager state, SoftwareKeyboardController callback, MutableState expanded, MutableState enabled, Resources resources) {
        this.state = state;
        this.callback = callback;
        this.expanded = expanded;
        this.enabled = enabled;
        this.resources = resources;
    }

    @Override
    public final Object invoke(final Object item, final Object composer, final Object changed) {
        final LazyItemScope $this$item = (LazyItemScope) item;
        final Composer $composer = (Composer) composer;
        final int changedFlags = ((Number) changed).intValue();
        // A null item scope throws here, before any composition work happens.
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        // The body is skipped only when changed masked with 0x11 equals 16 and getSkipping() reports true.
        if ((changedFlags & 0x11) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        }
        else {
            $composer.startReplaceGroup(-1224400529);
            final FocusManager info = this.state;
            final boolean stateChanged = $composer.changedInstance(info);
            final SoftwareKeyboardController callback = this.callback;
            // Bitwise | instead of || makes both change checks run on every pass, which keeps the
            // composer's change tracking in step.
            final boolean anyChanged = stateChanged | $composer.changed(callback);
            Object remembered = $composer.rememberedValue();
            final MutableState expandedState = this.expanded;
            // expanded and enabled are not keys, so the remembered task keeps the state objects it
            // was first built with.
            if (anyChanged || remembered == Composer.Companion.getEmpty()) {
                final DispatchTask task = new DispatchTask(info, callback, expandedState, this.enabled, 12);
                $composer.updateRememberedValue(task);
                remembered = task;
            }
            final Function0 action = (Function0) remembered;
            $composer.endReplaceGroup();
            // rememberComposableLambda, under a fixed key, keeps one stable composable lambda
            // across recompositions and updates it with a new ButtonLabelContent that reads
            // resources and the same expanded state as the action.
            U.n_2.k(action, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), false, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(2056984794, true, new ButtonLabelContent(this.resources, expandedState, 2), $composer, 54), $composer, 805306416, 508);
        }
        return Unit.INSTANCE;
    }
}
