/*
 * TextContextMenuProvider that handles showTextContextMenu by running an AudioState block inside
 * coroutineScope. The block is built from the two captured MutableState values and the data
 * provider. coroutineScope returns only after that block and its child coroutines complete.
 */
package app.ui;

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider;
import androidx.compose.runtime.MutableState;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;

public final class StateCollectorAction
implements TextContextMenuProvider {
    public final MutableState state;
    public final MutableState result;

    public StateCollectorAction(MutableState state, MutableState result) {
        this.state = state;
        this.result = result;
    }

    @Override
    public final Object showTextContextMenu(TextContextMenuDataProvider scope, Continuation suspendLambda) {
        MutableState mutableState = this.result;
        Object object = CoroutineScopeKt.coroutineScope(new AudioState(this.state, scope, mutableState, null), suspendLambda);
        // A suspended result is passed up unchanged so the caller suspends as well; any completed
        // result is replaced by Unit.
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }
}
