package app.ui;

import android.content.res.Resources;
import app.call.AccountStartOptions;
import app.call.CallUiState;
import app.call.Protocol;
import app.call.SipEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * Kind 0 lays out a row with the address and two buttons. Any other kind shows one description
 * line.
 */
public final class CardSections implements Function3 {

    public final int kind;

    public final Object model;

    public final boolean enabled;

    public final Resources resources;

    public final Object state;

    public CardSections(Resources resources, CallUiState callUiState, SipEvent sipEvent, boolean z) {
        this.kind = 0;
        this.resources = resources;
        this.model = callUiState;
        this.state = sipEvent;
        this.enabled = z;
    }

    /**
     * Only this form may carry a null model, because the default branch checks for null. Kind 0
     * dereferences callUiState without a check.
     */
    public CardSections(boolean z, AccountStartOptions accountStartOptions, Resources resources, Protocol protocol) {
        this.kind = 1;
        this.enabled = z;
        this.model = accountStartOptions;
        this.resources = resources;
        this.state = protocol;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        // In kind 0 both buttons receive !enabled, so enabled == true makes them inactive. The
        // second button's label also gets enabled.
        boolean z = this.enabled;
        switch (i) {
            case 0: {
                X.F_2 composer = (X.F_2) obj2;
                int intValue = ((Number) obj3).intValue();
                // Same skip rule as elsewhere: rendering is skipped only for flags & 17 == 16
                // together with composer.E().
                if ((intValue & 17) != 16 || !composer.E()) {
                    n0.q_2 clickable = q.y_2.p(
                        x.b_2.u(x.p0_2.a, 12),
                        q.y_2.o(composer),
                        true
                    );
                    CallUiState callUiState = (CallUiState) this.model;
                    SipEvent sipEvent = (SipEvent) this.state;
                    x.r_2 row = x.p_2.a(
                        x.g_2.c,
                        n0.b_2.p,
                        composer,
                        0
                    );
                    int hashCode = Long.hashCode(composer.T);
                    X.m0_2 localMap = composer.l();
                    n0.q_2 modifier = n0.a_2.c(composer, clickable);
                    N0.f_2 constructor = N0.g_2.b;
                    composer.d0();
                    if (composer.S_3) {
                        composer.k(constructor);
                    } else {
                        composer.n0();
                    }
                    X.p_2.D(composer, row, N0.g_2.f);
                    X.p_2.D(composer, localMap, N0.g_2.e);
                    X.p_2.D(composer, hashCode, N0.g_2.g);
                    X.p_2.z(composer, N0.g_2.h);
                    X.p_2.D(composer, modifier, N0.g_2.d);
                    String string = this.resources.getString(2131362177);
                    X.X0_2 contextKey = U.p3.a;
                    U.Z2.b(
                        string,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        ((U.o3) composer.j(contextKey)).h,
                        composer,
                        0,
                        0,
                        131070
                    );
                    U.Z2.b(
                        callUiState.address,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        ((U.o3) composer.j(contextKey)).k,
                        composer,
                        0,
                        0,
                        131070
                    );
                    composer.a0(-1633490746);
                    // Both h() calls always run because | is used. Each button keeps its own
                    // stored handler in its own a0/p(false) group.
                    boolean changedInstance = composer.h(sipEvent) | composer.h(callUiState);
                    Object rememberedValue = composer.P();
                    if (changedInstance || rememberedValue == X.j_2.a) {
                        // Codes 6 and 7 tell CallActionHandler which button it serves, so swapping
                        // them swaps the actions.
                        rememberedValue = new CallActionHandler(sipEvent, callUiState, 6);
                        composer.k0(rememberedValue);
                    }
                    composer.p(false);
                    U.n_2.m(
                        (Function0) rememberedValue,
                        null,
                        !z,
                        null,
                        null,
                        null,
                        h0.k_2.d(1881765664, new TextRow(this.resources, 11), composer),
                        composer,
                        805306368,
                        506
                    );
                    composer.a0(-1633490746);
                    boolean changedInstance2 = composer.h(sipEvent) | composer.h(callUiState);
                    Object rememberedValue2 = composer.P();
                    if (changedInstance2 || rememberedValue2 == X.j_2.a) {
                        rememberedValue2 = new CallActionHandler(sipEvent, callUiState, 7);
                        composer.k0(rememberedValue2);
                    }
                    composer.p(false);
                    U.n_2.b(
                        (Function0) rememberedValue2,
                        null,
                        !z,
                        null,
                        null,
                        null,
                        null,
                        null,
                        h0.k_2.d(1315280141, new ButtonLabelContent2(z, this.resources, 1), composer),
                        composer,
                        805306368,
                        506
                    );
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                X.F_2 composer = (X.F_2) obj2;
                int intValue = ((Number) obj3).intValue();
                if ((intValue & 17) != 16 || !composer.E()) {
                    // A non-empty account description takes precedence over the protocol message.
                    String sideControlDescription = null;
                    // When enabled is false the model is never read; only Protocol.secure chooses
                    // the text.
                    if (z) {
                        AccountStartOptions accountStartOptions = (AccountStartOptions) this.model;
                        if (accountStartOptions != null) {
                            sideControlDescription = accountStartOptions.toDisplayText();
                            if (sideControlDescription != null) {
                                // An empty display text counts as absent, the same as null.
                                if (sideControlDescription.length() <= 0) {
                                    sideControlDescription = null;
                                }
                            }
                        }
                        // The description itself is never shown here. Its presence only selects
                        // string 2131362129.
                        if (sideControlDescription != null) {
                            sideControlDescription = this.resources.getString(2131362129);
                        } else if (((Protocol) this.state).secure) {
                            sideControlDescription = this.resources.getString(2131362130);
                        } else {
                            sideControlDescription = this.resources.getString(2131362131);
                        }
                    } else if (((Protocol) this.state).secure) {
                        sideControlDescription = this.resources.getString(2131362130);
                    } else {
                        sideControlDescription = this.resources.getString(2131362131);
                    }
                    int i2 = 16;
                    // Flag 48 and mask 262140 go with the modifier given as second argument. The
                    // mask is 262142 with bit 1 cleared.
                    U.Z2.b(
                        sideControlDescription,
                        x.b_2.u(n0.n_2.d, i2),
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        48,
                        0,
                        262140
                    );
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
