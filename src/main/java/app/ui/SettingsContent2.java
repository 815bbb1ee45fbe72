package app.ui;

import android.content.res.Resources;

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

/**
 * Two renderings share one class. The first constructor sets kind 0 and draws the whole form. The
 * second takes the same values in a different parameter order, sets kind 1, and draws only the
 * confirm button. Arguments must be placed by position for the intended constructor.
 */
public final class SettingsContent2 implements Function2 {
    public final int kind;
    public final X.Y_2 titleState;
    public final X.Y_2 pendingState;
    public final X.Y_2 subtitleState;
    public final List items;
    public final Resources resources;
    public final boolean skipDefault;
    public final Function1 onAction;
    public final X.Y_2 selectedName;
    public final X.Y_2 onSelectState;
    public final X.Y_2 loadingState;

    public SettingsContent2(X.Y_2 titleState, X.Y_2 pendingState, X.Y_2 subtitleState,
                            List items, Resources resources, boolean skipDefault, Function1 onAction,
                            X.Y_2 selectedName, X.Y_2 onSelectState, X.Y_2 loadingState) {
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

    public SettingsContent2(boolean skipDefault, X.Y_2 titleState, List items, X.Y_2 pendingState,
                            X.Y_2 subtitleState, X.Y_2 selectedName, X.Y_2 onSelectState, Function1 onAction,
                            X.Y_2 loadingState, Resources resources) {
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
                X.F_2 $composer = (X.F_2) p;
                // The body is skipped and only V() runs when the low two bits of p2 equal 2 and
                // E() returns true. Every other flag value renders the full form.
                if ((((Number) p2).intValue() & 3) == 2 && $composer.E()) {
                    $composer.V();
                } else {
                    q.N0_2 themeColors = q.y_2.o($composer);
                    n0.n_2 modifierCompanion = n0.n_2.d;
                    n0.q_2 settingsModifier = q.y_2.p(modifierCompanion, themeColors, true);
                    x.r_2 row = x.p_2.a(x.g_2.h(8), n0.b_2.p, $composer, 6);
                    int hash = Long.hashCode($composer.T);
                    X.m0_2 locals = $composer.l();
                    n0.q_2 modifier = n0.a_2.c($composer, settingsModifier);
                    N0.f_2 nodeFactory = N0.g_2.b;
                    $composer.d0();
                    boolean updating = $composer.S_3;
                    if (updating) {
                        $composer.k(nodeFactory);
                    } else {
                        $composer.n0();
                    }
                    X.p_2.D($composer, row, N0.g_2.f);
                    X.p_2.D($composer, locals, N0.g_2.e);
                    int hash2 = hash;
                    X.p_2.D($composer, hash2, N0.g_2.g);
                    N0.d_2 setApplier = N0.g_2.h;
                    X.p_2.z($composer, setApplier);
                    X.p_2.D($composer, modifier, N0.g_2.d);
                    String title = (String) this.titleState.getValue();
                    x.w_2 contentColor = x.p0_2.a;
                    $composer.a0(-1633490746);
                    // The RegistrationTask is rebuilt only when f() reports a change for
                    // titleState or pendingState, or when P() returns the empty marker X.j_2.a.
                    // Otherwise the stored instance is reused.
                    boolean changed = $composer.f(this.titleState);
                    X.Y_2 titleState = this.titleState;
                    X.Y_2 pendingState = this.pendingState;
                    // The non-short-circuit | makes f() run for every key on every pass. With || a
                    // true first result would skip the later calls and change the sequence of
                    // calls on $composer.
                    changed = changed | $composer.f(pendingState);
                    Object rememberedValue = $composer.P();
                    if (changed || rememberedValue == X.j_2.a) {
                        // Variant 1 binds the title field and variant 2 (below) binds the
                        // subtitle. Both write through the shared pendingState.
                        rememberedValue = new RegistrationTask(titleState, pendingState, 1);
                        $composer.k0(rememberedValue);
                    }
                    Function1 onValueChange = (Function1) rememberedValue;
                    // Each a0(...) group must be closed by p(false) before the next one opens, or
                    // the stored values shift slots.
                    $composer.p(false);
                    Function2 transform = h0.k_2.d(2012303182, new DialogIconFactory(this.resources, 7), $composer);
                    Function2 transform2 = h0.k_2.d(983105313, new DialogIconFactory(this.resources, 8), $composer);
                    U.I1_2.a(title, onValueChange, contentColor, false, false, null, transform, null, transform2, false, null, null, null, true, 0, 0, null,
                            null, $composer, 1573248, 12583296, 8253368);
                    String subtitle = (String) this.subtitleState.getValue();
                    // Only the subtitle field receives this tuple. The title field passes null in
                    // that position.
                    E.y0_2 tuple = new E.y0_2(4, 123);
                    $composer.a0(-1633490746);
                    changed = $composer.f(this.subtitleState) | $composer.f(this.pendingState);
                    Object rememberedValue2 = $composer.P();
                    if (changed || rememberedValue2 == X.j_2.a) {
                        rememberedValue2 = new RegistrationTask(this.subtitleState, this.pendingState, 2);
                        $composer.k0(rememberedValue2);
                    }
                    Function1 onSubtitleChange = (Function1) rememberedValue2;
                    $composer.p(false);
                    U.I1_2.a(subtitle, onSubtitleChange, contentColor, false, false, null, h0.k_2.d(-216744265, new DialogIconFactory(this.resources, 9), $composer), null,
                            null, false, null, tuple, null, true, 0, 0, null, null, $composer, 1573248, 12779520, 8224696);
                    x.l0_2 vertical = x.k0_2.a(x.g_2.a, n0.b_2.n, $composer, 48);
                    int hash3 = Long.hashCode($composer.T);
                    X.m0_2 locals2 = $composer.l();
                    n0.q_2 modifier2 = n0.a_2.c($composer, contentColor);
                    $composer.d0();
                    if ($composer.S_3) {
                        $composer.k(nodeFactory);
                    } else {
                        $composer.n0();
                    }
                    X.p_2.D($composer, vertical, N0.g_2.f);
                    X.p_2.D($composer, locals2, N0.g_2.e);
                    X.p_2.D($composer, hash3, N0.g_2.g);
                    X.p_2.z($composer, setApplier);
                    X.p_2.D($composer, modifier2, N0.g_2.d);
                    boolean loading = (Boolean) this.loadingState.getValue();
                    // Enabled only when items is non-empty, the selected name differs from the
                    // first entry's number, and skipDefault is false. With entries numbered "100"
                    // and "200": selecting "200" enables, selecting "100" disables.
                    boolean enabled = false;
                    if (!this.items.isEmpty()) {
                        String selectedValue = (String) this.selectedName.getValue();
                        // first may be null, in which case the selected value is compared against
                        // null.
                        DdiEntry first = (DdiEntry) CollectionsKt.firstOrNull(this.items);
                        if (!Intrinsics.areEqual(selectedValue, first != null ? first.number : null) && !this.skipDefault) {
                            enabled = true;
                        }
                    }
                    $composer.a0(5004770);
                    // Keyed with h() on resources, unlike the state keys, which use f().
                    changed = $composer.h(this.resources);
                    Object rememberedValue3 = $composer.P();
                    if (changed || rememberedValue3 == X.j_2.a) {
                        rememberedValue3 = new CallSession(this.resources, 17);
                        $composer.k0(rememberedValue3);
                    }
                    Function1 onClear = (Function1) rememberedValue3;
                    $composer.p(false);
                    n0.q_2 clearModifier = V0.q_2.b(modifierCompanion, false, onClear);
                    $composer.a0(5004770);
                    changed = $composer.f(this.loadingState);
                    Object rememberedValue4 = $composer.P();
                    if (changed || rememberedValue4 == X.j_2.a) {
                        rememberedValue4 = new E.H_2(this.loadingState, 9);
                        $composer.k0(rememberedValue4);
                    }
                    Function1 onCheckedChange = (Function1) rememberedValue4;
                    $composer.p(false);
                    U.N_2.a(loading, onCheckedChange, clearModifier, enabled, null, $composer, 0, 48);
                    String rm = this.resources.getString(2131361966);
                    U.Z2.b(rm, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
                    // p(true) closes the inner vertical node opened after 118.
                    $composer.p(true);
                    $composer.a0(-1364308869);
                    String selected = (String) this.selectedName.getValue();
                    DdiEntry firstEntry = (DdiEntry) CollectionsKt.firstOrNull(this.items);
                    // Shown only when the first entry is selected and there are at least two
                    // entries. A one-entry list never shows the label.
                    if (Intrinsics.areEqual(selected, firstEntry != null ? firstEntry.number : null) && this.items.size() > 1) {
                        rm = this.resources.getString(2131361965);
                        CallScreens.showLabel(rm, $composer, 0);
                    }
                    $composer.p(false);
                    $composer.a0(-1364303507);
                    // pendingState holds a string resource id or null. Null means no message row
                    // is drawn.
                    Integer resId = (Integer) this.pendingState.getValue();
                    if (resId != null) {
                        // 201 is passed as the single format argument of that string.
                        rm = this.resources.getString(((Number) resId).intValue(), Integer.valueOf(201));
                        long modifier3 = ((U.O_2) $composer.j(U.Q_2.a)).w;
                        $composer.a0(1849434622);
                        Object rememberedValue5 = $composer.P();
                        // No keys are checked, so this SemanticsLambda is created once and kept
                        // for as long as the slot lives.
                        if (rememberedValue5 == X.j_2.a) {
                            rememberedValue5 = new SemanticsLambda(28);
                            $composer.k0(rememberedValue5);
                        }
                        Function1 transform3 = (Function1) rememberedValue5;
                        $composer.p(false);
                        U.Z2.b(rm, V0.q_2.b(modifierCompanion, false, transform3), modifier3, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                null, $composer, 0, 0, 262136);
                    }
                    $composer.p(false);
                    $composer.a0(-1364297692);
                    // The confirm button appears only while a name is selected. It is enabled
                    // unless skipDefault is set.
                    if (this.selectedName.getValue() != null) {
                        boolean confirmEnabled = !this.skipDefault;
                        $composer.a0(-1224400529);
                        // PlaybackHandle captures five inputs, and a change in any one of them
                        // rebuilds it.
                        changed = $composer.f(this.onAction) | $composer.h(this.items) | $composer.f(this.selectedName);
                        changed = (changed | $composer.f(this.onSelectState)) | $composer.f(this.pendingState);
                        Object rememberedValue6 = $composer.P();
                        if (changed || rememberedValue6 == X.j_2.a) {
                            Function0 refreshAction = new PlaybackHandle(this.onAction, this.items, this.selectedName, this.onSelectState, this.pendingState, 2);
                            $composer.k0(refreshAction);
                            rememberedValue6 = refreshAction;
                        }
                        Function0 onConfirm = (Function0) rememberedValue6;
                        $composer.p(false);
                        U.n_2.m(onConfirm, null, confirmEnabled, null, null, null, h0.k_2.d(-1434239943, new TextRow(this.resources, 13), $composer), $composer, 805306368, 506);
                    }
                    $composer.p(false);
                    // Closes the outer row node opened at 73.
                    $composer.p(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                X.F_2 $composer = (X.F_2) p;
                if ((((Number) p2).intValue() & 3) == 2 && $composer.E()) {
                    $composer.V();
                } else {
                    // This variant draws the confirm button alone. Its action captures all eight
                    // inputs, so a change in any of them replaces it.
                    boolean confirmEnabled = !this.skipDefault;
                    $composer.a0(-1224400529);
                    boolean changed = $composer.f(this.titleState) | $composer.h(this.items) | $composer.f(this.pendingState)
                            | $composer.f(this.subtitleState) | $composer.f(this.selectedName) | $composer.f(this.onSelectState)
                            | $composer.f(this.onAction);
                    changed = changed | $composer.f(this.loadingState);
                    Object rememberedValue = $composer.P();
                    if (changed || rememberedValue == X.j_2.a) {
                        SelectionConfirmAction confirmAction = new SelectionConfirmAction(this.items, this.onAction, this.titleState,
                                this.pendingState, this.subtitleState, this.selectedName, this.loadingState, this.onSelectState, 1);
                        $composer.k0(confirmAction);
                        rememberedValue = confirmAction;
                    }
                    Function0 onConfirm = (Function0) rememberedValue;
                    $composer.p(false);
                    U.n_2.m(onConfirm, null, confirmEnabled, null, null, null, h0.k_2.d(1609380710, new TextRow(this.resources, 16), $composer), $composer, 805306368,
                            506);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
