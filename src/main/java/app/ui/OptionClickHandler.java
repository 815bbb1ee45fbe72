package app.ui;

import app.call.DialAccountOption;
import m2.a_2;
import m2.c_2;
import Z1.n_2;

public final class OptionClickHandler implements a_2 {
    public final int variant;
    public final c_2 onSelect;
    public final DialAccountOption option;

    public OptionClickHandler(c_2 onSelect, DialAccountOption option, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.option = option;
    }

    /**
     * Every variant passes option.id to onSelect. Variant 0 returns n_2.a and any other variant
     * returns Boolean.TRUE.
     */
    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                this.onSelect.i(this.option.id);
                return n_2.a;
            default:
                this.onSelect.i(this.option.id);
                return Boolean.TRUE;
        }
    }
}
