/*
 * Renders, depending on kind, either a complete editing form or only its save button, as a
 * (Composer, Int) composable function. Kind 0 builds a scrollable column holding two text fields,
 * a row with a checkbox and a text, an optional note, an optional error line and a button whose
 * action is a RecordingEffect. Kind 1 renders only a button whose action is an EntrySaveTask. Both
 * variants read the shared MutableState holders during composition and pass the same holders to
 * remembered callbacks, which are rebuilt when one of their keys reports a change. Every
 * startReplaceGroup must meet its endReplaceGroup, and every startReusableNode its endNode, in
 * this order.
 */
package app.ui;

import android.content.res.Resources;

import androidx.compose.material3.CheckboxKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.CallScreens;
import app.call.DdiEntry;
import app.ui.semantics.SemanticsLambda;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;

public final class SettingsContent2 implements Function2 {
    /**
     * The first constructor stores 0 (full form) and the second stores 1 (button only).
     */
    public final int kind;
    public final MutableState titleState;
    public final MutableState pendingState;
    public final MutableState subtitleState;
    public final List items;
    public final Resources resources;
    /**
     * When true, both buttons and the checkbox are disabled, whatever the current selection.
     */
    public final boolean skipDefault;
    public final Function1 onAction;
    /**
     * Compared with the first item's number to decide the checkbox's enabled state and the note. A
     * null value hides the kind-0 button.
     */
    public final MutableState selectedName;
    public final MutableState onSelectState;
    /**
     * Read through an unboxing cast, so it must hold a non-null Boolean whenever kind 0 composes.
     */
    public final MutableState loadingState;

    public SettingsContent2(MutableState titleState, MutableState pendingState, MutableState subtitleState,
                            List items, Resources resources, boolean skipDefault, Function1 onAction,
                            MutableState selectedName, MutableState onSelectState, MutableState loadingState) {
        // kind is fixed by the constructor and never passed in. invoke() treats every value other than
        // 0 as the button-only variant.
        this.kind = 0;
        this.titleState = titleState;
        this.pendingState = pendingState;
        this.subtitleState = subtitleState;
        this.items = items;
        this.resources = resources;
        this.skipDefault = skipDefault;
        this.onAction = onAction;
        this.selectedName = selectedName;
        this.onSelectState = onSelectState;
        this.loadingState = loadingState;
    }

    /**
     * The two overloads differ in parameter types and order, so the argument order at the call
     * site picks the variant. This one stores kind 1.
     */
    public SettingsContent2(boolean skipDefault, MutableState titleState, List items, MutableState pendingState,
                            MutableState subtitleState, MutableState selectedName, MutableState onSelectState, Function1 onAction,
                            MutableState loadingState, Resources resources) {
        this.kind = 1;
        this.skipDefault = skipDefault;
        this.titleState = titleState;
        this.items = items;
        this.pendingState = pendingState;
        this.subtitleState = subtitleState;
        this.selectedName = selectedName;
        this.onSelectState = onSelectState;
        this.onAction = onAction;
        this.loadingState = loadingState;
        this.resources = resources;
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) p;
                // The body is skipped and only skipToGroupEnd() runs when the low two bits of p2 equal 2 and
                // getSkipping() returns true. Every other flag value renders the full form.
                if ((((Number) p2).intValue() & 3) == 2 && $composer.getSkipping()) {
                    // Skipping keeps the previously emitted UI and remembered values without
                    // reading any state holder.
                    $composer.skipToGroupEnd();
                } else {
                    ScrollState themeColors = q.y_2.o($composer);
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    // Makes the column vertically scrollable with the ScrollState obtained just
                    // before. Scrolling is enabled, the fling behaviour is the default and the
                    // direction is not reversed.
                    Modifier settingsModifier = ScrollKt.verticalScroll(modifierCompanion, themeColors, true, null, false);
                    // Children are placed from the start edge of the column.
                    MeasurePolicy row = ColumnKt.columnMeasurePolicy(x.g_2.h(8), Alignment.Companion.getStart(), $composer, 6);
                    int hash = Long.hashCode($composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = $composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier($composer, settingsModifier);
                    Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // On first composition getInserting() is true and a new layout node is
                    // created; on recomposition the existing node is reused. The node stays open
                    // until the final endNode() of this branch.
                    $composer.startReusableNode();
                    boolean updating = $composer.getInserting();
                    if (updating) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    X.p_2.D($composer, row, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D($composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    int hash2 = hash;
                    X.p_2.D($composer, hash2, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    Function1<ComposeUiNode, Unit> setApplier = N0.g_2.h;
                    X.p_2.z($composer, setApplier);
                    X.p_2.D($composer, modifier, ComposeUiNode.Companion.getSetModifier());
                    // Calling getValue() during composition records the read, so a later change to
                    // titleState recomposes this scope.
                    String title = (String) this.titleState.getValue();
                    // Holds a full-width modifier (fraction 1.0) that is reused for both text
                    // fields and for the row.
                    Modifier contentColor = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    $composer.startReplaceGroup(-1633490746);
                    // The TextInputValidator is rebuilt only when changed() reports a change for
                    // titleState or pendingState, or when rememberedValue() returns the empty marker Composer.Companion.getEmpty().
                    // Otherwise the stored instance is reused.
                    boolean changed = $composer.changed(this.titleState);
                    MutableState titleState = this.titleState;
                    MutableState pendingState = this.pendingState;
                    // The non-short-circuit | makes changed() run for every key on every pass. With || a
                    // true first result would skip the later calls and change the sequence of
                    // calls on $composer.
                    changed = changed | $composer.changed(pendingState);
                    Object rememberedValue = $composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // Built over the same two holders it is keyed on, with mode 1; the
                        // subtitle field builds its validator with mode 2.
                        rememberedValue = new TextInputValidator(titleState, pendingState, 1);
                        $composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 onValueChange = (Function1) rememberedValue;
                    // Each startReplaceGroup(...) group must be closed by endReplaceGroup() before the next one opens, or
                    // the stored values shift slots.
                    $composer.endReplaceGroup();
                    // Each composable lambda is remembered under its own fixed key, so the same
                    // lambda object comes back on every pass.
                    Function2 transform = ComposableLambdaKt.rememberComposableLambda(2012303182, true, new DialogIconFactory(this.resources, 7), $composer, 54);
                    Function2 transform2 = ComposableLambdaKt.rememberComposableLambda(983105313, true, new DialogIconFactory(this.resources, 8), $composer, 54);
                    U.I1_2.a(title, onValueChange, contentColor, false, false, null, transform, null, transform2, false, null, null, null, true, 0, 0, null,
                            null, $composer, 1573248, 12583296, 8253368);
                    String subtitle = (String) this.subtitleState.getValue();
                    KeyboardOptions tuple = E.y0_2.create(4, 123);
                    $composer.startReplaceGroup(-1633490746);
                    // Shares pendingState with the title field's key set, so a change to
                    // pendingState rebuilds both validators.
                    changed = $composer.changed(this.subtitleState) | $composer.changed(this.pendingState);
                    Object rememberedValue2 = $composer.rememberedValue();
                    if (changed || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new TextInputValidator(this.subtitleState, this.pendingState, 2);
                        $composer.updateRememberedValue(rememberedValue2);
                    }
                    Function1 onSubtitleChange = (Function1) rememberedValue2;
                    $composer.endReplaceGroup();
                    U.I1_2.a(subtitle, onSubtitleChange, contentColor, false, false, null, ComposableLambdaKt.rememberComposableLambda(-216744265, true, new DialogIconFactory(this.resources, 9), $composer, 54), null,
                            null, false, null, tuple, null, true, 0, 0, null, null, $composer, 1573248, 12779520, 8224696);
                    // The inner row packs its children from the start edge and centres them
                    // vertically.
                    MeasurePolicy vertical = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), $composer, 48);
                    int hash3 = Long.hashCode($composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals2 = $composer.getCurrentCompositionLocalMap();
                    // The row gets the same full-width modifier as the text fields.
                    Modifier modifier2 = ComposedModifierKt.materializeModifier($composer, contentColor);
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    X.p_2.D($composer, vertical, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D($composer, locals2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D($composer, hash3, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    // setApplier was fetched for the column node and is applied again here to the
                    // row node.
                    X.p_2.z($composer, setApplier);
                    X.p_2.D($composer, modifier2, ComposeUiNode.Companion.getSetModifier());
                    boolean loading = (Boolean) this.loadingState.getValue();
                    boolean enabled = false;
                    // Example: if the first item's number is "100", the selected name is "200" and
                    // skipDefault is false, enabled becomes true. Selecting "100", an empty list
                    // or a true skipDefault each leave it false.
                    if (!this.items.isEmpty()) {
                        String selectedValue = (String) this.selectedName.getValue();
                        DdiEntry first = (DdiEntry) CollectionsKt.firstOrNull(this.items);
                        if (!Intrinsics.areEqual(selectedValue, first != null ? first.number : null) && !this.skipDefault) {
                            enabled = true;
                        }
                    }
                    // Key 5004770 is used for two consecutive groups. This works because each
                    // group closes before the next one opens.
                    $composer.startReplaceGroup(5004770);
                    // Keyed with changedInstance() on resources, unlike the state keys, which use changed().
                    changed = $composer.changedInstance(this.resources);
                    Object rememberedValue3 = $composer.rememberedValue();
                    if (changed || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Built only on first composition or when a different Resources instance
                        // arrives, since resources is its only key.
                        rememberedValue3 = new CallSession(this.resources, 17);
                        $composer.updateRememberedValue(rememberedValue3);
                    }
                    Function1 onClear = (Function1) rememberedValue3;
                    $composer.endReplaceGroup();
                    // The remembered callback becomes the semantics block of the checkbox's
                    // modifier, with descendants not merged.
                    Modifier clearModifier = SemanticsModifierKt.semantics(modifierCompanion, false, onClear);
                    $composer.startReplaceGroup(5004770);
                    changed = $composer.changed(this.loadingState);
                    Object rememberedValue4 = $composer.rememberedValue();
                    if (changed || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // The checkbox's change callback depends only on loadingState and is
                        // rebuilt only when that holder changes.
                        rememberedValue4 = new StateValueSetter(this.loadingState, 9);
                        $composer.updateRememberedValue(rememberedValue4);
                    }
                    Function1 onCheckedChange = (Function1) rememberedValue4;
                    $composer.endReplaceGroup();
                    // The arguments are checked, onCheckedChange, modifier and enabled; colours
                    // and interaction source stay at their defaults.
                    CheckboxKt.Checkbox(loading, onCheckedChange, clearModifier, enabled, null, null, $composer, 0, 48);
                    String rm = this.resources.getString(2131361966);
                    U.Z2.b(rm, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
                    // endNode() closes the inner vertical node opened after 118.
                    $composer.endNode();
                    $composer.startReplaceGroup(-1364308869);
                    String selected = (String) this.selectedName.getValue();
                    DdiEntry firstEntry = (DdiEntry) CollectionsKt.firstOrNull(this.items);
                    // The note appears only when the selection equals the first item's number and
                    // the list holds at least two items. With a single item "100" selected,
                    // nothing is shown.
                    if (Intrinsics.areEqual(selected, firstEntry != null ? firstEntry.number : null) && this.items.size() > 1) {
                        rm = this.resources.getString(2131361965);
                        CallScreens.showLabel(rm, $composer, 0);
                    }
                    $composer.endReplaceGroup();
                    $composer.startReplaceGroup(-1364303507);
                    Integer resId = (Integer) this.pendingState.getValue();
                    // A non-null value is a string resource id. It is formatted with 201 as its
                    // only format argument and drawn in a colour taken from the current
                    // ColorScheme.
                    if (resId != null) {
                        rm = this.resources.getString(((Number) resId).intValue(), Integer.valueOf(201));
                        long modifier3 = U.O_2.w((ColorScheme) $composer.consume(ColorSchemeKt.getLocalColorScheme()));
                        $composer.startReplaceGroup(1849434622);
                        Object rememberedValue5 = $composer.rememberedValue();
                        // This group has no keys, so the semantics lambda is created on its first
                        // composition and reused afterwards.
                        if (rememberedValue5 == Composer.Companion.getEmpty()) {
                            rememberedValue5 = new SemanticsLambda(28);
                            $composer.updateRememberedValue(rememberedValue5);
                        }
                        Function1 transform3 = (Function1) rememberedValue5;
                        $composer.endReplaceGroup();
                        U.Z2.b(rm, SemanticsModifierKt.semantics(modifierCompanion, false, transform3), modifier3, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                null, $composer, 0, 0, 262136);
                    }
                    $composer.endReplaceGroup();
                    $composer.startReplaceGroup(-1364297692);
                    // The button is emitted only while selectedName holds a value, and it is
                    // enabled only when skipDefault is false.
                    if (this.selectedName.getValue() != null) {
                        boolean confirmEnabled = !this.skipDefault;
                        $composer.startReplaceGroup(-1224400529);
                        // RecordingEffect (kind 2: remove the edited number) captures five inputs, and a change in any one of them
                        // rebuilds it.
                        changed = $composer.changed(this.onAction) | $composer.changedInstance(this.items) | $composer.changed(this.selectedName);
                        changed = (changed | $composer.changed(this.onSelectState)) | $composer.changed(this.pendingState);
                        Object rememberedValue6 = $composer.rememberedValue();
                        if (changed || rememberedValue6 == Composer.Companion.getEmpty()) {
                            Function0 refreshAction = new RecordingEffect(this.onAction, this.items, this.selectedName, this.onSelectState, this.pendingState, 2);
                            $composer.updateRememberedValue(refreshAction);
                            rememberedValue6 = refreshAction;
                        }
                        Function0 onConfirm = (Function0) rememberedValue6;
                        $composer.endReplaceGroup();
                        // The button's label comes from a TextRow with mode 13; the kind-1 button
                        // uses mode 16.
                        U.n_2.m(onConfirm, null, confirmEnabled, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1434239943, true, new TextRow(this.resources, 13), $composer, 54), $composer, 805306368, 506);
                    }
                    $composer.endReplaceGroup();
                    // Closes the outer column node opened at the top of this branch. It must come
                    // after every child group has ended.
                    $composer.endNode();
                }
                return Unit.INSTANCE;
            }
            // Reached for kind 1 and for any other non-zero kind.
            default: {
                Composer $composer = (Composer) p;
                if ((((Number) p2).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    boolean confirmEnabled = !this.skipDefault;
                    $composer.startReplaceGroup(-1224400529);
                    // There are eight keys, one for each value the EntrySaveTask captures, so
                    // replacing any holder, the list or the callback rebuilds the save action.
                    boolean changed = $composer.changed(this.titleState) | $composer.changedInstance(this.items) | $composer.changed(this.pendingState)
                            | $composer.changed(this.subtitleState) | $composer.changed(this.selectedName) | $composer.changed(this.onSelectState)
                            | $composer.changed(this.onAction);
                    changed = changed | $composer.changed(this.loadingState);
                    Object rememberedValue = $composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // The save of the number editor (EntrySaveTask case 1): number field, edited number,
                        // name field, the default-number flag, the editor's open state and the error state.
                        EntrySaveTask confirmAction = new EntrySaveTask(this.items, this.onAction, this.subtitleState,
                                this.selectedName, this.titleState, this.loadingState, this.onSelectState, this.pendingState, 1);
                        $composer.updateRememberedValue(confirmAction);
                        rememberedValue = confirmAction;
                    }
                    Function0 onConfirm = (Function0) rememberedValue;
                    $composer.endReplaceGroup();
                    // In this variant the save button is always shown, and it is enabled only when
                    // skipDefault is false.
                    U.n_2.m(onConfirm, null, confirmEnabled, null, null, null, ComposableLambdaKt.rememberComposableLambda(1609380710, true, new TextRow(this.resources, 16), $composer, 54), $composer, 805306368,
                            506);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
