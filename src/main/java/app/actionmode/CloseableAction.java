package app.actionmode;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * kind 1 wraps the given CompletableDeferred and completes it through complete. The no-argument
 * form creates its own target with ChannelKt.Channel and closes it through B.
 */
public final class CloseableAction implements TextContextMenuSession {
    public final int kind;
    public final Object target;

    public CloseableAction(CompletableDeferred target) {
        this.kind = 1;
        this.target = target;
    }

    public CloseableAction() {
        this.kind = 0;
        this.target = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    }

    @Override
    public final void close() {
        switch (this.kind) {
            case 0:
                z2.e_2.B((kotlinx.coroutines.channels.SendChannel) this.target, Unit.INSTANCE);
                break;
            default:
                ((CompletableDeferred) this.target).complete(Unit.INSTANCE);
                break;
        }
    }
}
