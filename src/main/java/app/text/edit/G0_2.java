package app.text.edit;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;
import androidx.compose.ui.text.TextStyle;

/**
 * create() creates a node and update() updates an existing one. equals and hashCode both cover d, e, f, g
 * and h.
 */
public final class G0_2 extends ModifierNodeElement {
    public final I0_2 d;
    public final TransformedTextFieldState e;
    public final TextStyle f;
    public final boolean g;
    public final E.y0_2 h;

    public G0_2(I0_2 d, TransformedTextFieldState e, TextStyle f, boolean g, E.y0_2 h) {
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    public final Modifier.Node create() {
        boolean singleLine = this.g;
        E.y0_2 options = this.h;
        I0_2 layoutState = d;
        TransformedTextFieldState textFieldState = e;
        TextStyle textStyle = f;
        return new H0_2(layoutState, textFieldState, textStyle, singleLine, options);
    }

    @Override
    public final void update(Modifier.Node node) {
        H0_2 layoutNode = (H0_2) node;
        I0_2 previous = layoutNode.t;
        I0_2 current = d;
        layoutNode.t = current;
        boolean singleLine = this.g;
        layoutNode.u = singleLine;
        // softWrap is the inverse of singleLine here.
        boolean softWrap = !singleLine;
        F0_2 inputsHolder = current.a;
        // Only keyboard type 4 counts as phone.
        boolean isKeyboardTypePhone = h.c == 4;
        TransformedTextFieldState textFieldState = e;
        TextStyle textStyle = f;
        NonMeasureInputs inputs = new NonMeasureInputs(textFieldState, textStyle, singleLine, softWrap, isKeyboardTypePhone);
        // A new NonMeasureInputs is set on every update, even when nothing changed.
        inputsHolder.d.setValue(inputs);
        // The request node moves only when the layout state object changes. It leaves the old
        // holder before joining the new one, null holders are skipped, and then r is updated.
        if (!Intrinsics.areEqual(previous, current)) {
            B.f_2 requestNode = layoutNode.v;
            B.d_2 nextHolder = current.g;
            B.d_2 currentHolder = requestNode.r;
            if (currentHolder != null) {
                currentHolder.a.j(requestNode);
            }
            if (nextHolder != null) {
                nextHolder.a.b(requestNode);
            }
            requestNode.r = nextHolder;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof G0_2) {
                G0_2 element = (G0_2) other;
                boolean otherSingleLine = element.g;
                if (this.g == otherSingleLine && Intrinsics.areEqual(d, element.d) && Intrinsics.areEqual(e, element.e)
                        && Intrinsics.areEqual(f, element.f) && h.equals(element.h)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode calls d, e and h directly, so they must be non-null, while equals compares d, e
        // and f null-tolerantly.
        int result = Boolean.hashCode(g) * 31;
        int result1 = (d.hashCode() + result) * 31;
        int result2 = (e.hashCode() + result1) * 31;
        int result3 = ColumnLayoutHelper.hashObject(f, result2, 961);
        return h.hashCode() + result3;
    }
}
