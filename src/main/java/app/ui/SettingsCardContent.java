package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.CallScreens;

import android.content.res.Resources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * The kind value picks the body. Kind 0 draws a titled flow-row entry with a status line and a
 * button. Kind 1 hands its fields to a kind-0 ToolbarContent. Any other kind draws a card with
 * texts and two buttons. The label field holds a String or null for kinds 0 and 1, and a Function0
 * for the card.
 */
public final class SettingsCardContent implements Function3 {
    public final int kind;
    public final Resources resources;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 action;
    public final Object label;

    /**
     * This constructor fixes kind at 2 and stores secondaryAction in label. Only instances built
     * here may reach the default branch's Function0 cast.
     */
    public SettingsCardContent(Resources resources, boolean enabled, boolean selected, Function0 action, Function0 secondaryAction) {
        this.kind = 2;
        this.resources = resources;
        this.enabled = enabled;
        this.selected = selected;
        this.action = action;
        this.label = secondaryAction;
    }

    /**
     * label must be a String or null here. If kind is anything other than 0 or 1 and label is
     * non-null, the Function0 cast in the default branch throws ClassCastException.
     */
    public SettingsCardContent(Function0 action, String label, Resources resources, boolean enabled, boolean selected, int kind) {
        this.kind = kind;
        this.action = action;
        this.label = label;
        this.resources = resources;
        this.enabled = enabled;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                androidx.compose.foundation.layout.FlowRowScope flowRowScope = (androidx.compose.foundation.layout.FlowRowScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(flowRowScope, "$this$FlowRow");
                // When bits 1 and 2 are both clear, the scope's state is filled in: 4 if
                // composer.changed(flowRowScope) is true, otherwise 2.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(flowRowScope) ? 4 : 2;
                }
                // Mask 19 covers bits 0, 1 and 4. The body is skipped only when they read exactly
                // 18, for example 16 | 2, and composer.getSkipping() is true.
                if ((intValue & 19) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                Modifier weightedModifier = x.p0_2.p(flowRowScope.weight(Modifier.Companion, 1.0f, true), 140, 0.0f, 2);
                String title = (String) this.label;
                MeasurePolicy rowMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier modifier = ComposedModifierKt.materializeModifier(composer, weightedModifier);
                ComposeUiNode.Companion.getClass();
                Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                // Exactly one of createNode(nodeFactory) or useNode() runs, then the five X.p_2 calls follow in
                // this order. startReusableNode() here stays paired with the endNode() after the two texts.
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                X.p_2.D(composer, rowMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                X.p_2.D(composer, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                X.p_2.D(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                X.p_2.z(composer, N0.g_2.h);
                X.p_2.D(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                Resources resources = this.resources;
                // A null label falls back to a resource string, so kind 0 never shows a missing
                // title.
                if (title == null) {
                    title = resources.getString(2131362180);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                }
                ProvidableCompositionLocal<Typography> typography = TypographyKt.getLocalTypography();
                U.Z2.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typography)).getTitleMedium(), composer, 0, 0, 131070);
                // enabled takes precedence: selected only chooses between the other two strings
                // when enabled is false.
                String string = this.enabled ? resources.getString(2131362447) : this.selected ? resources.getString(2131362169) : resources.getString(2131362170);
                Intrinsics.checkNotNull(string);
                U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typography)).getBodyMedium(), composer, 0, 0, 131070);
                composer.endNode();
                ComposableLambda composable = ComposableLambdaKt.rememberComposableLambda(-1167647255, true, new ServiceProfile(resources, 25), composer, 54);
                U.n_2.m(this.action, null, false, null, null, null, composable, composer, 805306368, 510);
                return Unit.INSTANCE;
            case 1:
                LazyItemScope itemScope = (LazyItemScope) scope;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // Mask 17 tests bits 0 and 4. The body is skipped only when they read exactly 16
                // and composer2.getSkipping() is true.
                if ((intValue2 & 17) != 16 || !composer2.getSkipping()) {
                    long color = U.O_2.h((ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme()));
                    CornerBasedShape shape = ((Shapes) composer2.consume(ShapesKt.getLocalShapes())).getMedium();
                    // The ToolbarContent built here creates a kind-0 SettingsCardContent from
                    // these same five values, so kind 1 ends up drawing the kind 0 body.
                    U.P2.a(null, shape, color, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(1160059659, true, new ToolbarContent(this.action, (String) this.label, this.resources, this.enabled, this.selected), composer2, 54), composer2, 12582912, 121);
                    return Unit.INSTANCE;
                }
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                ColumnScope cardScope = (ColumnScope) scope;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                if ((intValue3 & 17) != 16 || !composer3.getSkipping()) {
                    Modifier paddedModifier = x.b_2.u(Modifier.Companion, 12);
                    Arrangement.HorizontalOrVertical spacing = x.g_2.h(8);
                    // This cast holds only for instances from the five-argument constructor.
                    Function0 secondaryAction = (Function0) this.label;
                    MeasurePolicy rowMeasurePolicy2 = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), composer3, 6);
                    int hashCode2 = Long.hashCode(composer3.getCompositeKeyHashCode());
                    CompositionLocalMap currentCompositionLocalMap2 = composer3.getCurrentCompositionLocalMap();
                    Modifier modifier2 = ComposedModifierKt.materializeModifier(composer3, paddedModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0<ComposeUiNode> nodeFactory2 = ComposeUiNode.Companion.getConstructor();
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(nodeFactory2);
                    } else {
                        composer3.useNode();
                    }
                    X.p_2.D(composer3, rowMeasurePolicy2, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer3, currentCompositionLocalMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D(composer3, hashCode2, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    X.p_2.z(composer3, N0.g_2.h);
                    X.p_2.D(composer3, modifier2, ComposeUiNode.Companion.getSetModifier());
                    Resources resources2 = this.resources;
                    String string2 = resources2.getString(2131361972);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    U.Z2.b(string2, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer3.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer3, 0, 0, 131070);
                    boolean isEnabled = this.enabled;
                    String string3 = isEnabled ? resources2.getString(2131361854) : resources2.getString(2131361855);
                    Intrinsics.checkNotNull(string3);
                    U.Z2.b(string3, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 262142);
                    boolean isSelected = this.selected;
                    String string4 = isSelected ? resources2.getString(2131361856) : resources2.getString(2131361857);
                    Intrinsics.checkNotNull(string4);
                    U.Z2.b(string4, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 262142);
                    String string5 = resources2.getString(2131361973);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    CallScreens.showLabel(string5, composer3, 0);
                    // startReplaceGroup() and the endReplaceGroup() after the if block run whether or not the first button
                    // is emitted, which keeps the pair balanced.
                    composer3.startReplaceGroup(676297189);
                    // The first button is shown only while one of the two flags is still off
                    if (!isEnabled || !isSelected) {
                        Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        ComposableLambda composable2 = ComposableLambdaKt.rememberComposableLambda(1752938018, true, new ResourceSubtitle(resources2, 7), composer3, 54);
                        U.n_2.k(this.action, fillWidth, false, null, null, null, null, composable2, composer3, 805306416, 508);
                    }
                    composer3.endReplaceGroup();
                    // The second button is always shown and runs secondaryAction. The final
                    // endNode() matches the startReusableNode() above.
                    U.n_2.k(secondaryAction, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), false, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(2106010247, true, new ResourceSubtitle(resources2, 8), composer3, 54), composer3, 805306416, 508);
                    composer3.endNode();
                    return Unit.INSTANCE;
                }
                composer3.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
