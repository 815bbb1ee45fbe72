/*
 * Composite edit command: it applies each command of the array in order to the same buffer, so
 * later commands see the changes of earlier ones, and an empty array changes nothing.
 */
package app.text.edit;

import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditingBuffer;

public final class G_2 implements EditCommand {
    public final EditCommand[] a;

    public G_2(EditCommand[] a) {
        this.a = a;
    }

    @Override
    public final void applyTo(EditingBuffer event) {
        EditCommand[] handlers = this.a;
        for (EditCommand handler : handlers) {
            handler.applyTo(event);
        }
    }
}
