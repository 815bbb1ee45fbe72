package app.sip.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * One pointer-input handler shared by several gesture sites. caseIndex picks the branch, and
 * target holds the object that branch casts and uses. A target of the wrong type for its case
 * fails with ClassCastException only when the handler is first invoked, not at construction.
 */
public final class PointerEventDispatcher implements PointerInputEventHandler {
    public final int caseIndex;
    public final Object target;

    public PointerEventDispatcher(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // Every case of this handler was library gesture code that nothing in the app constructs;
        // those branches were dropped, so no branch is left.
        return Unit.INSTANCE;
    }
}
