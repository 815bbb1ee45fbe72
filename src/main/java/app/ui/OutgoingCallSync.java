package app.ui;

import K2.CallDirection;
import K2.CallScreens;
import K2.CallStateKt;
import K2.CallUiState;
import K2.ProductSipUiState;
import N.FieldHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

/**
 * Clears the shared text field when the current call is outgoing and no number check is running.
 */
public final class OutgoingCallSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;
    public final FieldHolder host;

    public OutgoingCallSync(FieldHolder fieldHolder, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.host = fieldHolder;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Each invocation creates a fresh instance and runs it to completion synchronously.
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
        // A failed result is rethrown before the state is read.
        ResultKt.throwOnFailure(obj);
        CallUiState call = ((ProductSipUiState) this.state.getValue()).call;
        // A null call counts as not outgoing.
        if ((call != null ? call.direction : null) == CallDirection.OUTGOING) {
            if (!((ProductSipUiState) this.state.getValue()).numberCheckInProgress) {
                // The field is reset to an empty value only while no number check is in progress.
                TextFieldValue textFieldValue = CallStateKt.fieldValueOf("");
                CallScreens.updateTextFieldState(this.host, textFieldValue);
            }
        }
        return Unit.INSTANCE;
    }
}
