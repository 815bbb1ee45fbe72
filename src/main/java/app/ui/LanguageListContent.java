/*
 * Compose content bodies, each run as a Function2 of composer and change mask. By kind, a body
 * either builds a scrollable, selectable list of language rows, or wraps a clickable item with
 * semantics and a subtitle, or lays out a scrollable column for caller content, or hosts tooltip
 * content in a box. Each branch first decides whether to run or skip. Branches that build a layout
 * node then start a reusable node, create or reuse it, write the measure policy, composition
 * locals, key hash and modifier, emit children, and end the node. Values cached with remember sit
 * in replace groups and are rebuilt only when their keys change.
 */
package app.ui;

import androidx.compose.material3.RadioButtonKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.actions.ActionRunner;
import app.coroutine.ColumnLayoutHelper;
import app.main.AppLocale;

import android.content.Context;
import android.content.res.Resources;

import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.ScrollState;
import androidx.compose.material3.MenuKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.selection.SelectableGroupKt;
import androidx.compose.material3.TooltipScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.Role;
import androidx.compose.animation.core.Transition;

/**
 * Four bodies chosen by kind, and the Object fields change type with it. Kind 0 reads a String,
 * MutableState and Context. Kind 1 reads a Function1, MutableState and Resources. Kind 2 reads a Modifier, ScrollState
 * and ComposableLambda. Any other kind reads a Transition, ComposableLambda and TooltipScope, in payload, chooser, context order.
 */
public final class LanguageListContent implements Function2 {
    /**
     * Only the four-argument constructor can set a kind other than 1. Kinds 0, 2 and any other
     * value must come from that constructor.
     */
    public final int kind;
    public final Object payload;
    public final Object chooser;
    public final Object context;

    /**
     * The arguments must match the types the chosen kind casts to. A mismatch throws
     * ClassCastException when invoke() runs, not here.
     */
    public LanguageListContent(Object payload, Object chooser, Object context, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.chooser = chooser;
        this.context = context;
    }

    /**
     * The parameters arrive as transform, resources, mutableState, but they are stored as payload,
     * context and chooser. This matches the casts in branch 1, where context is read as Resources
     * and chooser as MutableState.
     */
    public LanguageListContent(Function1 transform, Resources resources, MutableState mutableState) {
        this.kind = 1;
        this.payload = transform;
        this.context = resources;
        this.chooser = mutableState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // If the low two bits of the mask equal 2 and the composer allows skipping, the
                // whole list is skipped. For example, a mask of 2 can skip, but a mask of 1 always
                // rebuilds.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ScrollState scrollState = q.y_2.o(composer);
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    // selectableGroup is the outermost layer of the modifier built from the scroll
                    // state, so every radio row emitted below belongs to one selectable group.
                    Modifier listModifier = SelectableGroupKt.selectableGroup(q.y_2.p(modifierCompanion, scrollState, true));
                    // currentLanguage must not be null. Each row calls equals on it, so a null
                    // payload throws NullPointerException as soon as LANGUAGES has any entry.
                    String currentLanguage = (String) this.payload;
                    MutableState mutableState = (MutableState) this.chooser;
                    Context context = (Context) this.context;
                    // Despite the variable name this is a column policy: children stack from the
                    // top and align to the start edge, so each language row sits below the
                    // previous one.
                    MeasurePolicy rowMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, listModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    // On first composition the list node is created. Later passes reuse it, so the
                    // five property writes that follow must run on every pass to keep the node
                    // current.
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
                    // An empty LANGUAGES map emits no rows, but this startReplaceGroup() is still closed by the
                    // endReplaceGroup() after the loop.
                    composer.startReplaceGroup(-896443660);
                    // One selectable row per language entry
                    for (Map.Entry entry : (Set<Map.Entry>) AppLocale.LANGUAGES.entrySet()) {
                        // The key is the tag compared with currentLanguage, and the value is the
                        // name shown as text. Rows appear in whatever order the map's entrySet
                        // yields.
                        String languageTag = (String) entry.getKey();
                        String languageName = (String) entry.getValue();
                        Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        boolean isCurrent = currentLanguage.equals(languageTag);
                        Role role = V0.k_2.create(3);
                        // The remembered click action is keyed on the state, the context and the
                        // tag. The three checks are joined with | rather than ||, so every
                        // changed() call runs and records its input on each pass, even after an
                        // earlier one reports a change.
                        composer.startReplaceGroup(-1746271574);
                        boolean changed = composer.changed(mutableState) | composer.changedInstance(context) | composer.changed(languageTag);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                            // A fresh ActionRunner is built from the context, the state, this
                            // row's tag and the constant 6. It is later cast to Function0, so the
                            // cast throws if it is not one.
                            rememberedValue = new ActionRunner(context, mutableState, languageTag, 6);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 action = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        // The full-width base, isCurrent, the role and the remembered action all
                        // go into this modifier. A new selection or a rebuilt action therefore
                        // gives the row a different modifier on the next pass.
                        Modifier rowModifier = x.b_2.w(C.d_2.b(fillWidth, isCurrent, false, role, action, 10), 0.0f, 8, 1);
                        Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
                        // The row lays out its children from the start edge and centres them
                        // vertically, so the radio button and the name line up on one axis.
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 48);
                        int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                        Modifier modifier2 = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 nodeFactory2 = ComposeUiNode.Companion.getConstructor();
                        // This inner node is started inside the outer list node and, through the
                        // loop's endNode(), is closed before the next entry, so the rows nest as
                        // siblings under the column.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory2);
                        } else {
                            composer.useNode();
                        }
                        X.p_2.D(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        X.p_2.D(composer, currentCompositionLocalMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        X.p_2.D(composer, hashCode2, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        X.p_2.z(composer, N0.g_2.h);
                        X.p_2.D(composer, modifier2, ComposeUiNode.Companion.getSetModifier());
                        // RadioButton gets a null onClick, so it has no click handler of its own.
                        // Its selected state repeats the isCurrent test for the same tag.
                        RadioButtonKt.RadioButton(currentLanguage.equals(languageTag), null, null, false, null, null, composer, 48, 60);
                        // The name is emitted after the radio button inside the same row node, so
                        // it appears to the button's end.
                        U.Z2.b(languageName, x.b_2.y(modifierCompanion, 12, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 262140);
                        // One endNode() per loop pass matches the startReusableNode() of that same pass.
                        composer.endNode();
                    }
                    // endReplaceGroup() closes the startReplaceGroup() before the loop, and endNode() closes the outer startReusableNode().
                    composer.endReplaceGroup();
                    composer.endNode();
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                // The mask is read once. payload and context are cast before the skip test, so a
                // wrong type throws even on a pass that would be skipped.
                int intValue = ((Number) changedArg).intValue();
                Function1 transform = (Function1) this.payload;
                Resources resources = (Resources) this.context;
                if ((intValue & 3) != 2 || !composer2.getSkipping()) {
                    // This replace group holds only the action remember block and is closed before
                    // the semantics group opens. The two cached values therefore keep separate
                    // slots.
                    composer2.startReplaceGroup(-1633490746);
                    // The ActionDispatcher (kind 0) is keyed only on transform, so a new mutableState2 alone
                    // does not rebuild it.
                    boolean changed2 = composer2.changed(transform);
                    MutableState mutableState2 = (MutableState) this.chooser;
                    Object rememberedValue = composer2.rememberedValue();
                    if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ActionDispatcher(0, transform, mutableState2);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function0 action2 = (Function0) rememberedValue;
                    composer2.endReplaceGroup();
                    // The semantics lambda is remembered apart from the action and keyed only on
                    // the Resources instance. changedInstance compares by identity, so an equal
                    // but different Resources object still rebuilds it.
                    composer2.startReplaceGroup(5004770);
                    boolean changed3 = composer2.changedInstance(resources);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed3 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Built from the Resources and the constant 29, then cast to Function1 for
                        // use as the semantics block.
                        rememberedValue2 = new ResourceSemantics(resources, 29);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function1 semantics = (Function1) rememberedValue2;
                    composer2.endReplaceGroup();
                    // The content lambda wraps a ResourceSubtitle for the same Resources and is
                    // passed together with the cached action and a modifier that carries only the
                    // semantics block. mergeDescendants is false here, so that block does not
                    // merge its children's semantics.
                    U.n_2.m(action2, SemanticsModifierKt.semantics(Modifier.Companion, false, semantics), false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-2523549, true, new ResourceSubtitle(resources, 24), composer2, 54), composer2, 805306368, 508);
                    return Unit.INSTANCE;
                }
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                // Here the skip decision is a single call. composer3.shouldExecute receives bit 0 and whether
                // the low two bits differ from 2, and the body runs when it returns true.
                if (composer3.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // The caller's Modifier from payload is combined with material3's dropdown
                    // menu vertical padding and with the ScrollState from chooser. payload must be
                    // a Modifier and chooser a ScrollState, or these casts throw.
                    Modifier modifier3 = q.y_2.p(x.b_2.D(x.b_2.w((Modifier) this.payload, 0.0f, MenuKt.getDropdownMenuVerticalPadding(), 1)), (ScrollState) this.chooser, true);
                    ComposableLambda composableLambda = (ComposableLambda) this.context;
                    // The column policy places children from the top and aligns them to the start
                    // edge, the same as the language list in branch 0.
                    MeasurePolicy rowMeasurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer3, 0);
                    int currentCompositeKeyHash = X.p_2.s(composer3);
                    CompositionLocalMap currentCompositionLocalMap3 = composer3.getCurrentCompositionLocalMap();
                    Modifier modifier4 = ComposedModifierKt.materializeModifier(composer3, modifier3);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory3 = ComposeUiNode.Companion.getConstructor();
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(nodeFactory3);
                    } else {
                        composer3.useNode();
                    }
                    X.p_2.D(composer3, rowMeasurePolicy2, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer3, currentCompositionLocalMap3, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setterFunction = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written when composer3.getInserting() is true or composer3.rememberedValue() differs
                    // from it, so an unchanged hash is not written again.
                    if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), currentCompositeKeyHash)) {
                        ColumnLayoutHelper.updateKeyHash(currentCompositeKeyHash, composer3, currentCompositeKeyHash, setterFunction);
                    }
                    X.p_2.D(composer3, modifier4, ComposeUiNode.Companion.getSetModifier());
                    // The caller's content runs with ColumnScopeInstance as its receiver. It must
                    // be invoked before endNode() so that its children attach to this column node.
                    composableLambda.invoke(ColumnScopeInstance.INSTANCE, composer3, 6);
                    composer3.endNode();
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                if (composer4.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // payload must be a material3 Transition here. It is the only input to the
                    // animated tooltip modifier.
                    Transition target = (Transition) this.payload;
                    // The tooltip box: material3's animateTooltip modifier over the transition (made anew
                    // on every pass, not remembered), then the tooltip content in the tooltip scope.
                    Modifier modifierWrapper = TooltipKt.animateTooltip(Modifier.Companion, target);
                    ComposableLambda composableLambda2 = (ComposableLambda) this.chooser;
                    TooltipScope listHost = (TooltipScope) this.context;
                    // The box places its child at the top-start. false means the incoming minimum
                    // size is not forced on the child.
                    MeasurePolicy box = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int currentCompositeKeyHash2 = X.p_2.s(composer4);
                    CompositionLocalMap currentCompositionLocalMap4 = composer4.getCurrentCompositionLocalMap();
                    Modifier modifier5 = ComposedModifierKt.materializeModifier(composer4, modifierWrapper);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory4 = ComposeUiNode.Companion.getConstructor();
                    composer4.startReusableNode();
                    if (composer4.getInserting()) {
                        composer4.createNode(nodeFactory4);
                    } else {
                        composer4.useNode();
                    }
                    X.p_2.D(composer4, box, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer4, currentCompositionLocalMap4, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setterFunction2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // As in branch 2, the key hash is written only while inserting or when the
                    // remembered value differs, so a reused box with the same key is not written
                    // again.
                    if (composer4.getInserting() || !Intrinsics.areEqual(composer4.rememberedValue(), currentCompositeKeyHash2)) {
                        ColumnLayoutHelper.updateKeyHash(currentCompositeKeyHash2, composer4, currentCompositeKeyHash2, setterFunction2);
                    }
                    X.p_2.D(composer4, modifier5, ComposeUiNode.Companion.getSetModifier());
                    // The tooltip content receives the TooltipScope from context as its receiver.
                    // It is emitted inside the box before endNode(), so it becomes the box's only
                    // direct child from this code.
                    composableLambda2.invoke(listHost, composer4, 6);
                    composer4.endNode();
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
