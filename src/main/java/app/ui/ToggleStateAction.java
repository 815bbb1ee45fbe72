/*
 * Small click handlers over two shared state holders, chosen by variant. They flip or clear flags,
 * reset lists and then run a stored action, write fixed page names, or call CallStateKt.navigateTo
 * with a SettingsPage. The same two holders are read and written on every call.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.call.CallStateKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int variant;
    public final MutableState primary;
    public final MutableState secondary;

    public ToggleStateAction(MutableState primary, MutableState secondary, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MutableState state = this.primary;
                // primary must hold a non-null Boolean here; the cast and unboxing fail on
                // anything else. The flag is flipped before secondary is cleared to an empty
                // string.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                this.secondary.setValue("");
                return Unit.INSTANCE;
            case 1:
                // primary is set before the action stored in secondary runs, so that action
                // already sees the new value; secondary must hold a Function0.
                this.primary.setValue(CollectionsKt.emptyList());
                ((Function0) this.secondary.getValue()).invoke();
                return Unit.INSTANCE;
            case 2:
                // Variant 2 behaves exactly like variant 1: reset primary to an empty list, then
                // run the Function0 held in secondary.
                this.primary.setValue(CollectionsKt.emptyList());
                ((Function0) this.secondary.getValue()).invoke();
                return Unit.INSTANCE;
            case 3:
                // Variant 3 clears primary to null and sets secondary to false, so secondary must
                // accept a Boolean.
                this.primary.setValue(null);
                this.secondary.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.primary.setValue(null);
                this.secondary.setValue(null);
                return Unit.INSTANCE;
            case 5:
                // Variants 5 and 6 are identical: primary becomes false and secondary null.
                this.primary.setValue(Boolean.FALSE);
                this.secondary.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.primary.setValue(Boolean.FALSE);
                this.secondary.setValue(null);
                return Unit.INSTANCE;
            case 7:
                // secondary is cleared only when primary currently reads false; when primary is
                // true nothing changes. primary must hold a non-null Boolean.
                if (!((Boolean) this.primary.getValue()).booleanValue()) {
                    this.secondary.setValue(null);
                }
                return Unit.INSTANCE;
            case 8:
                // Variants 8 and 9 write page names as plain strings rather than SettingsPage
                // values; both set primary to "ABOUT" and differ only in secondary.
                this.primary.setValue("ABOUT");
                this.secondary.setValue("PRIVACY");
                return Unit.INSTANCE;
            case 9:
                this.primary.setValue("ABOUT");
                this.secondary.setValue("PROBLEM");
                return Unit.INSTANCE;
            case 10:
                // Variants 10 and 13 both navigate to ABOUT.
                CallStateKt.navigateTo(this.primary, this.secondary, SettingsPage.ABOUT);
                return Unit.INSTANCE;
            case 11:
                CallStateKt.navigateTo(this.primary, this.secondary, SettingsPage.PRIVACY);
                return Unit.INSTANCE;
            case 12:
                CallStateKt.navigateTo(this.primary, this.secondary, SettingsPage.SKIN);
                return Unit.INSTANCE;
            case 13:
                CallStateKt.navigateTo(this.primary, this.secondary, SettingsPage.ABOUT);
                return Unit.INSTANCE;
            default:
                // Every variant not matched above, including 11's twin PRIVACY target and any
                // negative value, navigates to PRIVACY.
                CallStateKt.navigateTo(this.primary, this.secondary, SettingsPage.PRIVACY);
                return Unit.INSTANCE;
        }
    }
}
