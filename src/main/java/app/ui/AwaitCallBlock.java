package app.ui;

import app.call.SipEvent;
import config.CallerIdInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Pair;
import kotlin.Unit;

import android.content.Context;
import android.content.res.Resources;

/**
 * Renders a button whose click handler is a ReportLoadEffect built from the captured inputs.
 */
public final class AwaitCallBlock
implements Function2 {
    public final boolean isEnabled;
    public final CoroutineScope coroutineScope;
    public final SipEvent event;
    public final Pair accounts;
    public final CallerIdInfo callerIdInfo;
    public final Context context;
    public final Resources resources;
    public final X.Y_2 busyState;
    public final X.Y_2 resultState;

    public AwaitCallBlock(CallerIdInfo callerIdInfo, SipEvent event, X.Y_2 busyState, X.Y_2 resultState, Pair accounts, Context context, Resources resources, CoroutineScope coroutineScope, boolean isEnabled) {
        this.isEnabled = isEnabled;
        this.coroutineScope = coroutineScope;
        this.event = event;
        this.accounts = accounts;
        this.callerIdInfo = callerIdInfo;
        this.context = context;
        this.resources = resources;
        this.busyState = busyState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        X.F_2 composer = (X.F_2) object;
        if ((((Number) object2).intValue() & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            // The button is disabled while busyState holds true; busyState must hold a non-null
            // Boolean or unboxing throws.
            boolean enabled = !(Boolean) this.busyState.getValue();
            composer.a0(-1224400529);
            boolean isEnabled = this.isEnabled;
            // The handler is rebuilt when isEnabled, the scope, event, accounts, caller-id info,
            // context or resources change; busyState and resultState are not part of this check.
            boolean changed = composer.g(isEnabled) | composer.h(this.coroutineScope) | composer.h(this.event);
            Pair accounts = this.accounts;
            changed = changed | composer.h(accounts) | composer.h(this.callerIdInfo) | composer.h(this.context);
            Resources resources = this.resources;
            changed |= composer.h(resources);
            Object remembered = composer.P();
            if (changed || remembered == X.j_2.a) {
                ReportLoadEffect effect = new ReportLoadEffect(this.callerIdInfo, this.event, this.resultState, this.busyState, accounts, this.context, this.resources, this.coroutineScope, this.isEnabled);
                composer.k0(effect);
                remembered = effect;
            }
            Function0 onClick = (Function0) remembered;
            // Closes the group opened by composer.a0(-1224400529); keep them paired.
            composer.p(false);
            U.n_2.m(onClick, null, enabled, null, null, null, h0.k_2.d(389797548, new ButtonLabelContent2(isEnabled, resources, 3), composer), composer, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
