/*
 * Adapts CallStateKt.StatusScreen to a (Composer, Int) content lambda. The constructor captures
 * the status snapshot, fourteen callbacks and two flags. invoke forwards them in the same order,
 * together with the composer and a freshly computed changed value, then returns Unit.
 */
package app.ui;

import app.call.CallStateKt;
import app.call.StatusSnapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenContent3 implements Function2 {
    public final StatusSnapshot formState;
    public final Function0 onBack2;
    public final Function0 onNext2;
    public final Function0 onSkip2;
    public final Function0 onHelp2;
    public final Function0 titleState2;
    public final Function0 subtitleState;
    public final Function0 actionState;
    public final Function0 errorState;
    public final Function0 loadingState;
    public final Function0 onEdit;
    public final Function0 onOpenSettings;
    public final boolean isCompleted;
    public final boolean missingPermissions;
    public final Function0 onRequestPermissions;

    /**
     * isCompleted and missingPermissions are plain booleans fixed at construction, so a different
     * value needs a new ScreenContent3.
     */
    public ScreenContent3(StatusSnapshot formState, Function0 onBack2, Function0 onNext2, Function0 onSkip2, Function0 onHelp2, Function0 titleState2, Function0 subtitleState, Function0 actionState, Function0 errorState, Function0 loadingState, Function0 onEdit, Function0 onOpenSettings, boolean isCompleted, boolean missingPermissions, Function0 onRequestPermissions, int i) {
        this.formState = formState;
        this.onBack2 = onBack2;
        this.onNext2 = onNext2;
        this.onSkip2 = onSkip2;
        this.onHelp2 = onHelp2;
        this.titleState2 = titleState2;
        this.subtitleState = subtitleState;
        this.actionState = actionState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.onEdit = onEdit;
        this.onOpenSettings = onOpenSettings;
        this.isCompleted = isCompleted;
        this.missingPermissions = missingPermissions;
        this.onRequestPermissions = onRequestPermissions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer. The second is only checked to be a non-null
        // Integer, and its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // A fixed value from updateChangedFlags(1) is passed in place of the incoming change bits, so every call is
        // treated the same way.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // The title callback is passed in the sixth position, between onHelp2 and subtitleState.
        Function0 action = this.titleState2;
        // The trailing 0 is passed to StatusScreen as it stands.
        CallStateKt.StatusScreen(this.formState, this.onBack2, this.onNext2, this.onSkip2, this.onHelp2, action, this.subtitleState, this.actionState, this.errorState, this.loadingState, this.onEdit, this.onOpenSettings, this.isCompleted, this.missingPermissions, this.onRequestPermissions, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
