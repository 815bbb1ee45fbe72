package app.text.edit;

import android.content.ClipData;
import android.view.DragEvent;

/**
 * Drop target. Apart from W and s0, the callbacks only forward the event to their l0_2 delegates,
 * and Z does nothing.
 */
public final class B0_2 implements q0.h_2 {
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
    public final void N(q0.c_2 event) {
        f.i(event);
    }

    @Override
    public final boolean W(q0.c_2 event) {
        // d is notified before the clip is read.
        d.i(event);
        DragEvent dragEvent = event.a;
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
            M0_2.k(node.t, droppedText, false, 14);
        }
        return true;
    }

    @Override
    public final void Z(q0.c_2 event) {}

    @Override
    public final void n(q0.c_2 event) {
        h.i(event);
    }

    @Override
    public final void o0(q0.c_2 event) {
        i.i(event);
    }

    @Override
    public final void s0(q0.c_2 event) {
        DragEvent dragEvent = event.a;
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
            node.t.m(Y0.F_2.b(offset, offset));
        }
        // This runs even when the offset was negative.
        node.v.A(E.n0_2.Cursor, position);
    }
}
