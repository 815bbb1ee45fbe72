package app.ui;

import app.call.CallStateKt;
import L0.w_2;
import m2.a_2;
import m2.c_2;
import v2.e_2;
import X.Y_2;
import Z1.n_2;

public final class StateUpdateAction implements a_2 {
    public final int variant;
    public final Y_2 state;

    public StateUpdateAction(Y_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    /**
     * Variants 0 to 5 change the state and return n_2.a. Variant 6 and above return a value built
     * from the state instead.
     */
    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                this.state.setValue(null);
                return n_2.a;
            case 1:
                CallStateKt.setFlag(this.state, false);
                return n_2.a;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return n_2.a;
            case 3:
                // The state must hold a String here; it is replaced by e_2.P of its own value.
                this.state.setValue(e_2.P((String) this.state.getValue()));
                return n_2.a;
            case 4:
                Y_2 mutableState = this.state;
                // A null value fails on unboxing.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return n_2.a;
            case 5:
                // Only a value of length 0 becomes "+"; any other text is kept.
                if (((String) this.state.getValue()).length() == 0) {
                    this.state.setValue("+");
                }
                return n_2.a;
            case 6:
                return (w_2) this.state.getValue();
            default:
                return new z.f_2((c_2) this.state.getValue());
        }
    }
}
