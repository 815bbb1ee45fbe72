/*
 * Draws a full-width column whose first child is a row and whose optional second child is a status
 * box. The row holds a call given the action, the LambdaHolder lambda and a semantics transform
 * keyed on str2, followed by str drawn in the theme's titleLarge style. The status box appears
 * only when ScaffoldLocal supplies a status whose tone is not GREEN, and CallStateKt.showStatus
 * draws it. ScaffoldContent uses the Compose calling convention: a Composer and two int masks
 * follow the four real arguments, and it registers itself so Compose can restart it alone. Each
 * layout node is opened with startReusableNode, created or reused, configured, and closed with
 * endNode in nesting order.
 */
package app.ui;

import app.call.CallStateKt;
import app.call.SettingsTransform;
import app.ui.semantics.SemanticsLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.SizeKt;

public abstract class AppScaffold {

    /**
     * Static local with a null default, read by ScaffoldContent, so the status box is not drawn
     * without a provider. Because it is static, changing the provided value recomposes everything
     * under the provider rather than only its readers.
     */
    public static final ProvidableCompositionLocal ScaffoldLocal = new StaticProvidableCompositionLocal(() -> null);

    /**
     * i carries two changed bits per argument and is passed back unchanged on restart. In i2, bit
     * 8 marks z as defaulted, which makes it true.
     */
    public static final void ScaffoldContent(String str, Function0 action, String str2, boolean z, Composer composer, int i, int i2) {
        int i3;
        Object rememberedValue;
        Intrinsics.checkNotNullParameter(action, "onBack");
        composer.startRestartGroup(-468989194);
        // Each argument owns a two-bit slot in i (6, 48, 384, 3072). When the caller left a slot
        // at zero, the composer is asked, and the upper bit (4, 32, 256, 2048) is set for changed
        // and the lower bit (2, 16, 128, 1024) for unchanged.
        if ((i & 6) == 0) {
            i3 = (composer.changed(str) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            // changedInstance compares the lambda by identity, so a new but equivalent lambda
            // counts as changed.
            i3 |= composer.changedInstance(action) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composer.changed(str2) ? 256 : 128;
        }
        int i4 = i2 & 8;
        // A defaulted z gets 3072 in its slot. Only its 1024 bit lies inside the skip mask, so a
        // defaulted z never blocks skipping.
        if (i4 != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= composer.changed(z) ? 2048 : 1024;
        }
        // 1171 is the lower bit of all four pairs (2, 16, 128, 1024) plus bit 0. The body is
        // skipped only when all four hold their lower value, bit 0 is clear and composer.getSkipping() also
        // holds.
        if ((i3 & 1171) == 1170 && composer.getSkipping()) {
            // Example: if only str2 changed, its slot holds 256 instead of 128, so i3 & 1171 is
            // 1042 and the body runs.
            composer.skipToGroupEnd();
        } else {
            // Defaulting happens only on the run path, before z is read by the calls below.
            if (i4 != 0) {
                z = true;
            }
            // The outer column fills the width. Its node is created on first insertion or reused
            // afterwards, then gets its measure policy, composition locals, composite key hash and
            // modifier through the ComposeUiNode setters fetched here, which the inner nodes
            // reuse.
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            MeasurePolicy rowColumnLayout = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int i5 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            Modifier modifierComposedModifier = ComposedModifierKt.materializeModifier(composer, fillWidth);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 nodeSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
            X.p_2.D(composer, rowColumnLayout, nodeSetter);
            Function2 nodeSetter2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            X.p_2.D(composer, compositionLocalMapCurrentCompositionLocalScope, nodeSetter2);
            Integer compositeKey = i5;
            Function2 nodeSetter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            X.p_2.D(composer, compositeKey, nodeSetter3);
            Function1 nodeUpdater = N0.g_2.h;
            X.p_2.z(composer, nodeUpdater);
            Function2 nodeSetter4 = ComposeUiNode.Companion.getSetModifier();
            X.p_2.D(composer, modifierComposedModifier, nodeSetter4);
            Modifier fillSize = x.p0_2.f(fillWidth, 64, 0.0f, 2);
            // f and f2 also pad the status box further down, so changing them moves both the row
            // and the box.
            float f = 4;
            float f2 = 16;
            float f3 = 8;
            Modifier modifierPadding = x.b_2.x(fillSize, f, f3, f2, f3);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            // The row lays its children out from the start and centres them vertically.
            MeasurePolicy columnMeasure = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            int i6 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalScope2 = composer.getCurrentCompositionLocalMap();
            Modifier modifierComposedModifier2 = ComposedModifierKt.materializeModifier(composer, modifierPadding);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            X.p_2.D(composer, columnMeasure, nodeSetter);
            X.p_2.D(composer, compositionLocalMapCurrentCompositionLocalScope2, nodeSetter2);
            t.f_2.c(i6, composer, nodeSetter3, composer, nodeUpdater);
            X.p_2.D(composer, modifierComposedModifier2, nodeSetter4);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier modifierFillBox = x.p0_2.j(modifierCompanion, 48);
            // Each remembered value sits in its own replace group with a fixed key, so its slot is
            // found in the same place on every pass.
            composer.startReplaceGroup(5004770);
            // the title argument changed since the last composition
            boolean zChanged = (i3 & 896) == 256;
            Object rememberedValue2 = composer.rememberedValue();
            Object emptyComposerValue = Composer.Companion.getEmpty();
            // The transform is also built on first composition, when the slot still holds the
            // composer's empty marker.
            if (zChanged || rememberedValue2 == emptyComposerValue) {
                rememberedValue2 = new SettingsTransform(4, str2);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 transform = (Function1) rememberedValue2;
            composer.endReplaceGroup();
            Modifier modifierFocusable = SemanticsModifierKt.semantics(modifierFillBox, false, transform);
            ComposableLambda composableLambda = LambdaHolder.lambda;
            // (i3 >> 3) & 14 moves the action's slot (16/32) down to 2/4, and (i3 >> 3) & 896
            // moves z's slot (1024/2048) to 128/256. This matches their argument positions 0 and
            // 2; the other bits are constants.
            U.n_2.h(action, modifierFocusable, z, null, null, composableLambda, composer, (i3 >> 3) & 14 | 1572864 | ((i3 >> 3) & 896), 56);
            // Style and colour come from composition locals, so a theme change recomposes this
            // body.
            TextStyle textStyleHolder = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge();
            long textColor = U.O_2.q((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            // a row weight must be greater than zero
            if (!(1.0F > 0.0)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            // A weight of 1 with fill true gives the text all row width left over by the element
            // before it.
            Modifier modifierPaddingWeight = x.b_2.y(new LayoutWeightElement(1.0f, true), f, 0.0f, 0.0f, 0.0f, 14);
            composer.startReplaceGroup(1849434622);
            rememberedValue = composer.rememberedValue();
            // There is no key, so the transform is created once and kept for as long as this slot
            // lives.
            if (rememberedValue == emptyComposerValue) {
                rememberedValue = new SemanticsLambda(20);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 transform2 = (Function1) rememberedValue;
            composer.endReplaceGroup();
            // i3 & 14 passes str's changed slot as the flags for argument 0.
            U.Z2.b(str, SemanticsModifierKt.semantics(modifierPaddingWeight, false, transform2), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyleHolder, composer, i3 & 14, 0, 131064);
            // Closes the row, so anything that follows becomes the column's second child.
            composer.endNode();
            ConnectionStatus connectionStatus = (ConnectionStatus) composer.consume(ScaffoldLocal);
            // Example: a null status or one with tone GREEN gives null and no box; any other tone
            // keeps the status and draws it.
            ConnectionStatus connectionStatus2 = (connectionStatus == null || connectionStatus.tone == StatusColor.GREEN) ? null : connectionStatus;
            // This startReplaceGroup and the endReplaceGroup() after the if run on both paths, so they stay paired whether
            // or not the box is drawn.
            composer.startReplaceGroup(727449912);
            if (connectionStatus2 != null) {
                float f5 = f2;
                float f6 = f;
                Modifier modifierPadding2 = x.b_2.v(modifierCompanion, f5, f6);
                MeasurePolicy boxMeasure = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int i7 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap compositionLocalMapCurrentCompositionLocalScope3 = composer.getCurrentCompositionLocalMap();
                Modifier modifierComposedModifier3 = ComposedModifierKt.materializeModifier(composer, modifierPadding2);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                X.p_2.D(composer, boxMeasure, nodeSetter);
                X.p_2.D(composer, compositionLocalMapCurrentCompositionLocalScope3, nodeSetter2);
                t.f_2.c(i7, composer, nodeSetter3, composer, nodeUpdater);
                X.p_2.D(composer, modifierComposedModifier3, nodeSetter4);
                CallStateKt.showStatus(connectionStatus2, null, null, null, 0.0f, null, composer, 0, 126);
                composer.endNode();
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        // A scope is returned only when Compose may need to restart this function.
        ScopeUpdateScope scopeUpdateRecordEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateRecordEndRestartGroup != null) {
            // The restart captures the arguments and both masks. When bit 8 of i2 was set, z
            // already holds true here, and i2 still marks it, so a restart defaults it again.
            scopeUpdateRecordEndRestartGroup.updateScope(new DialogContent3(str, action, str2, z, i, i2));
        }
    }

    public static final ProvidableCompositionLocal getScaffoldLocal() {
        return ScaffoldLocal;
    }
}
