/*
 * Clears a TextFieldState, when run in a CoroutineScope, if the ProductSipUiState held in a State
 * describes an outgoing call with no number check in progress. invoke builds a fresh instance
 * through create with the same host and state, then runs invokeSuspend on it once. Each launch
 * therefore reads the state at that moment.
 */
package app.ui;

import app.call.CallDirection;
import app.call.CallScreens;
import app.call.CallUiState;
import app.call.ProductSipUiState;
import androidx.compose.foundation.text.input.TextFieldState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;

public final class OutgoingCallSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State state;
    public final TextFieldState host;

    public OutgoingCallSync(TextFieldState fieldHolder, State mutableState, Continuation continuation) {
        super(2, continuation);
        this.host = fieldHolder;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        OutgoingCallSync coroutine = (OutgoingCallSync) this.create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OutgoingCallSync(this.host, this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure; invoke passes Unit, so the first run
        // continues.
        ResultKt.throwOnFailure(obj);
        CallUiState call = ((ProductSipUiState) this.state.getValue()).call;
        // A null call yields a null direction, which never equals OUTGOING, so with no call the
        // field is left as it is.
        if ((call != null ? call.direction : null) == CallDirection.OUTGOING) {
            // The state is read a second time here instead of reusing the earlier snapshot, so
            // this check sees the value current at this point.
            if (!((ProductSipUiState) this.state.getValue()).numberCheckInProgress) {
                String textFieldValue = "";
                CallScreens.updateTextFieldState(this.host, textFieldValue);
            }
        }
        return Unit.INSTANCE;
    }
}
