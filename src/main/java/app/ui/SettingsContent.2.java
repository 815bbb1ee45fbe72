package app.ui;

import app.call.StateListener;

import android.content.res.Resources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two bodies are selected by caseId. The two constructors differ only in argument order.
 */
public final class SettingsContent implements Function2 {
    public final int caseId;
    public final StateListener viewModel;
    public final X.Y_2 pending;
    public final Resources resources;

    /**
     * Sets caseId 1, which runs the default branch with ResetAction variant 2.
     */
    public SettingsContent(StateListener viewModel, X.Y_2 pending, Resources resources) {
        this.caseId = 1;
        this.viewModel = viewModel;
        this.pending = pending;
        this.resources = resources;
    }

    /**
     * Sets caseId 0, which uses ResetAction variant 1 and adds the semantics modifier.
     */
    public SettingsContent(StateListener viewModel, Resources resources, X.Y_2 pending) {
        this.caseId = 0;
        this.viewModel = viewModel;
        this.resources = resources;
        this.pending = pending;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0: {
                X.F_2 composer = (X.F_2) obj;
                // When the low two bits of the flags are 2 and composer.E() holds, the body is
                // skipped and only composer.V() runs.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    composer.a0(-1633490746);
                    StateListener stateListener = this.viewModel;
                    boolean changed = composer.h(stateListener);
                    Object remembered = composer.P();
                    // A new ResetAction is built only when viewModel changed or the stored value
                    // is X.j_2.a. Otherwise the same instance is reused across calls.
                    if (changed || remembered == X.j_2.a) {
                        remembered = new ResetAction(stateListener, this.pending, 1);
                        composer.k0(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    // Each a0 group is closed with p(false) before the next opens, so the two
                    // calls must stay paired.
                    composer.p(false);
                    composer.a0(5004770);
                    Resources resources = this.resources;
                    boolean changed2 = composer.h(resources);
                    Object remembered2 = composer.P();
                    if (changed2 || remembered2 == X.j_2.a) {
                        remembered2 = new DescriptionSemantics(resources, 1);
                        composer.k0(remembered2);
                    }
                    Function1 transform = (Function1) remembered2;
                    composer.p(false);
                    // 508 here and 510 below differ only in the bit worth 2. That matches the
                    // second argument being supplied here and null below.
                    U.n_2.m(action, V0.q_2.b(n0.n_2.d, false, transform), false, null, null, null, h0.k_2.d(-1116355877, new ResourceSubtitle(resources, 26), composer), composer, 805306368, 508);
                }
                return Unit.INSTANCE;
            }
            default: {
                X.F_2 composer2 = (X.F_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.E()) {
                    composer2.V();
                } else {
                    composer2.a0(-1633490746);
                    StateListener stateListener2 = this.viewModel;
                    boolean changed3 = composer2.h(stateListener2);
                    Object remembered3 = composer2.P();
                    if (changed3 || remembered3 == X.j_2.a) {
                        remembered3 = new ResetAction(stateListener2, this.pending, 2);
                        composer2.k0(remembered3);
                    }
                    Function0 action2 = (Function0) remembered3;
                    composer2.p(false);
                    U.n_2.m(action2, null, false, null, null, null, h0.k_2.d(-561575708, new ResourceSubtitle(this.resources, 29), composer2), composer2, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
