package app.text.edit;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.internal.TextFieldTextLayoutModifierNode;
import androidx.compose.foundation.text.input.internal.TextLayoutState;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;
import androidx.compose.ui.text.TextStyle;

/**
 * create() creates a node and update() updates an existing one. equals and hashCode both cover d, e, f, g
 * and h.
 */
public final class G0_2 extends ModifierNodeElement {
    public final TextLayoutState d;
    public final TransformedTextFieldState e;
    public final TextStyle f;
    public final boolean g;
    public final KeyboardOptions h;

    public G0_2(TextLayoutState d, TransformedTextFieldState e, TextStyle f, boolean g, KeyboardOptions h) {
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    public final Modifier.Node create() {
        boolean singleLine = this.g;
        KeyboardOptions options = this.h;
        TextLayoutState layoutState = d;
        TransformedTextFieldState textFieldState = e;
        TextStyle textStyle = f;
        return new TextFieldTextLayoutModifierNode(layoutState, textFieldState, textStyle, singleLine, null, options);
    }

    @Override
    public final void update(Modifier.Node node) {
        TextFieldTextLayoutModifierNode layoutNode = (TextFieldTextLayoutModifierNode) node;
        TextLayoutState current = d;
        boolean singleLine = this.g;
        TransformedTextFieldState textFieldState = e;
        TextStyle textStyle = f;
        // The node keeps its layout state and singleLine in private fields, so its own updateNode
        // makes the change: it stores both, sets new non-measure inputs on the layout state on
        // every update (softWrap is the inverse of singleLine; only keyboard type Phone counts as
        // phone), and moves its bring-into-view request node to the new state's requester only
        // when the layout state object changed. No onTextLayout callback is passed here.
        layoutNode.updateNode(current, textFieldState, textStyle, singleLine, null, h);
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
