/*
 * Immutable value describing how a call ended by transfer is shown. It holds the call, an optional
 * message, whether the transfer was consulted, a deadline and three flags. Equality, hashing and
 * text cover all seven fields. copy builds a changed instance whose mask bits choose which values
 * come from the original rather than the arguments.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.internal.Intrinsics;

public final class TransferEndPresentation {

    public final CallUiState call;

    /**
     * May be null; unlike call, it is not checked.
     */
    public final String message;

    public final boolean consulted;

    public final long deadline;

    public final boolean waitingForResult;

    public final boolean returnToPreviousApp;

    public final boolean awaitingNativeResult;

    public TransferEndPresentation(
            CallUiState callUiState,
            String message,
            boolean consulted,
            long deadline,
            boolean waitingForResult,
            boolean returnToPreviousApp,
            boolean awaitingNativeResult) {
        Intrinsics.checkNotNullParameter(callUiState, "call");
        this.call = callUiState;
        this.message = message;
        this.consulted = consulted;
        this.deadline = deadline;
        this.waitingForResult = waitingForResult;
        this.returnToPreviousApp = returnToPreviousApp;
        this.awaitingNativeResult = awaitingNativeResult;
    }

    /**
     * Mask bits keep the original's field instead of the argument: 2 keeps message, 8 keeps
     * deadline, 16 keeps waitingForResult and 32 keeps returnToPreviousApp. call, consulted and
     * awaitingNativeResult always come from the original. For example, copy(p, "Done", 0L, true,
     * 24) gives message "Done", p's deadline and waiting flag, and returnToPreviousApp true.
     */
    public static TransferEndPresentation copy(
            TransferEndPresentation transferEndPresentation,
            String message,
            long deadline,
            boolean returnToPreviousApp,
            int mask) {
        CallUiState callUiState = transferEndPresentation.call;
        if ((mask & 2) != 0) {
            message = transferEndPresentation.message;
        }
        boolean consulted = transferEndPresentation.consulted;
        if ((mask & 8) != 0) {
            deadline = transferEndPresentation.deadline;
        }
        // waitingForResult has no argument, so without bit 16 the copy resets it to false.
        boolean waiting = false;
        if ((mask & 16) != 0) {
            waiting = transferEndPresentation.waitingForResult;
        }
        boolean returnToPrevious = returnToPreviousApp;
        if ((mask & 32) != 0) {
            returnToPrevious = transferEndPresentation.returnToPreviousApp;
        }
        return new TransferEndPresentation(
                callUiState, message, consulted, deadline, waiting, returnToPrevious,
                transferEndPresentation.awaitingNativeResult);
    }

    public final CallUiState getCall() {
        return this.call;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferEndPresentation other)) {
            return false;
        }
        return Intrinsics.areEqual(this.call, other.call)
                && Intrinsics.areEqual(this.message, other.message)
                && this.consulted == other.consulted
                && this.deadline == other.deadline
                && this.waitingForResult == other.waitingForResult
                && this.returnToPreviousApp == other.returnToPreviousApp
                && this.awaitingNativeResult == other.awaitingNativeResult;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by ColumnLayoutHelper, starting from call's hash times 31, and
        // awaitingNativeResult's hash is added last. Equal values therefore hash alike.
        return Boolean.hashCode(this.awaitingNativeResult)
                + ColumnLayoutHelper.hashBoolean(
                        ColumnLayoutHelper.hashBoolean(
                                ColumnLayoutHelper.hashLong(
                                        ColumnLayoutHelper.hashBoolean(
                                                ColumnLayoutHelper.hashString(
                                                        this.call.hashCode() * 31,
                                                        31,
                                                        this.message),
                                                31,
                                                this.consulted),
                                        31,
                                        this.deadline),
                                31,
                                this.waitingForResult),
                        31,
                        this.returnToPreviousApp);
    }

    @Override
    public final String toString() {
        CallUiState callUiState = this.call;
        String message = this.message;
        boolean consulted = this.consulted;
        long deadline = this.deadline;
        boolean waiting = this.waitingForResult;
        boolean returnToPrevious = this.returnToPreviousApp;
        boolean awaitingNative = this.awaitingNativeResult;
        StringBuilder sb = new StringBuilder("TransferEndPresentation(call=");
        sb.append(callUiState);
        sb.append(", message=");
        sb.append(message);
        sb.append(", consulted=");
        sb.append(consulted);
        sb.append(", deadline=");
        sb.append(deadline);
        sb.append(", waitingForResult=");
        sb.append(waiting);
        sb.append(", returnToPreviousApp=");
        sb.append(returnToPrevious);
        sb.append(", awaitingNativeResult=");
        sb.append(awaitingNative);
        sb.append(")");
        return sb.toString();
    }
}
