package app.ui;

import app.call.AttendedTransferState;
import app.call.CallStateKt;
import app.call.CallUiState;
import app.call.ContactLookupStatus;
import app.call.SipEvent;
import app.sip.ui.SwitchLambda;
import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Draws a padded box holding the contact picker field, with its callbacks remembered across
 * recompositions.
 */
public final class ContentComposable implements Function2 {
    public final SipEvent scope;
    public final CallUiState model;
    public final AttendedTransferState theme;
    public final ManagedActivityResultLauncher launcher;
    public final String label;
    public final String placeholder;
    public final X.W0_2 valueState;

    public ContentComposable(SipEvent scope, CallUiState callUiState, AttendedTransferState onEndPressed, ManagedActivityResultLauncher launcher, String label, String placeholder, X.Y_2 valueState) {
        this.scope = scope;
        this.model = callUiState;
        this.theme = onEndPressed;
        this.launcher = launcher;
        this.label = label;
        this.placeholder = placeholder;
        this.valueState = valueState;
        super();
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final X.F_2 $composer = (X.F_2) composer;
        // The body is skipped only when the low two bits of changed equal 2 and E() reports true.
        if ((((Number) changed).intValue() & 3) == 2 && $composer.E()) {
            $composer.V();
        }
        else {
            final n0.q_2 fillModifier = x.b_2.z(x.p0_2.c);
            // Padding of 16 is applied after the fill modifier, so it insets the content within
            // the filled area.
            final n0.q_2 paddedModifier = x.b_2.u(fillModifier, 16);
            final L0.U_2 measurePolicy = x.k_2.d(n0.b_2.d, false);
            final int keyHash = Long.hashCode($composer.T);
            final X.m0_2 localMap = $composer.l();
            final n0.q_2 materialized = n0.a_2.c($composer, paddedModifier);
            N0.h_2.a.getClass();
            final N0.f_2 factory = N0.g_2.b;
            // A new node is created with factory when S_3 is set. Otherwise the existing node is
            // reused. Either way the setters below must follow in this order.
            $composer.d0();
            if ($composer.S_3) {
                $composer.k(factory);
            }
            else {
                $composer.n0();
            }
            X.p_2.D($composer, measurePolicy, N0.g_2.f);
            X.p_2.D($composer, localMap, N0.g_2.e);
            X.p_2.D($composer, keyHash, N0.g_2.g);
            X.p_2.z($composer, N0.g_2.h);
            X.p_2.D($composer, materialized, N0.g_2.d);
            final ContactLookupStatus contactLookupStatus = (ContactLookupStatus) this.valueState.getValue();
            // Each remembered value sits between a0 and p(false). It is rebuilt when a key changes
            // or when the slot is still empty (X.j_2.a).
            $composer.a0(-1746271574);
            final boolean scopeChanged = $composer.h(this.scope);
            final boolean modelChanged = $composer.h(this.model);
            // theme is compared with f while scope and model use h.
            final boolean themeChanged = $composer.f(this.theme);
            Object remembered = $composer.P();
            if (scopeChanged || modelChanged || themeChanged || remembered == X.j_2.a) {
                remembered = new SwitchLambda(this.scope, this.model, this.theme, 11);
                $composer.k0(remembered);
            }
            final Function1 transform = (Function1) remembered;
            $composer.p(false);
            $composer.a0(-1746271574);
            final boolean scopeChanged2 = $composer.h(this.scope);
            final boolean modelChanged2 = $composer.h(this.model);
            final boolean themeChanged2 = $composer.f(this.theme);
            Object params = $composer.P();
            if (scopeChanged2 || modelChanged2 || themeChanged2 || params == X.j_2.a) {
                params = new SipEventAction(this.scope, this.model, this.theme, 1);
                $composer.k0(params);
            }
            final Function0 action = (Function0) params;
            $composer.p(false);
            // The permission request depends only on launcher, so it survives changes to scope,
            // model and theme.
            $composer.a0(5004770);
            final boolean launcherChanged = $composer.h(this.launcher);
            Object remembered2 = $composer.P();
            if (launcherChanged || remembered2 == X.j_2.a) {
                remembered2 = new ContactsPermissionRequest(this.launcher, 0);
                $composer.k0(remembered2);
            }
            final Function0 action2 = (Function0) remembered2;
            $composer.p(false);
            final String label = this.label;
            // A null label falls back to placeholder. An empty label is kept as it is.
            CallStateKt.contactPickerField(this.scope, contactLookupStatus, transform, action, action2, true, (label == null) ? this.placeholder : label, this.model.muted, null, false, null, $composer, 196608, 1792);
            // This closes the node opened by d0 above.
            $composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
