package app.ui;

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

/**
 * Backs seventeen composable bodies; caseIndex picks one. Values 0 to 15 select their own case,
 * and any other value, negative ones included, runs the default body. Every body reads only the
 * state and resources fixed at construction.
 */
public final class SettingsContentLambda implements Function2 {
    public final int caseIndex;
    public final X.Y_2 state;
    public final android.content.res.Resources resources;

    /**
     * Both constructors fill the same three fields. They differ only in argument order, so either
     * order builds an equal object. caseIndex is never range-checked here.
     */
    public SettingsContentLambda(X.Y_2 state, android.content.res.Resources resources, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.resources = resources;
    }

    /**
     * Same result as the constructor above, with state and resources swapped in the parameter
     * list.
     */
    public SettingsContentLambda(android.content.res.Resources resources, X.Y_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.resources = resources;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (caseIndex) {
            case 0:
                X.F_2 composer = (X.F_2) composerArg;
                // When the low two bits of changedArg equal 2 (6 & 3 = 2, but 7 & 3 = 3) and E()
                // is true, only V() runs. No state or resource is read on that path. Every case
                // repeats this guard.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    // The P() result is reused unless f(state) reports true or the value is the
                    // X.j_2.a marker. Only then is a new StateLambda built and passed to k0. The
                    // a0(5004770) call here is paired with the p(false) below.
                    composer.a0(5004770);
                    boolean changed = composer.f(state);
                    Object value = composer.P();
                    if (changed || value == X.j_2.a) {
                        value = new StateLambda(state, 9);
                        composer.k0(value);
                    }
                    Function0 action = (Function0) value;
                    composer.p(false);
                    // Cases 1 and 2 repeat this body and differ only in the StateLambda and
                    // TextRow variant numbers and the key passed to h0.k_2.d.
                    U.n_2.m(action, null, false, null, null, null, h0.k_2.d(988500600, new TextRow(resources, 7), composer), composer, 805306368, 510);
                }
                return Unit.INSTANCE;

            case 1:
                X.F_2 composer2 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer2.E()) {
                    composer2.V();
                } else {
                    composer2.a0(5004770);
                    boolean changed2 = composer2.f(state);
                    Object value2 = composer2.P();
                    if (changed2 || value2 == X.j_2.a) {
                        value2 = new StateLambda(state, 14);
                        composer2.k0(value2);
                    }
                    Function0 action2 = (Function0) value2;
                    composer2.p(false);
                    U.n_2.m(action2, null, false, null, null, null, h0.k_2.d(-1103690344, new TextRow(resources, 10), composer2), composer2, 805306368, 510);
                }
                return Unit.INSTANCE;

            case 2:
                X.F_2 composer3 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer3.E()) {
                    composer3.V();
                } else {
                    composer3.a0(5004770);
                    boolean changed3 = composer3.f(state);
                    Object value3 = composer3.P();
                    if (changed3 || value3 == X.j_2.a) {
                        value3 = new StateLambda(state, 16);
                        composer3.k0(value3);
                    }
                    Function0 action3 = (Function0) value3;
                    composer3.p(false);
                    U.n_2.m(action3, null, false, null, null, null, h0.k_2.d(-321121116, new TextRow(resources, 17), composer3), composer3, 805306368, 510);
                }
                return Unit.INSTANCE;

            case 3:
                X.F_2 composer4 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer4.E()) {
                    composer4.V();
                } else {
                    // Only null versus non-null matters here. The value's type is never inspected,
                    // so any non-null object selects the second resource id.
                    int value4 = (state.getValue() == null) ? 2131361808 : 2131361923;
                    String string4 = resources.getString(value4);
                    Intrinsics.checkNotNull(string4);
                    U.Z2.b(string4, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 262142);
                }
                return Unit.INSTANCE;

            case 4:
                X.F_2 composer5 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer5.E()) {
                    composer5.V();
                } else {
                    // Unlike case 0 there is no f(state) check: only the X.j_2.a marker causes a
                    // build. A different state seen later keeps the StateLambda created first.
                    composer5.a0(5004770);
                    Object value5 = composer5.P();
                    if (value5 == X.j_2.a) {
                        value5 = new StateLambda(state, 23);
                        composer5.k0(value5);
                    }
                    Function0 action4 = (Function0) value5;
                    composer5.p(false);
                    U.n_2.m(action4, null, false, null, null, null, h0.k_2.d(1120829374, new TextRow(resources, 28), composer5), composer5, 805306374, 510);
                }
                return Unit.INSTANCE;

            case 5:
                X.F_2 composer6 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer6.E()) {
                    composer6.V();
                } else {
                    // Identical to case 3. Keep the two in step if either changes.
                    int value6 = (state.getValue() == null) ? 2131361808 : 2131361923;
                    String string6 = resources.getString(value6);
                    Intrinsics.checkNotNull(string6);
                    U.Z2.b(string6, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 262142);
                }
                return Unit.INSTANCE;

            case 6:
                X.F_2 composer7 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer7.E()) {
                    composer7.V();
                } else {
                    // State must hold a non-null RecordingCopyState, or the cast or the field read
                    // throws. busy is tested first, so busy plus a non-null result still selects
                    // the busy text. result is consulted only when busy is false.
                    boolean busy = ((RecordingCopyState) state.getValue()).busy;
                    int value7 = busy ? 2131362067 : (((RecordingCopyState) state.getValue()).result != null) ? 2131361888 : 2131361887;
                    String string7 = resources.getString(value7);
                    Intrinsics.checkNotNull(string7);
                    U.Z2.b(string7, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 262142);
                }
                return Unit.INSTANCE;

            case 7:
                X.F_2 composer8 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer8.E()) {
                    composer8.V();
                } else {
                    // Two separately keyed cached values follow. The action is rebuilt on a state
                    // change and the callback on a resources change, so one changing does not
                    // rebuild the other.
                    composer8.a0(5004770);
                    boolean changed4 = composer8.f(state);
                    Object value8 = composer8.P();
                    if (changed4 || value8 == X.j_2.a) {
                        value8 = new StateActionLambda(state, 2);
                        composer8.k0(value8);
                    }
                    Function0 action5 = (Function0) value8;
                    composer8.p(false);
                    composer8.a0(5004770);
                    boolean changed5 = composer8.h(resources);
                    Object value9 = composer8.P();
                    if (changed5 || value9 == X.j_2.a) {
                        value9 = new CallNetworkGrace(resources, 28);
                        composer8.k0(value9);
                    }
                    Function1 onActionPerformed = (Function1) value9;
                    composer8.p(false);
                    U.n_2.m(action5, V0.q_2.b(n0.n_2.d, false, onActionPerformed), false, null, null, null, h0.k_2.d(-1791869572, new ResourceSubtitle(resources, 23), composer8), composer8, 805306368, 508);
                }
                return Unit.INSTANCE;

            case 8:
                X.F_2 composer9 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer9.E()) {
                    composer9.V();
                } else {
                    // Outer node of this case. Its modifier carries scrollState. The layout
                    // policy, local map, key hash and materialized modifier are each applied
                    // through X.p_2.D before any child text or row is emitted.
                    q.N0_2 scrollState = q.y_2.o(composer9);
                    n0.q_2 scrollModifier = q.y_2.p(n0.n_2.d, scrollState, true);
                    x.r_2 columnPolicy = x.p_2.a(x.g_2.h(8), n0.b_2.p, composer9, 6);
                    int keyHash = Long.hashCode(composer9.T);
                    X.m0_2 localMap = composer9.l();
                    n0.q_2 materializedModifier = n0.a_2.c(composer9, scrollModifier);
                    N0.h_2.a.getClass();
                    N0.f_2 factory = N0.g_2.b;
                    composer9.d0();
                    // S_3 decides between k(factory) and n0(). The same factory and keyHashSetter
                    // are reused for the inner row below.
                    if (composer9.S_3) {
                        composer9.k(factory);
                    } else {
                        composer9.n0();
                    }
                    X.p_2.D(composer9, columnPolicy, N0.g_2.f);
                    X.p_2.D(composer9, localMap, N0.g_2.e);
                    N0.e_2 setter = N0.g_2.g;
                    X.p_2.D(composer9, Integer.valueOf(keyHash), setter);
                    N0.d_2 keyHashSetter = N0.g_2.h;
                    X.p_2.z(composer9, keyHashSetter);
                    N0.e_2 setter2 = N0.g_2.d;
                    X.p_2.D(composer9, materializedModifier, setter2);
                    String text = CallHelpers.getText("pr_before_recording_tell_the_other_person").concat(CallHelpers.getText("pr_recordings_are_encrypted_in_the_app"));
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 262142);
                    n0.q_2 heightModifier = x.p0_2.f(x.p0_2.a, 48, 0.0f, 2);
                    // State must hold a non-null Boolean here and again where it is passed to
                    // U.N_2.a, or the cast or unboxing fails.
                    boolean checked = ((Boolean) state.getValue()).booleanValue();
                    V0.k_2 shape = new V0.k_2(1);
                    composer9.a0(5004770);
                    // The toggle callback is built once, on the X.j_2.a marker only. No key is
                    // checked, so later state changes never rebuild it.
                    Object value10 = composer9.P();
                    if (value10 == X.j_2.a) {
                        value10 = new MutableStateLambda(state, 13);
                        composer9.k0(value10);
                    }
                    Function1 selected = (Function1) value10;
                    composer9.p(false);
                    n0.q_2 toggleModifier = C.d_2.e(heightModifier, checked, false, shape, selected, 10);
                    x.l0_2 rowPolicy = x.k0_2.a(x.g_2.a, n0.b_2.n, composer9, 48);
                    int keyHash2 = Long.hashCode(composer9.T);
                    X.m0_2 localMap2 = composer9.l();
                    n0.q_2 materializedModifier2 = n0.a_2.c(composer9, toggleModifier);
                    composer9.d0();
                    if (composer9.S_3) {
                        composer9.k(factory);
                    } else {
                        composer9.n0();
                    }
                    X.p_2.D(composer9, rowPolicy, N0.g_2.f);
                    X.p_2.D(composer9, localMap2, N0.g_2.e);
                    X.p_2.D(composer9, Integer.valueOf(keyHash2), N0.g_2.g);
                    X.p_2.z(composer9, keyHashSetter);
                    X.p_2.D(composer9, materializedModifier2, N0.g_2.d);
                    U.N_2.a((Boolean) state.getValue(), null, null, false, null, composer9, 48, 60);
                    x.b_2.f(composer9, x.p0_2.n(n0.n_2.d, 8));
                    String string = resources.getString(2131361919);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 262142);
                    // These two p(true) calls match the two d0() calls above, closing the row
                    // first and then the column. Removing either leaves them unbalanced.
                    composer9.p(true);
                    composer9.p(true);
                }
                return Unit.INSTANCE;

            case 9:
                X.F_2 composer10 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer10.E()) {
                    composer10.V();
                } else {
                    // Built only on the X.j_2.a marker. The callback below is still rebuilt when
                    // resources change.
                    composer10.a0(5004770);
                    Object value11 = composer10.P();
                    if (value11 == X.j_2.a) {
                        value11 = new StateActionLambda(state, 3);
                        composer10.k0(value11);
                    }
                    Function0 action6 = (Function0) value11;
                    composer10.p(false);
                    composer10.a0(5004770);
                    boolean changed6 = composer10.h(resources);
                    Object value12 = composer10.P();
                    if (changed6 || value12 == X.j_2.a) {
                        value12 = new RegistrationInfo(resources, 2);
                        composer10.k0(value12);
                    }
                    Function1 onActionPerformed2 = (Function1) value12;
                    composer10.p(false);
                    U.n_2.m(action6, V0.q_2.b(n0.n_2.d, false, onActionPerformed2), false, null, null, null, h0.k_2.d(983382553, new ResourceSubtitle(resources, 27), composer10), composer10, 805306374, 508);
                }
                return Unit.INSTANCE;

            case 10:
                X.F_2 composer11 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer11.E()) {
                    composer11.V();
                } else {
                    // library.size() serves both as the plural selector and as the format
                    // argument. For example, 3 items pick the form for 3 and insert "3", and 0
                    // picks the form for zero. State must hold a non-null ProductRecordingUiState.
                    String quantityString = resources.getQuantityString(2131296256, ((ProductRecordingUiState) state.getValue()).library.size(), ((ProductRecordingUiState) state.getValue()).library.size());
                    Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                    U.Z2.b(quantityString, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 262142);
                }
                return Unit.INSTANCE;

            case 11:
                X.F_2 composer12 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer12.E()) {
                    composer12.V();
                } else {
                    // Action cached on the marker alone, as in cases 4, 9 and 13.
                    composer12.a0(5004770);
                    Object value13 = composer12.P();
                    if (value13 == X.j_2.a) {
                        value13 = new StateActionLambda(state, 4);
                        composer12.k0(value13);
                    }
                    Function0 action7 = (Function0) value13;
                    composer12.p(false);
                    U.n_2.m(action7, null, false, null, null, null, h0.k_2.d(419379106, new ServiceProfile(resources, 0), composer12), composer12, 805306374, 510);
                }
                return Unit.INSTANCE;

            case 12:
                X.F_2 composer13 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer13.E()) {
                    composer13.V();
                } else {
                    composer13.a0(5004770);
                    boolean changed7 = composer13.f(state);
                    Object value14 = composer13.P();
                    if (changed7 || value14 == X.j_2.a) {
                        value14 = new StateActionLambda(state, 13);
                        composer13.k0(value14);
                    }
                    Function0 action8 = (Function0) value14;
                    composer13.p(false);
                    composer13.a0(-1633490746);
                    // A single | rather than || makes f(state) and h(resources) both run on every
                    // pass, even when the first already returned true.
                    boolean changed8 = composer13.f(state) | composer13.h(resources);
                    Object value15 = composer13.P();
                    if (changed8 || value15 == X.j_2.a) {
                        value15 = new DispatchLambda(19, resources, state);
                        composer13.k0(value15);
                    }
                    Function1 onActionPerformed3 = (Function1) value15;
                    composer13.p(false);
                    U.n_2.m(action8, V0.q_2.b(n0.n_2.d, false, onActionPerformed3), false, null, null, null, h0.k_2.d(-488222770, new ButtonLabelContent(resources, state, 1), composer13), composer13, 805306368, 508);
                }
                return Unit.INSTANCE;

            case 13:
                X.F_2 composer14 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer14.E()) {
                    composer14.V();
                } else {
                    composer14.a0(5004770);
                    Object value16 = composer14.P();
                    if (value16 == X.j_2.a) {
                        value16 = new StateActionLambda(state, 28);
                        composer14.k0(value16);
                    }
                    Function0 action9 = (Function0) value16;
                    composer14.p(false);
                    U.n_2.m(action9, null, false, null, null, null, h0.k_2.d(-209264842, new ServiceProfile(resources, 16), composer14), composer14, 805306374, 510);
                }
                return Unit.INSTANCE;

            case 14:
                X.F_2 composer15 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer15.E()) {
                    composer15.V();
                } else {
                    composer15.a0(5004770);
                    // Cases 14 and 15 share this shape and differ only in the EnabledHandler and
                    // ResourceLabel variants and the ServiceProfile content.
                    boolean changed9 = composer15.f(state);
                    Object value17 = composer15.P();
                    if (changed9 || value17 == X.j_2.a) {
                        value17 = new EnabledHandler(state, 0);
                        composer15.k0(value17);
                    }
                    Function0 action10 = (Function0) value17;
                    composer15.p(false);
                    composer15.a0(5004770);
                    boolean changed10 = composer15.h(resources);
                    Object value18 = composer15.P();
                    if (changed10 || value18 == X.j_2.a) {
                        value18 = new ResourceLabel(resources, 0);
                        composer15.k0(value18);
                    }
                    Function1 onActionPerformed4 = (Function1) value18;
                    composer15.p(false);
                    U.n_2.m(action10, V0.q_2.b(n0.n_2.d, false, onActionPerformed4), false, null, null, null, h0.k_2.d(-977834, new ServiceProfile(resources, 21), composer15), composer15, 805306368, 508);
                }
                return Unit.INSTANCE;

            case 15:
                X.F_2 composer16 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer16.E()) {
                    composer16.V();
                } else {
                    composer16.a0(5004770);
                    boolean changed11 = composer16.f(state);
                    Object value19 = composer16.P();
                    if (changed11 || value19 == X.j_2.a) {
                        value19 = new EnabledHandler(state, 1);
                        composer16.k0(value19);
                    }
                    Function0 action11 = (Function0) value19;
                    composer16.p(false);
                    composer16.a0(5004770);
                    boolean changed12 = composer16.h(resources);
                    Object value20 = composer16.P();
                    if (changed12 || value20 == X.j_2.a) {
                        value20 = new ResourceLabel(resources, 2);
                        composer16.k0(value20);
                    }
                    Function1 onActionPerformed5 = (Function1) value20;
                    composer16.p(false);
                    U.n_2.m(action11, V0.q_2.b(n0.n_2.d, false, onActionPerformed5), false, null, null, null, h0.k_2.d(71176617, new ServiceProfile(resources, 23), composer16), composer16, 805306368, 508);
                }
                return Unit.INSTANCE;

            default:
                X.F_2 composer17 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer17.E()) {
                    composer17.V();
                } else {
                    // Reached for every caseIndex outside 0 to 15. State must hold a non-null
                    // Boolean, which picks one of two resource ids.
                    boolean enabled = ((Boolean) state.getValue()).booleanValue();
                    String string2 = resources.getString(enabled ? 2131362315 : 2131362318);
                    Intrinsics.checkNotNull(string2);
                    U.Z2.b(string2, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 262142);
                }
                return Unit.INSTANCE;
        }
    }
}
