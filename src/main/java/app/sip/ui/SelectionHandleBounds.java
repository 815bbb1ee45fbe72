package app.sip.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind 0 wrapped the controller in a disposable, kind 1 reset it, and any other kind turned focus
 * event data into the selection's bounding rectangle; those library branches were dropped.
 */
public final class SelectionHandleBounds implements Function1 {
    public final int kind;
    public final Object state;

    public SelectionHandleBounds(Object selectionController, int i) {
        this.kind = i;
        this.state = selectionController;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind was library selection-handle code that nothing in the app constructs; those
        // branches were dropped, so no branch is left.
        return Unit.INSTANCE;
    }
}
