/*
 * Supplies the Compose content for a family of small entries, with one branch per caseIndex, all
 * sharing the captured MutableState and Resources. Most branches remember an action, and sometimes
 * a semantics callback, then pass them with a remembered content lambda to U.n_2.m. Cases 3, 5, 6,
 * 10 and the default choose one string for U.Z2.b. Case 8 builds a column holding text and a
 * checkbox row. The type state must hold depends on the branch: any value or null, a Boolean, a
 * RecordingCopyState or a ProductRecordingUiState. A mismatch fails at that branch's cast.
 */
package app.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.Role;

import app.call.ProductRecordingUiState;
import app.call.RecordingCopyState;
import app.coroutine.DispatchLambda;
import app.coroutine.StateLambda;
import app.sip.support.CallHelpers;
import app.sip.ui.MutableStateLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsContentLambda implements Function2 {
    /**
     * Values 0 to 15 select their own branch. Any other value, including negatives, runs the
     * default branch. It is fixed at construction, so an instance always renders the same branch.
     */
    public final int caseIndex;
    public final MutableState state;
    public final android.content.res.Resources resources;

    /**
     * Both constructors store the same three fields and differ only in parameter order, so callers
     * may pass state or resources first.
     */
    public SettingsContentLambda(MutableState state, android.content.res.Resources resources, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.resources = resources;
    }

    public SettingsContentLambda(android.content.res.Resources resources, MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.resources = resources;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch casts composerArg and checks changedArg on its own, and no code is shared
        // between branches.
        switch (caseIndex) {
            case 0:
                Composer composer = (Composer) composerArg;
                // When the low two bits of changedArg equal 2 (6 & 3 = 2, but 7 & 3 = 3) and getSkipping()
                // is true, only skipToGroupEnd() runs. No state or resource is read on that path. Every case
                // repeats this guard.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The rememberedValue() result is reused unless changed(state) reports true or the value is the
                    // Composer.Companion.getEmpty() marker. Only then is a new StateLambda built and passed to updateRememberedValue. The
                    // startReplaceGroup(5004770) call here is paired with the endReplaceGroup() below.
                    composer.startReplaceGroup(5004770);
                    boolean changed = composer.changed(state);
                    Object value = composer.rememberedValue();
                    if (changed || value == Composer.Companion.getEmpty()) {
                        // The new StateLambda captures the current state object, so a swapped
                        // state is picked up only through the changed(state) check above.
                        value = new StateLambda(state, 9);
                        composer.updateRememberedValue(value);
                    }
                    Function0 action = (Function0) value;
                    composer.endReplaceGroup();
                    // Cases 1 and 2 repeat this body and differ only in the StateLambda and
                    // TextRow variant numbers and the key passed to rememberComposableLambda.
                    U.n_2.m(action, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(988500600, true, new TextRow(resources, 7), composer, 54), composer, 805306368, 510);
                }
                // The skip path also returns Unit.INSTANCE, so callers see the same result whether
                // the body ran or not.
                return Unit.INSTANCE;

            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    composer2.startReplaceGroup(5004770);
                    boolean changed2 = composer2.changed(state);
                    Object value2 = composer2.rememberedValue();
                    if (changed2 || value2 == Composer.Companion.getEmpty()) {
                        // Same as case 0 except for variant 14, so a swapped state rebuilds this
                        // action too.
                        value2 = new StateLambda(state, 14);
                        composer2.updateRememberedValue(value2);
                    }
                    Function0 action2 = (Function0) value2;
                    composer2.endReplaceGroup();
                    U.n_2.m(action2, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1103690344, true, new TextRow(resources, 10), composer2, 54), composer2, 805306368, 510);
                }
                return Unit.INSTANCE;

            case 2:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    composer3.startReplaceGroup(5004770);
                    boolean changed3 = composer3.changed(state);
                    Object value3 = composer3.rememberedValue();
                    if (changed3 || value3 == Composer.Companion.getEmpty()) {
                        // Variant 16 is rebuilt on the same changed(state) rule as cases 0 and 1.
                        value3 = new StateLambda(state, 16);
                        composer3.updateRememberedValue(value3);
                    }
                    Function0 action3 = (Function0) value3;
                    composer3.endReplaceGroup();
                    U.n_2.m(action3, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-321121116, true, new TextRow(resources, 17), composer3, 54), composer3, 805306368, 510);
                }
                return Unit.INSTANCE;

            case 3:
                Composer composer4 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // Only null versus non-null matters, so a non-null value of any type picks
                    // 2131361923 and null picks 2131361808.
                    int value4 = (state.getValue() == null) ? 2131361808 : 2131361923;
                    String string4 = resources.getString(value4);
                    // checkNotNull throws if getString yields null, so U.Z2.b never receives a
                    // null text.
                    Intrinsics.checkNotNull(string4);
                    U.Z2.b(string4, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 262142);
                }
                return Unit.INSTANCE;

            case 4:
                Composer composer5 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // Unlike case 0 there is no changed(state) check: only the Composer.Companion.getEmpty() marker causes a
                    // build. A different state seen later keeps the StateLambda created first.
                    composer5.startReplaceGroup(5004770);
                    Object value5 = composer5.rememberedValue();
                    if (value5 == Composer.Companion.getEmpty()) {
                        value5 = new StateLambda(state, 23);
                        composer5.updateRememberedValue(value5);
                    }
                    Function0 action4 = (Function0) value5;
                    composer5.endReplaceGroup();
                    U.n_2.m(action4, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(1120829374, true, new TextRow(resources, 28), composer5, 54), composer5, 805306374, 510);
                }
                return Unit.INSTANCE;

            case 5:
                Composer composer6 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    // Chooses between the same two resources as case 3 by the same null test.
                    int value6 = (state.getValue() == null) ? 2131361808 : 2131361923;
                    String string6 = resources.getString(value6);
                    Intrinsics.checkNotNull(string6);
                    U.Z2.b(string6, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 262142);
                }
                return Unit.INSTANCE;

            case 6:
                Composer composer7 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    // state must hold a RecordingCopyState. It is read twice, once for busy and
                    // once for result.
                    boolean busy = ((RecordingCopyState) state.getValue()).busy;
                    // busy takes precedence, so a busy copy with a non-null result still gets
                    // 2131362067. When busy is false, a non-null result gives 2131361888 and a
                    // null result gives 2131361887.
                    int value7 = busy ? 2131362067 : (((RecordingCopyState) state.getValue()).result != null) ? 2131361888 : 2131361887;
                    String string7 = resources.getString(value7);
                    Intrinsics.checkNotNull(string7);
                    U.Z2.b(string7, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 262142);
                }
                return Unit.INSTANCE;

            case 7:
                Composer composer8 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    // The action is rebuilt when state changes, and the callback below only when
                    // the Resources instance changes. The two remembered slots sit in separate
                    // groups, so either can be rebuilt without the other.
                    composer8.startReplaceGroup(5004770);
                    boolean changed4 = composer8.changed(state);
                    Object value8 = composer8.rememberedValue();
                    if (changed4 || value8 == Composer.Companion.getEmpty()) {
                        value8 = new StateActionLambda(state, 2);
                        composer8.updateRememberedValue(value8);
                    }
                    Function0 action5 = (Function0) value8;
                    composer8.endReplaceGroup();
                    composer8.startReplaceGroup(5004770);
                    // changedInstance compares by identity, so a different Resources object
                    // rebuilds the callback even if it is equal to the old one.
                    boolean changed5 = composer8.changedInstance(resources);
                    Object value9 = composer8.rememberedValue();
                    if (changed5 || value9 == Composer.Companion.getEmpty()) {
                        value9 = new CallNetworkGrace(resources, 28);
                        composer8.updateRememberedValue(value9);
                    }
                    Function1 onActionPerformed = (Function1) value9;
                    composer8.endReplaceGroup();
                    // The remembered callback is attached through SemanticsModifierKt.semantics
                    // with mergeDescendants false. That adds properties to this node without
                    // merging its children's semantics.
                    U.n_2.m(action5, SemanticsModifierKt.semantics(Modifier.Companion, false, onActionPerformed), false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1791869572, true, new ResourceSubtitle(resources, 23), composer8, 54), composer8, 805306368, 508);
                }
                return Unit.INSTANCE;

            case 8:
                Composer composer9 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    ScrollState scrollState = q.y_2.o(composer9);
                    Modifier scrollModifier = q.y_2.p(Modifier.Companion, scrollState, true);
                    // Children of the column are aligned to the start edge.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(x.g_2.h(8), Alignment.Companion.getStart(), composer9, 6);
                    // getCompositeKeyHashCode returns a long, and Long.hashCode folds it to an int
                    // by XOR of its halves. For example, 0x1_00000002 becomes 1 ^ 2 = 3.
                    int keyHash = Long.hashCode(composer9.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer9.getCurrentCompositionLocalMap();
                    // The locals and the materialized modifier are read before the node starts,
                    // then written to it right after it is created or reused.
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer9, scrollModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    composer9.startReusableNode();
                    // getInserting() decides between createNode(factory) and useNode(). The same factory and keyHashSetter
                    // are reused for the inner row below.
                    if (composer9.getInserting()) {
                        composer9.createNode(factory);
                    } else {
                        composer9.useNode();
                    }
                    // Each value is passed with its ComposeUiNode setter: measure policy, then
                    // locals, then key hash, then modifier.
                    X.p_2.D(composer9, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer9, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    X.p_2.D(composer9, Integer.valueOf(keyHash), setter);
                    Function1 keyHashSetter = N0.g_2.h;
                    X.p_2.z(composer9, keyHashSetter);
                    Function2 setter2 = ComposeUiNode.Companion.getSetModifier();
                    X.p_2.D(composer9, materializedModifier, setter2);
                    // The two texts are joined with concat and no separator, so any spacing
                    // between them must come from the texts themselves.
                    String text = CallHelpers.getText("pr_before_recording_tell_the_other_person").concat(CallHelpers.getText("pr_recordings_are_encrypted_in_the_app"));
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 262142);
                    Modifier heightModifier = x.p0_2.f(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 48, 0.0f, 2);
                    // State must hold a non-null Boolean here and again where it is passed to
                    // the Checkbox, or the cast or unboxing fails.
                    boolean checked = ((Boolean) state.getValue()).booleanValue();
                    Role shape = V0.k_2.create(1);
                    composer9.startReplaceGroup(5004770);
                    // The toggle callback is built once, on the Composer.Companion.getEmpty() marker only. No key is
                    // checked, so later state changes never rebuild it.
                    Object value10 = composer9.rememberedValue();
                    if (value10 == Composer.Companion.getEmpty()) {
                        value10 = new MutableStateLambda(state, 13);
                        composer9.updateRememberedValue(value10);
                    }
                    Function1 selected = (Function1) value10;
                    composer9.endReplaceGroup();
                    // checked is read once here for the row's modifier, and the Checkbox below
                    // reads state again on this same pass.
                    Modifier toggleModifier = C.d_2.e(heightModifier, checked, false, shape, selected, 10);
                    // The row starts children at the start edge and centres them vertically.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer9, 48);
                    int keyHash2 = Long.hashCode(composer9.getCompositeKeyHashCode());
                    CompositionLocalMap localMap2 = composer9.getCurrentCompositionLocalMap();
                    Modifier materializedModifier2 = ComposedModifierKt.materializeModifier(composer9, toggleModifier);
                    composer9.startReusableNode();
                    if (composer9.getInserting()) {
                        composer9.createNode(factory);
                    } else {
                        composer9.useNode();
                    }
                    X.p_2.D(composer9, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer9, localMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D(composer9, Integer.valueOf(keyHash2), ComposeUiNode.Companion.getSetCompositeKeyHash());
                    X.p_2.z(composer9, keyHashSetter);
                    X.p_2.D(composer9, materializedModifier2, ComposeUiNode.Companion.getSetModifier());
                    // The second argument is null, so the Checkbox has no change callback of its
                    // own. The remembered MutableStateLambda reaches the row only through
                    // toggleModifier.
                    CheckboxKt.Checkbox((Boolean) state.getValue(), null, null, false, null, null, composer9, 48, 60);
                    x.b_2.f(composer9, x.p0_2.n(Modifier.Companion, 8));
                    // This label comes from resources, unlike the two texts above, which come from
                    // CallHelpers.getText by key.
                    String string = resources.getString(2131361919);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 262142);
                    // These two endNode() calls match the two startReusableNode() calls above, closing the row
                    // first and then the column. Removing either leaves them unbalanced.
                    composer9.endNode();
                    composer9.endNode();
                }
                return Unit.INSTANCE;

            case 9:
                Composer composer10 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    // Built only on the Composer.Companion.getEmpty() marker. The callback below is still rebuilt when
                    // resources change.
                    composer10.startReplaceGroup(5004770);
                    Object value11 = composer10.rememberedValue();
                    if (value11 == Composer.Companion.getEmpty()) {
                        // With no key checked, the StateActionLambda from first composition is
                        // kept even if a different state is passed later.
                        value11 = new StateActionLambda(state, 3);
                        composer10.updateRememberedValue(value11);
                    }
                    Function0 action6 = (Function0) value11;
                    composer10.endReplaceGroup();
                    composer10.startReplaceGroup(5004770);
                    boolean changed6 = composer10.changedInstance(resources);
                    Object value12 = composer10.rememberedValue();
                    if (changed6 || value12 == Composer.Companion.getEmpty()) {
                        value12 = new RegistrationInfo(resources, 2);
                        composer10.updateRememberedValue(value12);
                    }
                    Function1 onActionPerformed2 = (Function1) value12;
                    composer10.endReplaceGroup();
                    // Branches that remember their action without changed(state) (cases 4, 9, 11
                    // and 13) pass 805306374, which is 805306368 plus 6. Branches that check it
                    // pass 805306368.
                    U.n_2.m(action6, SemanticsModifierKt.semantics(Modifier.Companion, false, onActionPerformed2), false, null, null, null, ComposableLambdaKt.rememberComposableLambda(983382553, true, new ResourceSubtitle(resources, 27), composer10, 54), composer10, 805306374, 508);
                }
                return Unit.INSTANCE;

            case 10:
                Composer composer11 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    // state must hold a ProductRecordingUiState. library.size() is both the plural
                    // quantity and the format argument, so an empty library picks the form for 0
                    // and formats it as 0.
                    String quantityString = resources.getQuantityString(2131296256, ((ProductRecordingUiState) state.getValue()).library.size(), ((ProductRecordingUiState) state.getValue()).library.size());
                    Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                    U.Z2.b(quantityString, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 262142);
                }
                return Unit.INSTANCE;

            case 11:
                Composer composer12 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    composer12.startReplaceGroup(5004770);
                    Object value13 = composer12.rememberedValue();
                    if (value13 == Composer.Companion.getEmpty()) {
                        // Built once on the empty marker, so a later change of state leaves this
                        // action as it was.
                        value13 = new StateActionLambda(state, 4);
                        composer12.updateRememberedValue(value13);
                    }
                    Function0 action7 = (Function0) value13;
                    composer12.endReplaceGroup();
                    U.n_2.m(action7, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(419379106, true, new ServiceProfile(resources, 0), composer12, 54), composer12, 805306374, 510);
                }
                return Unit.INSTANCE;

            case 12:
                Composer composer13 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    composer13.startReplaceGroup(5004770);
                    boolean changed7 = composer13.changed(state);
                    Object value14 = composer13.rememberedValue();
                    if (changed7 || value14 == Composer.Companion.getEmpty()) {
                        // The action is rebuilt whenever changed(state) reports a change.
                        value14 = new StateActionLambda(state, 13);
                        composer13.updateRememberedValue(value14);
                    }
                    Function0 action8 = (Function0) value14;
                    composer13.endReplaceGroup();
                    // This group uses key -1633490746 rather than 5004770. It is the only group in
                    // this file whose remembered value depends on two inputs, state and resources.
                    composer13.startReplaceGroup(-1633490746);
                    // A single | rather than || makes changed(state) and changedInstance(resources) both run on every
                    // pass, even when the first already returned true.
                    boolean changed8 = composer13.changed(state) | composer13.changedInstance(resources);
                    Object value15 = composer13.rememberedValue();
                    if (changed8 || value15 == Composer.Companion.getEmpty()) {
                        // DispatchLambda takes its variant number first, then resources and state.
                        // The other helpers here take their captured values first and the variant
                        // last.
                        value15 = new DispatchLambda(19, resources, state);
                        composer13.updateRememberedValue(value15);
                    }
                    Function1 onActionPerformed3 = (Function1) value15;
                    composer13.endReplaceGroup();
                    // Only this branch gives state as well as resources to its content lambda. The
                    // ButtonLabelContent is made anew on each pass and handed to the remembered
                    // lambda.
                    U.n_2.m(action8, SemanticsModifierKt.semantics(Modifier.Companion, false, onActionPerformed3), false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-488222770, true, new ButtonLabelContent(resources, state, 1), composer13, 54), composer13, 805306368, 508);
                }
                return Unit.INSTANCE;

            case 13:
                Composer composer14 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    composer14.startReplaceGroup(5004770);
                    Object value16 = composer14.rememberedValue();
                    if (value16 == Composer.Companion.getEmpty()) {
                        // As in case 11, only the empty marker builds this action, so it keeps the
                        // state seen on first composition.
                        value16 = new StateActionLambda(state, 28);
                        composer14.updateRememberedValue(value16);
                    }
                    Function0 action9 = (Function0) value16;
                    composer14.endReplaceGroup();
                    U.n_2.m(action9, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-209264842, true, new ServiceProfile(resources, 16), composer14, 54), composer14, 805306374, 510);
                }
                return Unit.INSTANCE;

            case 14:
                Composer composer15 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    composer15.startReplaceGroup(5004770);
                    boolean changed9 = composer15.changed(state);
                    Object value17 = composer15.rememberedValue();
                    if (changed9 || value17 == Composer.Companion.getEmpty()) {
                        // EnabledHandler variant 0 follows changes of state, and ResourceLabel
                        // variant 0 below follows changes of the Resources instance.
                        value17 = new EnabledHandler(state, 0);
                        composer15.updateRememberedValue(value17);
                    }
                    Function0 action10 = (Function0) value17;
                    composer15.endReplaceGroup();
                    composer15.startReplaceGroup(5004770);
                    boolean changed10 = composer15.changedInstance(resources);
                    Object value18 = composer15.rememberedValue();
                    if (changed10 || value18 == Composer.Companion.getEmpty()) {
                        value18 = new ResourceLabel(resources, 0);
                        composer15.updateRememberedValue(value18);
                    }
                    Function1 onActionPerformed4 = (Function1) value18;
                    composer15.endReplaceGroup();
                    U.n_2.m(action10, SemanticsModifierKt.semantics(Modifier.Companion, false, onActionPerformed4), false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-977834, true, new ServiceProfile(resources, 21), composer15, 54), composer15, 805306368, 508);
                }
                return Unit.INSTANCE;

            case 15:
                Composer composer16 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    composer16.startReplaceGroup(5004770);
                    boolean changed11 = composer16.changed(state);
                    Object value19 = composer16.rememberedValue();
                    if (changed11 || value19 == Composer.Companion.getEmpty()) {
                        // Same pairing as case 14, with EnabledHandler variant 1, ResourceLabel
                        // variant 2 and its own content key.
                        value19 = new EnabledHandler(state, 1);
                        composer16.updateRememberedValue(value19);
                    }
                    Function0 action11 = (Function0) value19;
                    composer16.endReplaceGroup();
                    composer16.startReplaceGroup(5004770);
                    boolean changed12 = composer16.changedInstance(resources);
                    Object value20 = composer16.rememberedValue();
                    if (changed12 || value20 == Composer.Companion.getEmpty()) {
                        value20 = new ResourceLabel(resources, 2);
                        composer16.updateRememberedValue(value20);
                    }
                    Function1 onActionPerformed5 = (Function1) value20;
                    composer16.endReplaceGroup();
                    U.n_2.m(action11, SemanticsModifierKt.semantics(Modifier.Companion, false, onActionPerformed5), false, null, null, null, ComposableLambdaKt.rememberComposableLambda(71176617, true, new ServiceProfile(resources, 23), composer16, 54), composer16, 805306368, 508);
                }
                return Unit.INSTANCE;

            default:
                Composer composer17 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    // Reached for caseIndex 16 or any value outside 0 to 15. state must hold a
                    // non-null Boolean: true chooses 2131362315 and false chooses 2131362318.
                    boolean enabled = ((Boolean) state.getValue()).booleanValue();
                    String string2 = resources.getString(enabled ? 2131362315 : 2131362318);
                    Intrinsics.checkNotNull(string2);
                    U.Z2.b(string2, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 262142);
                }
                return Unit.INSTANCE;
        }
    }
}
