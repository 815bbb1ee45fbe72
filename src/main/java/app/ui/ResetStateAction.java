package app.ui;

import app.call.CallScreens;
import app.call.DdiEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Fills the edit fields from item. The number goes to both nameState and selectedState, the label
 * to descriptionState, and errorState is cleared. mode 0 sets defaultState to TRUE; any other mode
 * sets it to FALSE.
 */
public final class ResetStateAction implements Function0 {
    public final DdiEntry item;
    public final int mode;
    public final X.Y_2 nameState;
    public final X.Y_2 defaultState;
    public final X.Y_2 descriptionState;
    public final X.Y_2 selectedState;
    public final X.Y_2 errorState;
    public final X.Y_2 dismissState;

    public ResetStateAction(DdiEntry item, int mode, X.Y_2 nameState, X.Y_2 defaultState,
                            X.Y_2 descriptionState, X.Y_2 selectedState, X.Y_2 errorState,
                            X.Y_2 dismissState) {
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
        // item is dereferenced without a check, so it must not be null.
        String number = item.number;
        this.nameState.setValue(number);
        Boolean isDefault = this.mode == 0 ? Boolean.TRUE : Boolean.FALSE;
        this.defaultState.setValue(isDefault);
        String label = item.label;
        this.descriptionState.setValue(label);
        this.selectedState.setValue(number);
        this.errorState.setValue(null);
        // The dismiss flag is set last, after every field has been written.
        CallScreens.setStateValue(this.dismissState, true);
        return Unit.INSTANCE;
    }
}
