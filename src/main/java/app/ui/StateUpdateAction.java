/*
 * Runs one fixed action on a captured MutableState, chosen by variant, as a no-argument Function0:
 * clearing it, setting or toggling a Boolean, trimming or seeding a String, reading it as
 * LayoutCoordinates, or wrapping its Function1 value in a new LazyListIntervalContent.
 */
package app.ui;

import app.call.CallScreens;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.runtime.MutableState;

import app.call.CallStateKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class StateUpdateAction implements Function0 {
    public final int variant;
    public final MutableState state;

    public StateUpdateAction(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    /**
     * Variants 0 to 5 change the state and return Unit.INSTANCE. Variant 6 and above return a value
     * built from the state instead.
     */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                // Goes through CallScreens.setBooleanState, while variant 2 writes Boolean.FALSE
                // directly.
                CallScreens.setBooleanState(this.state, false);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // With dropLast of 1, "123" becomes "12" and an empty string stays empty.
            case 3:
                // The state must hold a String here; it is replaced by StringsKt.dropLast of its own
                // value.
                this.state.setValue(StringsKt.dropLast((String) this.state.getValue(), 1));
                return Unit.INSTANCE;
            case 4:
                MutableState mutableState = this.state;
                // A stored TRUE becomes FALSE and FALSE becomes TRUE; a null value fails at
                // unboxing.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 5:
                // Only an empty string is seeded with "+"; "12" is left as it is.
                if (((String) this.state.getValue()).length() == 0) {
                    this.state.setValue("+");
                }
                return Unit.INSTANCE;
            case 6:
                return (LayoutCoordinates) this.state.getValue();
            default:
                return new LazyListIntervalContent((Function1) this.state.getValue());
        }
    }
}
