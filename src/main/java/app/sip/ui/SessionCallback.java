package app.sip.ui;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The click action of one text context-menu entry (kind 25, built by FlowLambda kind 5): runs the
 * item's onClick in the given menu session.
 */
public final class SessionCallback implements Function0 {
    public final int kind;
    public final Object item;
    public final Object session;

    public SessionCallback(int kind, Object item, Object session) {
        this.kind = kind;
        this.item = item;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        ((TextContextMenuItem) this.item).getOnClick().invoke((TextContextMenuSession) this.session);
        return Unit.INSTANCE;
    }
}
