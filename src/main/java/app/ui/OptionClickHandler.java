/*
 * Binds a selection callback to one DialAccountOption so the pair can be run later as a
 * no-argument Function0.
 */
package app.ui;

import app.call.DialAccountOption;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OptionClickHandler implements Function0 {
    /**
     * Only 0 selects the Unit result; negative values behave like 1.
     */
    public final int variant;
    public final Function1 onSelect;
    public final DialAccountOption option;

    /**
     * option is dereferenced only inside invoke, so a null option surfaces there as
     * NullPointerException rather than at construction.
     */
    public OptionClickHandler(Function1 onSelect, DialAccountOption option, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.option = option;
    }

    /**
     * Every variant passes option.accountId to onSelect. Variant 0 returns Unit.INSTANCE and any other variant
     * returns Boolean.TRUE.
     */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.onSelect.invoke(this.option.accountId);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.option.accountId);
                return Boolean.TRUE;
        }
    }
}
