package app.ui;

import android.content.res.Resources;

import app.call.AccountEntry;
import app.call.CallScreens;
import app.call.SettingsTransform;
import app.coroutine.ColumnLayoutHelper;
import app.sip.support.CallHelpers;
import app.sip.ui.StateSetter;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Composable content lambdas; the kind selects which one runs.
public final class ContentLambda implements Function2 {
    /**
     * The kind chosen at construction selects the switch branch in invoke; arg1 and arg2 are cast
     * to a different type in each branch.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    /**
     * Arguments are stored in the order given.
     */
    public ContentLambda(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
    /**
     * Takes arg2 before arg1. The boolean is never read; it only picks this overload so callers
     * can pass the two values the other way round.
     */
    public ContentLambda(int kind, Object arg2, Object arg1, boolean swapped) {
        this.kind = kind;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Kinds 0 to 11 have their own branch. Any other value, including a negative one, runs the
        // default branch.
        switch (kind) {
            case 0: {
                X.F_2 composer = (X.F_2) a;
                // The V branch runs only when the low two bits of b are binary 10 and E() is true.
                // For example, b = 2 can take it, while b = 3 or b = 6 always render.
                if ((((Number) b).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    String str = (String) arg1;
                    // A null arg1 falls back to the string resource read from arg2, so arg2 must
                    // then be a Resources instance. A non-null arg1 never touches arg2.
                    if (str == null) {
                        str = ((Resources) arg2).getString(2131361799);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                    }
                    CallScreens.showLabel(str, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                X.F_2 composer = (X.F_2) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    U.D0_2.b((U.O_2) arg1, (U.R1_2) composer.j(U.S1_2.a), null, (h0.f_2) arg2, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Passed as the icon size below; it is used only when there is no text.
                int i = 32;
                X.F_2 composer = (X.F_2) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    // The box size comes from the d field of the current value held in arg2, read
                    // on every run.
                    float f = ((k1.f_2) ((X.W0_2) arg2).getValue()).d;
                    n0.q_2 size = x.p0_2.j(n0.n_2.d, f);
                    String text = (String) arg1;
                    L0.U_2 boxMeasurePolicy = x.k_2.d(n0.b_2.h, false);
                    int hashCode = Long.hashCode(composer.T);
                    X.m0_2 l = composer.l();
                    n0.q_2 composedModifier = n0.a_2.c(composer, size);
                    N0.h_2.a.getClass();
                    N0.f_2 nodeFactory = N0.g_2.b;
                    // The two branches below must stay paired. k runs when S_3 is set, n0 runs
                    // otherwise, and the node is closed by p(true) at the end.
                    composer.d0();
                    if (composer.S_3) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    X.p_2.D(composer, boxMeasurePolicy, N0.g_2.f);
                    X.p_2.D(composer, l, N0.g_2.e);
                    X.p_2.D(composer, Integer.valueOf(hashCode), N0.g_2.g);
                    X.p_2.z(composer, N0.g_2.h);
                    X.p_2.D(composer, composedModifier, N0.g_2.d);
                    // A non-null text shows its upper-cased initial. A null text shows the
                    // contacts symbol instead, so a null name never reaches toUpperCase.
                    if (text != null) {
                        // Each branch opens its own group with its own key and closes it with
                        // p(false) before the node is closed.
                        composer.a0(-1312324126);
                        // Locale.ROOT keeps the case mapping the same whatever the device locale
                        // is.
                        String initial = StringsKt.take(text, 1).toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(initial, "toUpperCase(...)");
                        U.Z2.b(initial, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((U.o3) composer.j(U.p3.a)).g, composer, 0, 0, 131070);
                        composer.p(false);
                    } else {
                        composer.a0(-1312320521);
                        n0.q_2 fillMaxSize = x.p0_2.j(n0.n_2.d, i);
                        CallIcons.SymbolIcon(SymbolKind.CONTACTS, null, fillMaxSize, 0L, composer, 390, 10);
                        composer.p(false);
                    }
                    composer.p(true);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                X.F_2 composer = (X.F_2) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    // This branch reads only arg2's resources for the label; arg1 supplies the
                    // last style argument.
                    String text = ((Resources) arg2).getString(2131362150);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                    long color = ((U.O_2) composer.j(U.Q_2.a)).q;
                    n0.q_2 padding = x.b_2.y(n0.n_2.d, 0.0f, 0.0f, 4, 0.0f, 11);
                    composer.a0(1849434622);
                    // The first callback is built only when the slot holds the empty marker
                    // X.j_2.a, and it is reused afterwards.
                    Object cachedFocus = composer.P();
                    X.c_2 empty = X.j_2.a;
                    if (cachedFocus == empty) {
                        cachedFocus = new SelectionCallback(7);
                        composer.k0(cachedFocus);
                    }
                    Function1 focusTransform = (Function1) cachedFocus;
                    composer.p(false);
                    n0.q_2 onFocusEvent = V0.q_2.a(padding, focusTransform);
                    composer.a0(5004770);
                    // The next two callbacks are also rebuilt whenever f(null) reports true, not
                    // only when their slot is empty.
                    boolean positionChanged = composer.f(null);
                    Object cachedPosition = composer.P();
                    if (positionChanged || cachedPosition == empty) {
                        cachedPosition = new SelectionCallback(8);
                        composer.k0(cachedPosition);
                    }
                    Function1 positionTransform = (Function1) cachedPosition;
                    composer.p(false);
                    n0.q_2 onGloballyPositioned = L0.z_2.l(onFocusEvent, positionTransform);
                    composer.a0(5004770);
                    boolean layoutChanged = composer.f(null);
                    Object cachedLayout = composer.P();
                    if (layoutChanged || cachedLayout == empty) {
                        cachedLayout = new SelectionCallback(9);
                        composer.k0(cachedLayout);
                    }
                    Function1 layoutTransform = (Function1) cachedLayout;
                    composer.p(false);
                    U.Z2.b(text, onGloballyPositioned, color, 0L, null, 0L, null, 0L, 0, false, 1, 0, layoutTransform, (Y0.P_2) arg1, composer, 0, 27648, 40952);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                X.F_2 composer = (X.F_2) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    String text = ((Resources) arg2).getString(2131362237, ((AccountEntry) arg1).name);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                X.F_2 composer = (X.F_2) a;
                if ((((Number) b).intValue() & 3) != 2 || !composer.E()) {
                    // arg2 must be a List of AccountEntry and arg1 the username string.
                    List<? extends AccountEntry> list = (List) arg2;
                    String username = (String) arg1;
                    Iterator<? extends AccountEntry> it = list.iterator();
                    Object found;
                    // Linear search: it stops at the first entry whose settings.username passes
                    // the comparison with username. An empty list, or no entry passing, leaves
                    // found null.
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            if (Intrinsics.areEqual(((AccountEntry) next).settings.username, username)) {
                                found = next;
                                break;
                            }
                        } else {
                            found = null;
                            break;
                        }
                    }
                    AccountEntry entry = (AccountEntry) found;
                    String message = CallHelpers.getText("pr_the_username_password_and_settings_for");
                    // The default text is replaced only when all three hold: the found entry is
                    // the default, a replacement id is returned, and an entry with that id is in
                    // the list. Otherwise the plain text is shown.
                    if (entry != null && entry.isDefault) {
                        String replacementId = CallHelpers.pickReplacementAccountId(username, list);
                        if (replacementId != null) {
                            Object replacement = null;
                            // Same search as above, using the replacement id in place of username;
                            // the first entry found wins.
                            Iterator<? extends AccountEntry> it2 = list.iterator();
                            while (it2.hasNext()) {
                                Object next2 = it2.next();
                                if (Intrinsics.areEqual(((AccountEntry) next2).settings.username, replacementId)) {
                                    replacement = next2;
                                    break;
                                }
                            }
                            AccountEntry acct = (AccountEntry) replacement;
                            if (acct != null) {
                                message = CallHelpers.getText("pr_s_s_will_become_the_default", message, acct.name);
                            }
                        }
                    }
                    U.Z2.b(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                X.F_2 composer = (X.F_2) a;
                int intValue = ((Number) b).intValue();
                // From kind 6 on, the decision goes through S with bit 0 and the "low two bits are
                // not 2" test, instead of through E().
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    float padX = U.t_2.c;
                    float padY = U.t_2.d;
                    n0.q_2 padding = x.p0_2.a(n0.n_2.d, padX, padY);
                    // arg1 supplies the insets applied after the fixed horizontal and vertical
                    // padding.
                    n0.q_2 fillMaxSize = x.b_2.t(padding, (x.g0_2) arg1);
                    P.j_2 verticalArrangement = x.g_2.d;
                    n0.h_2 horizontalAlignment = n0.b_2.n;
                    h0.f_2 content = (h0.f_2) arg2;
                    x.l0_2 columnMeasurePolicy = x.k0_2.a(verticalArrangement, horizontalAlignment, composer, 54);
                    int hashCode = X.p_2.s(composer);
                    X.m0_2 l = composer.l();
                    n0.q_2 composedModifier = n0.a_2.c(composer, fillMaxSize);
                    N0.h_2.a.getClass();
                    N0.f_2 composeUiNode = N0.g_2.b;
                    composer.d0();
                    if (composer.S_3) {
                        composer.k(composeUiNode);
                    } else {
                        composer.n0();
                    }
                    X.F_2 m = composer;
                    X.p_2.D(m, columnMeasurePolicy, N0.g_2.f);
                    X.p_2.D(composer, l, N0.g_2.e);
                    N0.e_2 block = N0.g_2.g;
                    // The key hash is written only for a new node, or when the stored value
                    // differs from hashCode, so an unchanged hash is not rewritten.
                    if (composer.S_3 || !Intrinsics.areEqual(composer.P(), Integer.valueOf(hashCode))) {
                        ColumnLayoutHelper.updateKeyHash(hashCode, composer, hashCode, block);
                    }
                    X.p_2.D(composer, composedModifier, N0.g_2.d);
                    // arg2's content runs inside the column, after the node's properties are set
                    // and before the node is closed.
                    content.d(x.n0_2.a, composer, 6);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                X.F_2 composer = (X.F_2) a;
                int intValue = ((Number) b).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    U.x0_2.c(((U.r0_2) arg1).b, W.n_2.k, (h0.f_2) arg2, composer, 48);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                X.F_2 composer = (X.F_2) a;
                int intValue = ((Number) b).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    U.Z2.a(((U.o3) arg1).j, (h0.f_2) arg2, composer, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                X.F_2 composer = (X.F_2) a;
                int intValue = ((Number) b).intValue();
                X.W0_2 state = (X.W0_2) arg1;
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    n0.q_2 semantics = L0.z_2.k(n0.n_2.d, "indicator");
                    // The callback is rebuilt whenever state changes, so it always captures the
                    // current state object.
                    boolean changed = composer.f(state);
                    Object cached = composer.P();
                    if (changed || cached == X.j_2.a) {
                        cached = new S.D_2(4, state);
                        composer.k0(cached);
                    }
                    n0.q_2 indicatorModifier = u0.y_2.p(semantics, (Function1) cached);
                    n0.q_2 clickable = q.y_2.d(indicatorModifier, ((U.t1_2) arg2).c, U.S1_2.a(W.q_2.d, composer));
                    x.k_2.a(clickable, composer, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                X.F_2 composer = (X.F_2) a;
                int intValue = ((Number) b).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    X.Y_2 mutableState = (X.Y_2) arg1;
                    Object cached = composer.P();
                    // Built only when the slot is empty, so it keeps the mutableState from the
                    // first run even if arg1 changes later.
                    if (cached == X.j_2.a) {
                        cached = new StateSetter(mutableState, 25);
                        composer.k0(cached);
                    }
                    Function1 transform = (Function1) cached;
                    n0.q_2 onGloballyPositioned = L0.z_2.l(n0.n_2.d, transform);
                    h0.f_2 content = (h0.f_2) arg2;
                    L0.U_2 boxMeasurePolicy = x.k_2.d(n0.b_2.d, false);
                    int hashCode = X.p_2.s(composer);
                    X.m0_2 l = composer.l();
                    n0.q_2 composedModifier = n0.a_2.c(composer, onGloballyPositioned);
                    N0.h_2.a.getClass();
                    N0.f_2 composeUiNode = N0.g_2.b;
                    composer.d0();
                    if (composer.S_3) {
                        composer.k(composeUiNode);
                    } else {
                        composer.n0();
                    }
                    X.p_2.D(composer, boxMeasurePolicy, N0.g_2.f);
                    X.p_2.D(composer, l, N0.g_2.e);
                    N0.e_2 block = N0.g_2.g;
                    if (composer.S_3 || !Intrinsics.areEqual(composer.P(), Integer.valueOf(hashCode))) {
                        ColumnLayoutHelper.updateKeyHash(hashCode, composer, hashCode, block);
                    }
                    X.p_2.D(composer, composedModifier, N0.g_2.d);
                    // Content runs inside the box after its modifier is applied.
                    content.e(composer, 0);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                X.F_2 composer = (X.F_2) a;
                int intValue = ((Number) b).intValue();
                String label = (String) arg1;
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // The semantics callback is rebuilt when label changes, so a new label is
                    // picked up on the next run.
                    boolean changed = composer.f(label);
                    Object cached = composer.P();
                    if (changed || cached == X.j_2.a) {
                        cached = new SettingsTransform(17, label);
                        composer.k0(cached);
                    }
                    Function1 transform = (Function1) cached;
                    n0.q_2 semantics = V0.q_2.b(n0.n_2.d, false, transform);
                    h0.f_2 content = (h0.f_2) arg2;
                    L0.U_2 boxMeasurePolicy = x.k_2.d(n0.b_2.d, false);
                    int hashCode = X.p_2.s(composer);
                    X.m0_2 localMap = composer.l();
                    n0.q_2 composedModifier = n0.a_2.c(composer, semantics);
                    N0.h_2.a.getClass();
                    N0.f_2 composeUiNode = N0.g_2.b;
                    composer.d0();
                    if (composer.S_3) {
                        composer.k(composeUiNode);
                    } else {
                        composer.n0();
                    }
                    X.p_2.D(composer, boxMeasurePolicy, N0.g_2.f);
                    X.p_2.D(composer, localMap, N0.g_2.e);
                    N0.e_2 block = N0.g_2.g;
                    if (composer.S_3 || !Intrinsics.areEqual(composer.P(), Integer.valueOf(hashCode))) {
                        ColumnLayoutHelper.updateKeyHash(hashCode, composer, hashCode, block);
                    }
                    X.p_2.D(composer, composedModifier, N0.g_2.d);
                    content.e(composer, 0);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                X.F_2 composer = (X.F_2) a;
                int intValue = ((Number) b).intValue();
                // arg1 must be a Function3 and arg2 a V.f0_2; they are passed through unchanged with
                // the constant 6.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    ((Function3) arg1).invoke((V.f0_2) arg2, composer, 6);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
