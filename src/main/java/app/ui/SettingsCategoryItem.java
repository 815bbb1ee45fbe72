/*
 * Composable body that draws a centred symbol icon inside a square box whose side depends on two
 * flags. It emits the layout node by hand through the Composer. The icon is composed as the box's
 * only child. The node protocol order matters: startReusableNode, then createNode or useNode, then
 * the node's properties are set, the child is composed, and endNode closes the node.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

public final class SettingsCategoryItem implements Function2 {
    public final boolean compact;
    public final boolean expanded;
    public final CallControl content;

    public SettingsCategoryItem(boolean z, boolean z2, CallControl callControl) {
        this.compact = z;
        this.expanded = z2;
        this.content = callControl;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two bits of changedArg equal 2 and composer.getSkipping() holds, nothing is emitted
        // and only skipToGroupEnd() is called.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // compact takes priority over expanded. compact gives 32, expanded alone gives 40, and
            // neither gives 64, so both true still gives 32.
            float size = this.compact ? 32 : this.expanded ? 40 : 64;
            Modifier sizeModifier = x.p0_2.j(Modifier.Companion, size);
            // Centre alignment with propagateMinConstraints false places the 28-sized icon in the
            // middle of the larger box.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, sizeModifier);
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // getInserting holds while the node is first being inserted, so the node is created
            // only then. Later recompositions reuse the existing node through useNode.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            X.p_2.D(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            X.p_2.D(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            X.p_2.D(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            X.p_2.z(composer, N0.g_2.h);
            X.p_2.D(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // The icon's size modifier is fixed at 28 and does not follow the flags above.
            CallIcons.SymbolIcon(this.content.icon, null, x.p0_2.j(Modifier.Companion, 28), 0L, composer, 384, 10);
            // endNode closes the node opened by startReusableNode, and every non-skipping pass
            // needs both.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
