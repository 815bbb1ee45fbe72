package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The icon of a navigation bar item (kind 0): the symbol of its destination. The item's label
 * names it, so the symbol has no description of its own.
 */
public final class NavItemIcon implements Function2 {
    public final NavTarget target;
    public final int kind;

    public NavItemIcon(NavTarget target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            switch (this.kind) {
                // Kind 0 and any other
                default: {
                    CallSymbol symbol;
                    switch (this.target) {
                        case HISTORY:
                            // The calls made and received
                            symbol = CallSymbol.PHONE;
                            break;
                        case CONTACTS:
                            symbol = CallSymbol.CONTACTS;
                            break;
                        default:
                            symbol = CallSymbol.MORE;
                            break;
                    }
                    CallIcons.SymbolIcon(symbol, null, null, 0L, composer, 48, 14);
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
