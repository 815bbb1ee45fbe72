/*
 * A composable body that takes a boolean, reads title and checked from their states, and passes
 * each value with a remembered ValueSetter for that state to CallScreens.accountNameField. Two
 * derived flags are also passed: enabled or readOnly, and a visibility flag built from the boolean
 * argument, badge and hidden. Reading the states during composition ties this body to their later
 * changes.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.call.CallScreens;
import app.sip.ui.ValueSetter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Draws the account name field from the four states. The first argument of invoke is a boolean.
 */
public final class StateToggleContent implements Function3 {
    public final MutableState checked;
    /**
     * Read only for the visibility flag, where a true badge matters only when hidden is also true.
     */
    public final MutableState badge;
    public final boolean enabled;
    public final boolean hidden;
    public final boolean readOnly;
    public final MutableState title;

    public StateToggleContent(MutableState mutableState, MutableState mutableState2, boolean z, boolean z2, boolean z3, MutableState mutableState3) {
        this.title = mutableState;
        this.checked = mutableState2;
        this.enabled = z;
        this.readOnly = z2;
        this.hidden = z3;
        this.badge = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        Composer composer3 = (Composer) obj2;
        int iIntValue = ((Number) obj3).intValue();
        // Bits 1 and 2 of iIntValue belong to the boolean argument. Drawing is skipped only for 18
        // under mask 19 together with composer3.getSkipping().
        if ((iIntValue & 6) == 0) {
            iIntValue |= composer3.changed(zBooleanValue) ? 4 : 2;
        }
        if ((iIntValue & 19) == 18 && composer3.getSkipping()) {
            composer3.skipToGroupEnd();
        } else {
            MutableState mutableState = this.title;
            String str = (String) mutableState.getValue();
            composer3.startReplaceGroup(5004770);
            // The state object itself is compared, not its current value, so a change to the value
            // alone does not rebuild the setter.
            boolean zChanged = composer3.changed(mutableState);
            Object rememberedValue = composer3.rememberedValue();
            Object emptyComposerValue = Composer.Companion.getEmpty();
            if (zChanged || rememberedValue == emptyComposerValue) {
                rememberedValue = new ValueSetter(mutableState, 21);
                composer3.updateRememberedValue(rememberedValue);
            }
            Function1 transform = (Function1) rememberedValue;
            composer3.endReplaceGroup();
            MutableState mutableState2 = this.checked;
            boolean zBooleanValue2 = ((Boolean) mutableState2.getValue()).booleanValue();
            composer3.startReplaceGroup(5004770);
            // Same rule as for title: keyed on the checked state object, not on its boolean value.
            boolean zChanged2 = composer3.changed(mutableState2);
            Object rememberedValue2 = composer3.rememberedValue();
            if (zChanged2 || rememberedValue2 == emptyComposerValue) {
                rememberedValue2 = new ValueSetter(mutableState2, 22);
                composer3.updateRememberedValue(rememberedValue2);
            }
            Function1 transform2 = (Function1) rememberedValue2;
            composer3.endReplaceGroup();
            boolean z = this.enabled;
            // The fifth argument is true if enabled or readOnly is. The sixth is false whenever
            // zBooleanValue is false; with zBooleanValue true, it is false only when badge holds
            // true and hidden is true. Example: true, badge true, hidden false gives true.
            CallScreens.accountNameField(str, transform, zBooleanValue2, transform2, z || this.readOnly, zBooleanValue && (!((Boolean) this.badge.getValue()).booleanValue() || !this.hidden), composer3, 0);
        }
        return Unit.INSTANCE;
    }
}
