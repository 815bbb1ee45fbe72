/*
 * Fills an editor's state holders from one DdiEntry when invoked. The entry's number goes into
 * nameState and selectedState, and its label into descriptionState. defaultState becomes true only
 * when mode is 0. errorState is cleared to null, and finally dismissState is set to true through
 * CallScreens.setBooleanState.
 */
package app.ui;

import app.call.CallScreens;
import app.call.DdiEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements Function0 {
    public final DdiEntry item;
    /**
     * Only 0 maps to a true default flag; any other value, such as 1, stores false.
     */
    public final int mode;
    public final MutableState nameState;
    public final MutableState defaultState;
    public final MutableState descriptionState;
    public final MutableState selectedState;
    public final MutableState errorState;
    public final MutableState dismissState;

    public ResetStateAction(DdiEntry item, int mode, MutableState nameState, MutableState defaultState,
                            MutableState descriptionState, MutableState selectedState, MutableState errorState,
                            MutableState dismissState) {
        this.item = item;
        this.mode = mode;
        this.nameState = nameState;
        this.defaultState = defaultState;
        this.descriptionState = descriptionState;
        this.selectedState = selectedState;
        this.errorState = errorState;
        this.dismissState = dismissState;
    }

    @Override
    public final Object invoke() {
        DdiEntry item = this.item;
        String number = item.number;
        this.nameState.setValue(number);
        Boolean isDefault = this.mode == 0 ? Boolean.TRUE : Boolean.FALSE;
        this.defaultState.setValue(isDefault);
        String label = item.label;
        this.descriptionState.setValue(label);
        // selectedState receives the same string as nameState, so right after the call both hold
        // the entry's number.
        this.selectedState.setValue(number);
        // Writing null removes whatever error value was held before the call.
        this.errorState.setValue(null);
        // Runs last, after every value holder has been filled and the error cleared.
        CallScreens.setBooleanState(this.dismissState, true);
        return Unit.INSTANCE;
    }
}
