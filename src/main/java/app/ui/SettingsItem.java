/*
 * Draws the content of one lazy-list item. If a message is present, only that message is shown.
 * Otherwise it shows a full-width action row. The row is enabled only when not busy and when the
 * dialed number contains a digit. It carries a remembered semantics block built from showHint and
 * the resources, and a remembered ActionRunner that runs with the keyboard controller, the onCall
 * callback and the number. Its label is a remembered composable built from busy, label, resources
 * and showHint. The composer flags decide whether the body runs at all.
 */
package app.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import android.content.res.Resources;

import app.actions.ActionRunner;
import app.call.CallScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsItem implements Function3 {
    /**
     * When non-null, it takes precedence: the number, busy flag and action are ignored for that
     * composition.
     */
    public final String message;
    public final boolean busy;
    /**
     * Only read when message is null, and it must then be non-null while busy is false, because
     * its length is taken.
     */
    public final String number;
    public final boolean showHint;
    public final Resources resources;
    public final SoftwareKeyboardController controller;
    public final Function1 onCall;
    public final String label;

    public SettingsItem(String message, boolean busy, String number, boolean showHint, Resources resources, SoftwareKeyboardController controller, Function1 onCall, String label) {
        this.message = message;
        this.busy = busy;
        this.number = number;
        this.showHint = showHint;
        this.resources = resources;
        this.controller = controller;
        this.onCall = onCall;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(itemScope, "$this$item");
        // With bit 0 clear, bit 4 set and composer.getSkipping() true, the body is skipped and skipToGroupEnd() is called
        // instead of redrawing.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String text = this.message;
            // The two branches open replace groups with different keys, so switching between
            // message and action row replaces the group instead of reusing its slots.
            if (text != null) {
                composer.startReplaceGroup(713526058);
                CallScreens.showMessage(text, null, composer, 0, 2);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(644537102);
                String dialed = this.number;
                // The button is enabled only when not busy and the number contains a digit
                boolean hasDigit = false;
                if (!this.busy) {
                    // The scan stops at the first digit. For example, "+48 1" becomes enabled at
                    // '1', while "abc" or "" leaves hasDigit false. When busy is true the scan is
                    // skipped, so the row is disabled whatever the number holds.
                    int length = dialed.length();
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        } else if (Character.isDigit(dialed.charAt(i))) {
                            hasDigit = true;
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                boolean enabled = hasDigit;
                Modifier sizedModifier = x.p0_2.f(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 56, 0.0f, 2);
                composer.startReplaceGroup(-1633490746);
                // Both checks run because the OR does not short-circuit; each records its value in
                // the slot table even when the other has already changed.
                boolean semanticsChanged = composer.changed(this.showHint) | composer.changedInstance(this.resources);
                Object cachedSemantics = composer.rememberedValue();
                // The semantics are rebuilt only when showHint or resources change, or when the
                // slot holds Composer.Companion.getEmpty().
                if (semanticsChanged || cachedSemantics == Composer.Companion.getEmpty()) {
                    cachedSemantics = new ReceiveSemantics(this.showHint, this.resources, 2);
                    composer.updateRememberedValue(cachedSemantics);
                }
                Function1 semantics = (Function1) cachedSemantics;
                composer.endReplaceGroup();
                Modifier modifier = SemanticsModifierKt.semantics(sizedModifier, false, semantics);
                composer.startReplaceGroup(-1746271574);
                // The action is keyed on the controller, onCall and the dialed string, so typing a
                // different number always produces a new ActionRunner for the new text.
                boolean actionChanged = composer.changed(this.controller) | composer.changed(this.onCall) | composer.changed(dialed);
                Object cachedAction = composer.rememberedValue();
                if (actionChanged || cachedAction == Composer.Companion.getEmpty()) {
                    // The fourth argument, 15, is fixed for this call site and is passed to
                    // ActionRunner along with the three keyed values.
                    cachedAction = new ActionRunner(this.controller, this.onCall, dialed, 15);
                    composer.updateRememberedValue(cachedAction);
                }
                composer.endReplaceGroup();
                // The label lambda is remembered under a fixed key with tracking enabled. The same
                // composable instance is reused across recompositions while its captured values
                // are refreshed from this item.
                U.n_2.b((Function0) cachedAction, modifier, enabled, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(2144388862, true, new CallButtonLabel(this.busy, this.label, this.resources, this.showHint), composer, 54), composer, 805306368, 504);
                composer.endReplaceGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
