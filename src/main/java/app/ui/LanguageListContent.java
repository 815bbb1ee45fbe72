package app.ui;

import app.actionmode.ActionModeTarget;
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

/**
 * Four bodies chosen by kind, and the Object fields change type with it. Kind 0 reads a String,
 * X.Y_2 and Context. Kind 1 reads a Function1, X.Y_2 and Resources. Kind 2 reads an n0.q_2, q.N0_2
 * and h0.f_2. Any other kind reads an o.Z_2, h0.f_2 and U.k3, in payload, chooser, context order.
 */
public final class LanguageListContent implements Function2 {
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
     * Argument order differs from the fields: resources goes to context and mutableState goes to
     * chooser, matching the kind 1 casts.
     */
    public LanguageListContent(Function1 transform, Resources resources, X.Y_2 mutableState) {
        this.kind = 1;
        this.payload = transform;
        this.context = resources;
        this.chooser = mutableState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                X.F_2 composer = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.E()) {
                    q.N0_2 scrollState = q.y_2.o(composer);
                    n0.n_2 modifierCompanion = n0.n_2.d;
                    n0.q_2 listModifier = C.d_2.c(q.y_2.p(modifierCompanion, scrollState, true));
                    // currentLanguage must be non-null, because equals is called on it for every
                    // entry.
                    String currentLanguage = (String) this.payload;
                    X.Y_2 mutableState = (X.Y_2) this.chooser;
                    Context context = (Context) this.context;
                    x.r_2 rowMeasurePolicy = x.p_2.a(x.g_2.c, n0.b_2.p, composer, 0);
                    int hashCode = Long.hashCode(composer.T);
                    X.m0_2 currentCompositionLocalMap = composer.l();
                    n0.q_2 modifier = n0.a_2.c(composer, listModifier);
                    N0.h_2.a.getClass();
                    N0.f_2 nodeFactory = N0.g_2.b;
                    composer.d0();
                    if (composer.S_3) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    X.p_2.D(composer, rowMeasurePolicy, N0.g_2.f);
                    X.p_2.D(composer, currentCompositionLocalMap, N0.g_2.e);
                    X.p_2.D(composer, hashCode, N0.g_2.g);
                    X.p_2.z(composer, N0.g_2.h);
                    X.p_2.D(composer, modifier, N0.g_2.d);
                    // An empty LANGUAGES map emits no rows, but this a0() is still closed by the
                    // p(false) after the loop.
                    composer.a0(-896443660);
                    // One selectable row per language entry
                    for (Map.Entry entry : (Set<Map.Entry>) AppLocale.LANGUAGES.entrySet()) {
                        String languageTag = (String) entry.getKey();
                        String languageName = (String) entry.getValue();
                        x.w_2 fillWidth = x.p0_2.a;
                        boolean isCurrent = currentLanguage.equals(languageTag);
                        V0.k_2 role = new V0.k_2(3);
                        composer.a0(-1746271574);
                        // Bitwise | makes all three composer checks run on every pass, whereas ||
                        // would skip the later ones once an earlier one reports a change. The
                        // callback is rebuilt per row when its state, context or tag changes.
                        boolean changed = composer.f(mutableState) | composer.h(context) | composer.f(languageTag);
                        Object rememberedValue = composer.P();
                        if (changed || rememberedValue == X.j_2.a) {
                            rememberedValue = new ActionRunner(context, mutableState, languageTag, 6);
                            composer.k0(rememberedValue);
                        }
                        Function0 action = (Function0) rememberedValue;
                        composer.p(false);
                        n0.q_2 rowModifier = x.b_2.w(C.d_2.b(fillWidth, isCurrent, false, role, action, 10), 0.0f, 8, 1);
                        n0.h_2 alignment = n0.b_2.n;
                        x.l0_2 rowPolicy = x.k0_2.a(x.g_2.a, alignment, composer, 48);
                        int hashCode2 = Long.hashCode(composer.T);
                        X.m0_2 currentCompositionLocalMap2 = composer.l();
                        n0.q_2 modifier2 = n0.a_2.c(composer, rowModifier);
                        N0.h_2.a.getClass();
                        N0.f_2 nodeFactory2 = N0.g_2.b;
                        composer.d0();
                        if (composer.S_3) {
                            composer.k(nodeFactory2);
                        } else {
                            composer.n0();
                        }
                        X.p_2.D(composer, rowPolicy, N0.g_2.f);
                        X.p_2.D(composer, currentCompositionLocalMap2, N0.g_2.e);
                        X.p_2.D(composer, hashCode2, N0.g_2.g);
                        X.p_2.z(composer, N0.g_2.h);
                        X.p_2.D(composer, modifier2, N0.g_2.d);
                        U.M1_2.a(currentLanguage.equals(languageTag), null, null, false, null, composer, 48, 60);
                        U.Z2.b(languageName, x.b_2.y(modifierCompanion, 12, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 262140);
                        // One p(true) per loop pass matches the d0() of that same pass.
                        composer.p(true);
                    }
                    // p(false) closes the a0() before the loop, and p(true) closes the outer d0().
                    composer.p(false);
                    composer.p(true);
                    return Unit.INSTANCE;
                }
                composer.V();
                return Unit.INSTANCE;
            case 1:
                X.F_2 composer2 = (X.F_2) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Function1 transform = (Function1) this.payload;
                Resources resources = (Resources) this.context;
                // The payload and context casts happen before this check, so a wrong type throws
                // even when the body would be skipped.
                if ((intValue & 3) != 2 || !composer2.E()) {
                    composer2.a0(-1633490746);
                    // ListItemCallback is keyed only on transform, so a new mutableState2 alone
                    // does not rebuild it.
                    boolean changed2 = composer2.f(transform);
                    X.Y_2 mutableState2 = (X.Y_2) this.chooser;
                    Object rememberedValue = composer2.P();
                    if (changed2 || rememberedValue == X.j_2.a) {
                        rememberedValue = new ListItemCallback(0, transform, mutableState2);
                        composer2.k0(rememberedValue);
                    }
                    Function0 action2 = (Function0) rememberedValue;
                    composer2.p(false);
                    composer2.a0(5004770);
                    boolean changed3 = composer2.h(resources);
                    Object rememberedValue2 = composer2.P();
                    if (changed3 || rememberedValue2 == X.j_2.a) {
                        rememberedValue2 = new ResourceSemantics(resources, 29);
                        composer2.k0(rememberedValue2);
                    }
                    Function1 semantics = (Function1) rememberedValue2;
                    composer2.p(false);
                    U.n_2.m(action2, V0.q_2.b(n0.n_2.d, false, semantics), false, null, null, null, h0.k_2.d(-2523549, new ResourceSubtitle(resources, 24), composer2), composer2, 805306368, 508);
                    return Unit.INSTANCE;
                }
                composer2.V();
                return Unit.INSTANCE;
            case 2:
                X.F_2 composer3 = (X.F_2) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                // Here the skip decision is a single call. composer3.S receives bit 0 and whether
                // the low two bits differ from 2, and the body runs when it returns true.
                if (composer3.S(intValue2 & 1, (intValue2 & 3) != 2)) {
                    n0.q_2 modifier3 = q.y_2.p(x.b_2.D(x.b_2.w((n0.q_2) this.payload, 0.0f, U.I0_2.d, 1)), (q.N0_2) this.chooser, true);
                    h0.f_2 composableLambda = (h0.f_2) this.context;
                    x.r_2 rowMeasurePolicy2 = x.p_2.a(x.g_2.c, n0.b_2.p, composer3, 0);
                    int currentCompositeKeyHash = X.p_2.s(composer3);
                    X.m0_2 currentCompositionLocalMap3 = composer3.l();
                    n0.q_2 modifier4 = n0.a_2.c(composer3, modifier3);
                    N0.h_2.a.getClass();
                    N0.f_2 nodeFactory3 = N0.g_2.b;
                    composer3.d0();
                    if (composer3.S_3) {
                        composer3.k(nodeFactory3);
                    } else {
                        composer3.n0();
                    }
                    X.p_2.D(composer3, rowMeasurePolicy2, N0.g_2.f);
                    X.p_2.D(composer3, currentCompositionLocalMap3, N0.g_2.e);
                    N0.e_2 setterFunction = N0.g_2.g;
                    // The key hash is written when composer3.S_3 is true or composer3.P() differs
                    // from it, so an unchanged hash is not written again.
                    if (composer3.S_3 || !Intrinsics.areEqual(composer3.P(), currentCompositeKeyHash)) {
                        ColumnLayoutHelper.updateIfChanged(currentCompositeKeyHash, composer3, currentCompositeKeyHash, setterFunction);
                    }
                    X.p_2.D(composer3, modifier4, N0.g_2.d);
                    composableLambda.d(x.s_2.a, composer3, 6);
                    composer3.p(true);
                } else {
                    composer3.V();
                }
                return Unit.INSTANCE;
            default:
                X.F_2 composer4 = (X.F_2) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                if (composer4.S(intValue3 & 1, (intValue3 & 3) != 2)) {
                    o.Z_2 target = (o.Z_2) this.payload;
                    // The ActionModeTarget and its n0.l_2 wrapper are created anew on every pass
                    // and are not remembered.
                    ActionModeTarget actionModeTarget = new ActionModeTarget(6, target);
                    n0.l_2 modifierWrapper = new n0.l_2(actionModeTarget);
                    h0.f_2 composableLambda2 = (h0.f_2) this.chooser;
                    U.k3 listHost = (U.k3) this.context;
                    L0.U_2 box = x.k_2.d(n0.b_2.d, false);
                    int currentCompositeKeyHash2 = X.p_2.s(composer4);
                    X.m0_2 currentCompositionLocalMap4 = composer4.l();
                    n0.q_2 modifier5 = n0.a_2.c(composer4, modifierWrapper);
                    N0.h_2.a.getClass();
                    N0.f_2 nodeFactory4 = N0.g_2.b;
                    composer4.d0();
                    if (composer4.S_3) {
                        composer4.k(nodeFactory4);
                    } else {
                        composer4.n0();
                    }
                    X.p_2.D(composer4, box, N0.g_2.f);
                    X.p_2.D(composer4, currentCompositionLocalMap4, N0.g_2.e);
                    N0.e_2 setterFunction2 = N0.g_2.g;
                    if (composer4.S_3 || !Intrinsics.areEqual(composer4.P(), currentCompositeKeyHash2)) {
                        ColumnLayoutHelper.updateIfChanged(currentCompositeKeyHash2, composer4, currentCompositeKeyHash2, setterFunction2);
                    }
                    X.p_2.D(composer4, modifier5, N0.g_2.d);
                    composableLambda2.d(listHost, composer4, 6);
                    composer4.p(true);
                } else {
                    composer4.V();
                }
                return Unit.INSTANCE;
        }
    }
}
