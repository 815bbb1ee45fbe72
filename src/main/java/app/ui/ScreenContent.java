/*
 * Compose content lambdas whose layout depends on kind. Kinds 0 and 1 each emit one reusable
 * layout node: a vertically scrolling column arranged from the top and aligned to the start,
 * filled with text children read from valueState and labelIdState. Kinds 2 and the default
 * remember a click action in the composer and pass it with a remembered composable lambda to
 * U.n_2.m. Every start of a replace group or node is closed by its matching end on each path. This
 * keeps the composer's slot table balanced across recompositions.
 */
package app.ui;

import android.content.res.Resources;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.RecordingCopyState;
import recording.RecordingCopyResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;

/**
 * Kind 0 builds an input column, kind 1 a status column for a copy operation, and kind 2 and every
 * other kind a U.n_2.m call. Each kind first applies the low-two-bits rule: bits equal to 2 with
 * composer.getSkipping() true means only skipToGroupEnd() runs.
 */
public final class ScreenContent implements Function2 {
    /**
     * Chooses the switch branch in invoke; it never changes after construction.
     */
    public final int kind;
    /**
     * Its content type depends on kind: a String in kind 0, a RecordingCopyState in kind 1, a
     * Boolean in the default kind, and only captured by MediaPlayerHolder in kind 2.
     */
    public final MutableState valueState;
    /**
     * A Boolean in kind 0, a nullable resource id in kind 1, and captured by the remembered action
     * in kinds 2 and default.
     */
    public final MutableState labelIdState;
    public final Resources resources;

    public ScreenContent(final MutableState valueState, final MutableState labelIdState, final Resources resources, final int kind) {
        this.kind = kind;
        this.valueState = valueState;
        this.labelIdState = labelIdState;
        this.resources = resources;
    }

    /**
     * Same fields as the other constructor; only the parameter order differs.
     */
    public ScreenContent(final Resources resources, final MutableState valueState, final MutableState labelIdState, final int kind) {
        this.kind = kind;
        this.resources = resources;
        this.valueState = valueState;
        this.labelIdState = labelIdState;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (kind) {
            case 0: {
                final Composer composer = (Composer)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Scrolling is enabled, with no custom fling behavior and reverseScrolling false.
                final Modifier scrollModifier = ScrollKt.verticalScroll(Modifier.Companion, q.y_2.o(composer), true, null, false);
                // Children stack from the top and align to the start edge.
                final MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                // Computed before startReusableNode() and stored below through ComposeUiNode.Companion.getSetCompositeKeyHash().
                final int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                final CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                // Resolves any composed modifiers for this composer before the node exists, so the
                // node receives a plain modifier.
                final Modifier modifier = ComposedModifierKt.materializeModifier(composer, scrollModifier);
                ComposeUiNode.Companion.getClass();
                // Used only on the insert path below; a reused node keeps its existing instance.
                final Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
                // Pairs with composer.endNode() at the end of this branch. A new node is made from
                // nodeFactory only when composer.getInserting() is true; otherwise useNode() runs.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                }
                else {
                    composer.useNode();
                }
                X.p_2.D(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                X.p_2.D(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                X.p_2.D(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                X.p_2.z(composer, N0.g_2.h);
                X.p_2.D(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                // Both states are read at this point in kind 0. A null in labelIdState would throw
                // when unboxed on the next line.
                final String value = (String)this.valueState.getValue();
                final boolean booleanValue = (Boolean)this.labelIdState.getValue();
                final KeyboardOptions keyboardOptions = E.y0_2.create(4, 123);
                // A fraction of 1.0 fills the whole available width.
                final Modifier fillModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                composer.startReplaceGroup(5004770);
                // Uses changedInstance() rather than changed(). The ResourceSemantics is rebuilt only when resources
                // changes or nothing is stored yet.
                final boolean resourcesChanged = composer.changedInstance(this.resources);
                Object h = composer.rememberedValue();
                if (resourcesChanged || h == Composer.Companion.getEmpty()) {
                    h = new ResourceSemantics(this.resources, 7);
                    composer.updateRememberedValue(h);
                }
                final Function1 semantics = (Function1)h;
                composer.endReplaceGroup();
                // mergeDescendants is false, so the semantics stay on this modifier's node.
                final Modifier focusable = SemanticsModifierKt.semantics(fillModifier, false, semantics);
                composer.startReplaceGroup(-1633490746);
                // The TextInputValidator built below uses kind 0. On each edit it stores the new
                // text and sets labelIdState to FALSE, which hides the message drawn further down.
                final boolean z = composer.changed(this.valueState);
                Object s2 = composer.rememberedValue();
                if (z || s2 == Composer.Companion.getEmpty()) {
                    s2 = new TextInputValidator(this.valueState, this.labelIdState, 0);
                    composer.updateRememberedValue(s2);
                }
                final Function1 c2 = (Function1)s2;
                composer.endReplaceGroup();
                // The text, the validator, the semantics modifier, booleanValue and
                // keyboardOptions are all passed to this one call, together with a remembered
                // DialogIconFactory with tag 2.
                U.I1_2.a(value, c2, focusable, false, false, null, ComposableLambdaKt.rememberComposableLambda(1112617230, true, new DialogIconFactory(this.resources, 2), composer, 54), null, null, booleanValue, null, keyboardOptions, null, true, 0, 0, null, null, composer, 1572864, 12779520, 8216504);
                composer.startReplaceGroup(1397062490);
                // The message shows only while labelIdState is true. The startReplaceGroup(1397062490)/endReplaceGroup()
                // pair is entered either way.
                if ((Boolean)this.labelIdState.getValue()) {
                    final String string = this.resources.getString(2131361850);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                composer.endReplaceGroup();
                // Closes the node opened by startReusableNode, after all children have been
                // emitted inside it.
                composer.endNode();
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer2 = (Composer)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The scrolling column node is built exactly as in kind 0.
                final Modifier scrollModifier2 = ScrollKt.verticalScroll(Modifier.Companion, q.y_2.o(composer2), true, null, false);
                final MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                final int hashCode2 = Long.hashCode(composer2.getCompositeKeyHashCode());
                final CompositionLocalMap locals2 = composer2.getCurrentCompositionLocalMap();
                final Modifier modifier2 = ComposedModifierKt.materializeModifier(composer2, scrollModifier2);
                ComposeUiNode.Companion.getClass();
                final Function0<ComposeUiNode> nodeFactory2 = ComposeUiNode.Companion.getConstructor();
                composer2.startReusableNode();
                if (composer2.getInserting()) {
                    composer2.createNode(nodeFactory2);
                }
                else {
                    composer2.useNode();
                }
                X.p_2.D(composer2, measurePolicy2, ComposeUiNode.Companion.getSetMeasurePolicy());
                X.p_2.D(composer2, locals2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                X.p_2.D(composer2, hashCode2, ComposeUiNode.Companion.getSetCompositeKeyHash());
                X.p_2.z(composer2, N0.g_2.h);
                X.p_2.D(composer2, modifier2, ComposeUiNode.Companion.getSetModifier());
                composer2.startReplaceGroup(913312200);
                // In kind 1, valueState holds a RecordingCopyState and labelIdState a nullable
                // resource id. Each optional line has its own startReplaceGroup … endReplaceGroup() pair, which is entered
                // even when nothing is drawn.
                if (((RecordingCopyState)this.valueState.getValue()).busy) {
                    // Drawn only while a copy is in progress.
                    final String string = this.resources.getString(2131362111);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                }
                composer2.endReplaceGroup();
                final RecordingCopyResult result = ((RecordingCopyState)this.valueState.getValue()).result;
                composer2.startReplaceGroup(913315200);
                if (result != null) {
                    U.Z2.b(result.fileName, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                }
                composer2.endReplaceGroup();
                final String error = ((RecordingCopyState)this.valueState.getValue()).error;
                composer2.startReplaceGroup(913316919);
                if (error != null) {
                    U.Z2.b(error, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                }
                composer2.endReplaceGroup();
                // A null id draws nothing. A non-null id must name an existing string resource, or
                // Resources.getString throws.
                final Integer n = (Integer)this.labelIdState.getValue();
                composer2.startReplaceGroup(913318412);
                if (n != null) {
                    final String label = this.resources.getString(n.intValue());
                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    U.Z2.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                }
                composer2.endReplaceGroup();
                // descriptionSaved wins: when it is true the result message is skipped even if
                // result is set. When neither holds, startReplaceGroup(-1751659397) is entered and nothing is
                // drawn, so each outcome has its own key.
                if (((RecordingCopyState)this.valueState.getValue()).descriptionSaved) {
                    composer2.startReplaceGroup(913321023);
                    final String string2 = this.resources.getString(2131361904);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    U.Z2.b(string2, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    composer2.endReplaceGroup();
                }
                else {
                    // For example, descriptionSaved false with a non-null result draws the second
                    // message under key 913324323. With a null result, only the empty group is
                    // entered.
                    if (((RecordingCopyState)this.valueState.getValue()).result != null) {
                        composer2.startReplaceGroup(913324323);
                        final String string3 = this.resources.getString(2131361886);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        U.Z2.b(string3, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    }
                    else {
                        composer2.startReplaceGroup(-1751659397);
                    }
                    // A single endReplaceGroup closes whichever of the two groups above was
                    // started.
                    composer2.endReplaceGroup();
                }
                composer2.endNode();
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer3 = (Composer)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                composer3.startReplaceGroup(-1633490746);
                // The single | makes changed() run for both states; the MediaPlayerHolder is rebuilt
                // when either returns true.
                final boolean z2 = composer3.changed(this.valueState) | composer3.changed(this.labelIdState);
                Object s3 = composer3.rememberedValue();
                if (z2 || s3 == Composer.Companion.getEmpty()) {
                    // Rebuilt when either state object changes; otherwise the instance stored on
                    // the first run is reused.
                    s3 = new MediaPlayerHolder(this.valueState, this.labelIdState, 6);
                    composer3.updateRememberedValue(s3);
                }
                final Function0 action = (Function0)s3;
                composer3.endReplaceGroup();
                // The remembered action and a remembered ResourceSubtitle with tag 18 are passed
                // to U.n_2.m.
                U.n_2.m(action, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(133491138, true, new ResourceSubtitle(this.resources, 18), composer3, 54), composer3, 805306368, 510);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer4 = (Composer)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Example: valueState true gives enabled false, which is passed as the third
                // argument below.
                final boolean enabled = !(Boolean)this.valueState.getValue();
                composer4.startReplaceGroup(5004770);
                // There is no changed() or changedInstance() check, so the StateUpdateAction is made only when nothing
                // is stored yet and keeps the labelIdState from that first run.
                Object s4 = composer4.rememberedValue();
                if (s4 == Composer.Companion.getEmpty()) {
                    // Tag 29 picks the StateUpdateAction variant that receives labelIdState.
                    s4 = new StateUpdateAction(this.labelIdState, 29);
                    composer4.updateRememberedValue(s4);
                }
                final Function0 action2 = (Function0)s4;
                composer4.endReplaceGroup();
                U.n_2.m(action2, null, enabled, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1864955542, true, new ServiceProfile(this.resources, 17), composer4, 54), composer4, 805306374, 506);
                return Unit.INSTANCE;
            }
        }
    }
}
