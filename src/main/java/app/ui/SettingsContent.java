/*
 * Composable content whose kind selects one of four bodies. Kind 0 lays out a column with a title,
 * a string that depends on enabled, and an optional notice. Kinds 2 and 3 each emit a U.n_2.m
 * entry with a remembered ResetAction. Any other kind draws content in the navigation-bar label
 * style, with a color chosen from enabled. The five-argument constructor fills the generic
 * subject, resource and payload slots for kind 0 and the default branch. The two three-argument
 * constructors fill viewModel, pending and resources for kinds 2 and 3, and leave every other
 * field null or false.
 */
package app.ui;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.NavigationBarItemColors;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.tokens.NavigationBarTokens;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.graphics.Color;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.res.Resources;
import app.call.StateListener;

public final class SettingsContent
implements Function2 {
    /**
     * Values other than 0, 2 and 3 reach the default branch; 1 is one example.
     */
    public final int kind;
    /**
     * Generic slots read by kind 0 and the default branch. subject is a String or a
     * NavigationBarItemColors, resource is a Resources or a FiniteAnimationSpec, and payload is a
     * MutableState of Boolean or a Function2 content.
     */
    public final Object subject;
    public final boolean enabled;
    public final Object resource;
    public final Object payload;
    public final StateListener viewModel;
    public final MutableState pending;
    public final Resources resources;

    /**
     * Leaves viewModel, pending and resources null. It therefore must not be given kind 2 or 3,
     * whose branches read those fields.
     */
    public SettingsContent(int kind, Object subject, Object resource, Object payload, boolean enabled) {
        this.kind = kind;
        this.subject = subject;
        this.enabled = enabled;
        this.resource = resource;
        this.payload = payload;
        this.viewModel = null;
        this.pending = null;
        this.resources = null;
    }

    /**
     * Sets kind 3, which runs ResetAction variant 2. The two 3-argument constructors differ only in
     * argument order.
     */
    public SettingsContent(StateListener viewModel, MutableState pending, Resources resources) {
        this.kind = 3;
        this.viewModel = viewModel;
        this.pending = pending;
        this.resources = resources;
        this.subject = null;
        this.enabled = false;
        this.resource = null;
        this.payload = null;
    }

    /**
     * Sets kind 2, which uses ResetAction variant 1 and adds the semantics modifier.
     */
    public SettingsContent(StateListener viewModel, Resources resources, MutableState pending) {
        this.kind = 2;
        this.viewModel = viewModel;
        this.resources = resources;
        this.pending = pending;
        this.subject = null;
        this.enabled = false;
        this.resource = null;
        this.payload = null;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kind 0 expects subject to be a String title, resource a Resources and payload a state;
        // kinds 2 and 3 use viewModel, pending and resources; the default (kind 1) expects colors,
        // a FiniteAnimationSpec and a content lambda.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) object;
                // When the low two bits of the flag equal 2 and composer.getSkipping() holds, only
                // composer.skipToGroupEnd() runs.
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The column stacks children from the top with no extra spacing, and its
                    // measure policy is built with flag 0.
                    Modifier modifier = q.y_2.p(Modifier.Companion, q.y_2.o(composer), true);
                    String title = (String) this.subject;
                    Resources resources = (Resources) this.resource;
                    // payload is cast to MutableState and its value is read as a Boolean below; a
                    // value of another type fails that cast.
                    State state = (MutableState) this.payload;
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    // composer.getInserting() decides whether the node is created through the factory or
                    // composer.useNode() is called instead.
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    X.p_2.D(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    X.p_2.z(composer, N0.g_2.h);
                    X.p_2.D(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                    U.Z2.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    String string;
                    // enabled selects which of two resource strings follows the title.
                    if (this.enabled) {
                        string = resources.getString(2131362098);
                    } else {
                        string = resources.getString(2131361845);
                    }
                    Intrinsics.checkNotNull(string);
                    U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    // The replace group wraps the conditional notice, so the slot layout keeps the
                    // same shape whether or not the notice appears.
                    composer.startReplaceGroup(1586348845);
                    if ((Boolean) state.getValue()) {
                        String notice = resources.getString(2131362063);
                        Intrinsics.checkNotNullExpressionValue(notice, "getString(...)");
                        // This call passes a color taken from composer.consume, which is why its final
                        // mask is 262138 rather than 262142.
                        U.Z2.b(notice, null, U.O_2.w((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                    }
                    composer.endReplaceGroup();
                    // Closes the column node begun by composer.startReusableNode; the inner
                    // startReplaceGroup/endReplaceGroup pair must stay balanced first.
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) object;
                // When the low two bits of the flags are 2 and composer.getSkipping() holds, the body is
                // skipped and only composer.skipToGroupEnd() runs.
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-1633490746);
                    StateListener stateListener = this.viewModel;
                    boolean changed = composer.changedInstance(stateListener);
                    Object remembered = composer.rememberedValue();
                    // A new ResetAction is built only when viewModel changed or the stored value
                    // is Composer.Companion.getEmpty(). Otherwise the same instance is reused across calls.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ResetAction(stateListener, this.pending, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    // Each startReplaceGroup(...) group is closed with endReplaceGroup() before the next
                    // opens, so the two calls must stay paired.
                    composer.endReplaceGroup();
                    // The second remembered value is keyed only on resources. A new viewModel
                    // rebuilds the action but keeps this semantics object, and a new resources
                    // instance does the reverse.
                    composer.startReplaceGroup(5004770);
                    Resources resources = this.resources;
                    boolean changed2 = composer.changedInstance(resources);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                        remembered2 = new DescriptionSemantics(resources, 1);
                        composer.updateRememberedValue(remembered2);
                    }
                    Function1 transform = (Function1) remembered2;
                    composer.endReplaceGroup();
                    // The semantics modifier and ResourceSubtitle variant 26 share the same
                    // resources. Mask 508 goes with a passed modifier, while kind 3 passes none
                    // and uses 510.
                    U.n_2.m(action, SemanticsModifierKt.semantics(Modifier.Companion, false, transform), false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1116355877, true, new ResourceSubtitle(resources, 26), composer, 54), composer, 805306368, 508);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer2 = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Same group key -1633490746 as kind 2. Kind 3 differs only in building
                    // ResetAction variant 2 and in passing no modifier.
                    composer2.startReplaceGroup(-1633490746);
                    StateListener stateListener2 = this.viewModel;
                    boolean changed3 = composer2.changedInstance(stateListener2);
                    Object remembered3 = composer2.rememberedValue();
                    if (changed3 || remembered3 == Composer.Companion.getEmpty()) {
                        remembered3 = new ResetAction(stateListener2, this.pending, 2);
                        composer2.updateRememberedValue(remembered3);
                    }
                    Function0 action2 = (Function0) remembered3;
                    composer2.endReplaceGroup();
                    // The content is ResourceSubtitle variant 29 over the same resources.
                    U.n_2.m(action2, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-561575708, true, new ResourceSubtitle(this.resources, 29), composer2, 54), composer2, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                int changed = ((Number) object2).intValue();
                // This branch lets composer.shouldExecute decide from bit 0 and the low two bits, the reverse
                // of the check above, and calls composer.skipToGroupEnd() when it returns false.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The text style is resolved from the navigation-bar label font token through
                    // TypographyKt.getValue.
                    TextStyle style = TypographyKt.getValue(NavigationBarTokens.INSTANCE.getLabelTextFont(), composer, 0);
                    NavigationBarItemColors colors = (NavigationBarItemColors) this.subject;
                    // With enabled false the color comes from U.t1_2.g(colors), otherwise from
                    // U.t1_2.e(colors). That color and the FiniteAnimationSpec in resource go to
                    // n.g_2.a. Its State value is cast to Color and passed to u0.s_2.a, whose
                    // result goes to V.k_2.b along with the style and the payload content.
                    V.k_2.b(u0.s_2.a((Color) n.g_2.a(!this.enabled ? U.t1_2.g(colors) : U.t1_2.e(colors), (FiniteAnimationSpec) this.resource, composer).getValue()), style, (Function2) this.payload, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
