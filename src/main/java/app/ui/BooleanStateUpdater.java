package app.ui;

import app.call.InternalNumbers;

public final class BooleanStateUpdater implements m2.c_2 {
    public final int mode;
    public final m2.c_2 callback;
    public final InternalNumbers baseState;
    public final X.Y_2 resultState;

    public BooleanStateUpdater(m2.c_2 transform, InternalNumbers internalNumbers, X.Y_2 mutableState, int mode) {
        this.mode = mode;
        this.callback = transform;
        this.baseState = internalNumbers;
        this.resultState = mutableState;
    }

    @Override
    public final Object i(Object value) {
        int mode = this.mode;
        Boolean bool = (Boolean) value;
        switch (mode) {
            case 0:
                boolean checked = bool.booleanValue();
                // The callback gets a copy of baseState with the checked value in the first
                // argument, and resultState stores the inverse of the callback's Boolean answer.
                this.resultState.setValue(Boolean.valueOf(!((Boolean) this.callback.i(InternalNumbers.copy$default(this.baseState, checked, null, null, false, false, null, false, 126))).booleanValue()));
                return Z1.n_2.a;
            default:
                boolean lastChecked = bool.booleanValue();
                // Here the value goes into the last argument and the first is forced to false. The
                // result is still inverted.
                this.resultState.setValue(Boolean.valueOf(!((Boolean) this.callback.i(InternalNumbers.copy$default(this.baseState, false, null, null, false, false, null, lastChecked, 63))).booleanValue()));
                return Z1.n_2.a;
        }
    }
}
