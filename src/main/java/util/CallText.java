package util;

import app.call.CallUiState;
import app.call.DdiDestination;
import app.call.ProductSipUiState;
import kotlin.jvm.internal.Intrinsics;

/**
 * What the call screen (CallScreenContent) reads about the "my number" (DDI) a call came in on,
 * from the screen state: the row is shown only for the call the state shows, found by its number.
 */
public final class CallText {
    private CallText() {
    }

    /** True when the state shows a call and that call has this number. */
    public static boolean matchesNumber(ProductSipUiState state, String number) {
        CallUiState shown = state.call;
        return shown != null && Intrinsics.areEqual(shown.number, number);
    }

    /**
     * The name of the number the shown call with this number was made to (its label, else the
     * number itself); null when the state shows another call or the call has no such number.
     */
    public static String displayNameFor(ProductSipUiState state, String number) {
        if (!matchesNumber(state, number)) {
            return null;
        }
        DdiDestination destination = state.call.ddiDestination;
        return destination != null ? destination.displayName() : null;
    }
}
