/*
 * Zero-argument callback that packs three unrelated deferred actions into one type. The
 * constructor used fixes the mode and decides what the loosely typed source, value and target
 * fields hold, and invoke casts them back to match. Mode 0 applies a settings transform through a
 * call manager and reports success or failure. Mode 1 runs a callback and then feeds the character
 * '0' to handleCharInput, and mode 2 builds a SheetState.
 */
package app.ui;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import app.call.CallManager;
import app.call.CallStateKt;
import app.call.SettingsTransform;
import app.call.SipEvent;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.SheetValue;

public final class DeferredActionRunner implements Function0 {

    /**
     * Set only by the constructors: 1 for the View overload, 0 for the MutableState overload and 2
     * for the SheetValue overload. invoke relies on it to cast the other fields.
     */
    public final int mode;

    public final Function0 onSuccess;

    public final Object source;

    public final boolean flag;

    public final Object value;

    public final Object target;

    public DeferredActionRunner(Function0 onSuccess, Function2 source, boolean flag, View value, ToneController target) {
        this.mode = 1;
        this.onSuccess = onSuccess;
        this.source = source;
        this.flag = flag;
        this.value = value;
        this.target = target;
    }

    public DeferredActionRunner(boolean flag, SipEvent source, String value, Function0 onSuccess, MutableState target) {
        this.mode = 0;
        this.flag = flag;
        this.source = source;
        this.value = value;
        this.onSuccess = onSuccess;
        this.target = target;
    }

    public DeferredActionRunner(boolean flag, Function0 onSuccess, Function0 source, SheetValue value, Function1 target) {
        this.mode = 2;
        this.flag = flag;
        this.onSuccess = onSuccess;
        this.source = source;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int index = this.mode;
        switch (index) {
            case 0: {
                // The source was stored as a SipEvent but must be a CallManager at run time, or
                // this cast throws.
                CallManager manager = (CallManager) this.source;
                String value = (String) this.value;
                MutableState target = (MutableState) this.target;
                // flag selects transform kind 3, otherwise kind 2, both built with the same
                // string. A true result runs onSuccess; a false one sets target to TRUE instead.
                if (this.flag ? manager.applyUpdate(new SettingsTransform(3, value)) : manager.applyUpdate(new SettingsTransform(2, value))) {
                    this.onSuccess.invoke();
                } else {
                    target.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 1:
                // onSuccess runs before the character is handled, so its effects are already in
                // place when handleCharInput receives the '0'.
                this.onSuccess.invoke();
                CallStateKt.handleCharInput((Function2) this.source, this.flag, (View) this.value, (ToneController) this.target, '0');
                return Unit.INSTANCE;
            default: {
                Function0 source = (Function0) this.source;
                SheetValue value = (SheetValue) this.value;
                Function1 target = (Function1) this.target;
                // This mode has no side effects and returns a new SheetState instead of Unit.
                return new SheetState(this.flag, this.onSuccess, source, value, target, false);
            }
        }
    }
}
