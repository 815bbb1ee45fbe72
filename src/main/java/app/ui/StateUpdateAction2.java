package app.ui;

import app.call.CallScreens;
import app.call.DirectoryEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kinds 0 and 1 run identical code on DirectoryEntry values. Any other kind reinterprets the
 * fields as k0 types, so field types must match the kind.
 */
public final class StateUpdateAction2 implements Function0 {

    public final int kind;
    public final Object source;
    public final Object target;
    public final Object nameState;
    public final Object valueState;
    public final Object resultState;
    public final Object reloadState;

    public StateUpdateAction2(Object source, Object target, Object nameState, Object valueState, Object resultState,
                              Object reloadState, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.nameState = nameState;
        this.valueState = valueState;
        this.resultState = resultState;
        this.reloadState = reloadState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                DirectoryEntry item = (DirectoryEntry) source;
                X.Y_2 phoneNumber = (X.Y_2) target;
                X.Y_2 nameState = (X.Y_2) this.nameState;
                X.Y_2 numberState = (X.Y_2) valueState;
                X.Y_2 resultState = (X.Y_2) this.resultState;
                X.Y_2 reloadState = (X.Y_2) this.reloadState;
                // The phone number is written to both target and valueState.
                phoneNumber.setValue(item.phoneNumber);
                nameState.setValue(item.displayName);
                numberState.setValue(item.phoneNumber);
                // The previous result is cleared before the reload flag is raised.
                resultState.setValue(null);
                CallScreens.setBooleanState(reloadState, true);
                break;
            case 1:
                item = (DirectoryEntry) source;
                phoneNumber = (X.Y_2) target;
                nameState = (X.Y_2) this.nameState;
                numberState = (X.Y_2) valueState;
                resultState = (X.Y_2) this.resultState;
                reloadState = (X.Y_2) this.reloadState;
                phoneNumber.setValue(item.phoneNumber);
                nameState.setValue(item.displayName);
                numberState.setValue(item.phoneNumber);
                resultState.setValue(null);
                CallScreens.setBooleanState(reloadState, true);
                break;
            default:
                k0.b_2 tracker = (k0.b_2) source;
                k0.i_2 scope = (k0.i_2) target;
                k0.e_2 key = (k0.e_2) this.nameState;
                String owner = (String) this.valueState;
                Object[] arguments = (Object[]) this.reloadState;
                // key is compared by identity, while owner is compared with Intrinsics.areEqual.
                boolean changed = false;
                if (tracker.e != key) {
                    tracker.e = key;
                    changed = true;
                }
                if (!Intrinsics.areEqual(tracker.f, owner)) {
                    tracker.f = owner;
                    changed = true;
                }
                // d, g and h are overwritten on every call, whether or not anything changed.
                tracker.d = scope;
                tracker.g = this.resultState;
                tracker.h = arguments;
                // Re-register the entry only when the key or owner changed
                A.k0_2 monitor = tracker.i;
                // A null monitor skips re-registration even when changed is true. Otherwise I()
                // runs on the old monitor, the field is nulled, and then a() runs.
                if (monitor != null && changed) {
                    monitor.I();
                    tracker.i = null;
                    tracker.a();
                }
        }
        return Unit.INSTANCE;
    }
}
