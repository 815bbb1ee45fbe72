package app.text.edit;

import android.content.ClipData;
import android.view.DragEvent;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.draganddrop.DragAndDropTarget;
import androidx.compose.ui.draganddrop.DragAndDrop_androidKt;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior;

/**
 * Drop target. Apart from onDrop and onMoved, the callbacks only forward the event to their l0_2 delegates,
 * and onStarted does nothing.
 */
public final class B0_2 implements DragAndDropTarget {
    public final l0_2 d;
    public final B2.C_2 e;
    public final l0_2 f;
    public final l0_2 g;
    public final l0_2 h;
    public final l0_2 i;

    public B0_2(l0_2 d, B2.C_2 e, l0_2 f, l0_2 g, l0_2 h, l0_2 i) {
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    public final void onEntered(DragAndDropEvent event) {
        f.i(event);
    }

    @Override
    public final boolean onDrop(DragAndDropEvent event) {
        // d is notified before the clip is read.
        d.i(event);
        DragEvent dragEvent = DragAndDrop_androidKt.toAndroidDragEvent(event);
        ClipData clipData = dragEvent.getClipData();
        dragEvent.getClipDescription();
        A0_2 node = (A0_2) this.e.e;
        node.d1();
        node.v.d();
        // Once any item has non-null text, hasText stays 1. Items [null, "a", null] give 1.
        int itemCount = clipData.getItemCount();
        int hasText = 0;
        for (int index = 0; index < itemCount; index++) {
            if (hasText == 0 && clipData.getItemAt(index).getText() == null) {
                hasText = 0;
            } else {
                hasText = 1;
            }
        }
        String droppedText;
        if (hasText != 0) {
            // Join the text of all clip items, one per line
            StringBuilder builder = new StringBuilder();
            int count = clipData.getItemCount();
            int appended = 0;
            for (int index = 0; index < count; index++) {
                CharSequence text = clipData.getItemAt(index).getText();
                if (text != null) {
                    // A newline goes only between appended texts, so null items add no blank
                    // lines: ["a", null, "b"] gives "a\nb".
                    if (appended != 0) {
                        builder.append("\n");
                    }
                    builder.append(text);
                    appended = 1;
                }
            }
            droppedText = builder.toString();
        } else {
            droppedText = null;
        }
        s.a_2.a(node);
        if (droppedText != null) {
            // Text is inserted only when some item had text, yet the drop is still reported as
            // handled.
            node.t.replaceSelectedText(droppedText, false, TextFieldEditUndoBehavior.MergeIfPossible, true);
        }
        return true;
    }

    @Override
    public final void onStarted(DragAndDropEvent event) {}

    @Override
    public final void onExited(DragAndDropEvent event) {
        h.i(event);
    }

    @Override
    public final void onEnded(DragAndDropEvent event) {
        i.i(event);
    }

    @Override
    public final void onMoved(DragAndDropEvent event) {
        DragEvent dragEvent = DragAndDrop_androidKt.toAndroidDragEvent(event);
        float x = dragEvent.getX();
        float y = dragEvent.getY();
        // Pack x and y into a single offset value
        long position = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
        A0_2 node = g.e;
        L0.w_2 coordinates = node.u.b();
        if (coordinates != null && coordinates.S()) {
            // The position is converted only when coordinates exist and S() is true. Otherwise the
            // raw event position is used.
            position = coordinates.g(position);
        }
        int offset = node.u.d(position, true);
        // A negative offset leaves the selection unchanged. Otherwise the range built has equal
        // start and end.
        if (offset >= 0) {
            node.t.m(TextRangeKt.TextRange(offset, offset));
        }
        // This runs even when the offset was negative.
        node.v.A(E.n0_2.Cursor, position);
    }
}
