/*
 * Copies one DirectoryEntry into an editor's state holders when invoked. The entry's phone number
 * goes into target and valueState, and its display name into nameState. resultState is then
 * cleared to null, and reloadState is set to true through CallScreens.setBooleanState. Kinds 0 and
 * 1 perform the same writes; any other kind writes nothing and still returns Unit.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.Saver;

import app.call.CallScreens;
import app.call.DirectoryEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class StateUpdateAction2 implements Function0 {

    /**
     * Only 0 and 1 have a branch, and both cast the fields the same way.
     */
    public final int kind;
    /**
     * The fields are Object-typed and cast inside invoke(). source must therefore be a
     * DirectoryEntry and the other five must be MutableState instances, or the call throws
     * ClassCastException.
     */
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
                // The order of writes is the same in both branches: number, name, number again,
                // then the result, then the reload flag.
                DirectoryEntry item = (DirectoryEntry) source;
                MutableState phoneNumber = (MutableState) target;
                MutableState nameState = (MutableState) this.nameState;
                MutableState numberState = (MutableState) valueState;
                MutableState resultState = (MutableState) this.resultState;
                MutableState reloadState = (MutableState) this.reloadState;
                phoneNumber.setValue(item.phoneNumber);
                nameState.setValue(item.displayName);
                numberState.setValue(item.phoneNumber);
                // Writing null drops whatever result the holder carried before this call.
                resultState.setValue(null);
                // Set last, after the three value holders have been written and the result
                // cleared.
                CallScreens.setBooleanState(reloadState, true);
                break;
            case 1:
                item = (DirectoryEntry) source;
                phoneNumber = (MutableState) target;
                nameState = (MutableState) this.nameState;
                numberState = (MutableState) valueState;
                resultState = (MutableState) this.resultState;
                reloadState = (MutableState) this.reloadState;
                phoneNumber.setValue(item.phoneNumber);
                nameState.setValue(item.displayName);
                numberState.setValue(item.phoneNumber);
                resultState.setValue(null);
                CallScreens.setBooleanState(reloadState, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
