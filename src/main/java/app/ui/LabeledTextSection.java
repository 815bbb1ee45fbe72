/*
 * A composable body, run as a Function2 of composer and change mask, that emits one box node
 * filling its parent and shows header.message inside it through CallScreens.showMessage. The Rect
 * in modifier keys a remembered SwitchLambda, which is rebuilt only when the composer reports the
 * Rect changed. That lambda and padding then shape the message's modifier. Node work follows a
 * fixed order: start the reusable node, create or reuse it, write its properties, emit the child,
 * end the node.
 */
package app.ui;

import app.call.CallScreens;
import app.call.TransferEndPresentation;
import app.coroutine.SwitchLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.geometry.Rect;
import kotlin.jvm.functions.Function0;

public final class LabeledTextSection implements Function2 {
    public final TransferEndPresentation header;
    /**
     * Despite its name this is a geometry Rect. It is used only as the key and the input of the
     * remembered SwitchLambda.
     */
    public final Rect modifier;
    public final float padding;

    public LabeledTextSection(TransferEndPresentation header, Rect modifier, float padding) {
        this.header = header;
        this.modifier = modifier;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The body runs unless the mask's low two bits equal 2 and the composer allows skipping.
        // For example, 6 & 3 = 2 may skip, but 5 & 3 = 1 always runs.
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            Modifier boxModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            MeasurePolicy box = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // The composite key is a long, so it is folded to an int with Long.hashCode before it
            // is written to the node.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // A new node is created only while the composer is inserting. On later passes
            // useNode() takes the existing node at this slot, so the writes below update that
            // node.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            X.p_2.D(composer, box, ComposeUiNode.Companion.getSetMeasurePolicy());
            X.p_2.D(composer, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            X.p_2.D(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            X.p_2.z(composer, N0.g_2.h);
            X.p_2.D(composer, materialize, ComposeUiNode.Companion.getSetModifier());
            String text = this.header.message;
            // The replace group encloses only the remember block. It is closed before the message
            // is emitted, so the message is not inside that group.
            composer.startReplaceGroup(5004770);
            // A new SwitchLambda is built only when composer.changed(modifier) reports a change or the
            // stored value equals Composer.Companion.getEmpty(). Otherwise the stored instance is reused.
            boolean changed = composer.changed(this.modifier);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SwitchLambda(23, this.modifier);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 transform = (Function1) rememberedValue;
            composer.endReplaceGroup();
            // The message must be emitted after the node's properties are written and before
            // endNode(), so that it attaches as the box's child.
            CallScreens.showMessage(text, x.p0_2.n(x.b_2.r(transform), this.padding), composer, 0, 0);
            composer.endNode();
            return Unit.INSTANCE;
        }
        // On a skipped pass nothing is emitted, and the composer keeps the previous box and
        // message.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
