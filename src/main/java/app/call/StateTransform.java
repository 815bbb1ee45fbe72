package app.call;

import java.util.List;

import androidx.compose.material3.SnackbarData;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import app.sip.support.CallHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** One-argument functions in one class; {@code kind} selects the arm. */
public final class StateTransform implements Function1 {

    public final int kind;

    public final boolean reconnecting;

    public final Object first;

    public final Object second;

    /**
     * What first and second hold depends on kind: an Integer and a CallManager for 0, a
     * description String and a descriptor otherwise.
     */
    public StateTransform(int kind, Object first, Object second, boolean reconnecting) {
        this.kind = kind;
        this.reconnecting = reconnecting;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (kind) {
            case 0 -> {
                Integer num = (Integer) this.first;
                CallManager callManager = (CallManager) this.second;
                ProductSipUiState state = (ProductSipUiState) obj;
                Intrinsics.checkNotNullParameter(state, "state");

                boolean itsOnline = state.networkAvailable;
                // reconnecting picks both the status and the message. The error code num is stored
                // only when not reconnecting.
                RegistrationStatus status = reconnecting ? RegistrationStatus.RECONNECTING : RegistrationStatus.ERROR;
                List prepend = ListPrependKt.prepend(state.registrationEvents, CallManager.buildRegistrationResult(num, state.networkAvailable));
                Intrinsics.checkNotNullExpressionValue(prepend, "prepend(...)");
                // When not reconnecting, the message and result kind derive from num together with
                // the current network flag.
                yield ProductSipUiState.copy$default(state, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false, null, null, null, null, this.reconnecting ? CallHelpers.getText("pr_reconnecting_241") : CallHelpers.connectionErrorMessage(num, itsOnline), this.reconnecting ? ResultKind.RECONNECTING : CallHelpers.connectionErrorType(num, itsOnline), null, status, !this.reconnecting ? num : null, null, false, null, null, null, null, prepend, false, false, false, false, null, null, false, null, null, null, null, null, null, null, null, null, -1087897601, 131071);
            }
            default -> {
                String description = (String) this.first;
                SnackbarData descriptor = (SnackbarData) this.second;
                SemanticsPropertyReceiver semanticsBuilder = (SemanticsPropertyReceiver) obj;
                // In this arm reconnecting only gates the extra V0.y_2.j call, before the
                // description is set.
                if (this.reconnecting) {
                    V0.y_2.j(semanticsBuilder, 0);
                }
                U.s2_2 setter = new U.s2_2(1, descriptor);
                semanticsBuilder.set(SemanticsActions.INSTANCE.getDismiss(), new AccessibilityAction(null, setter));
                SemanticsPropertiesKt.setPaneTitle(semanticsBuilder, description);
                yield Unit.INSTANCE;
            }
        };
    }
}
