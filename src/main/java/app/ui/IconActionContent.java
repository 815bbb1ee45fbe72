/*
 * Draws the CallSymbol given at construction by passing it to CallIcons.SymbolIcon. The two switch
 * branches run the same code, so variant does not change the output.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class IconActionContent implements Function2 {
    public final int variant;
    public final CallSymbol action;

    public IconActionContent(CallSymbol symbol0, int v) {
        this.variant = v;
        this.action = symbol0;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Composer composer0;
        switch (this.variant) {
            case 0: {
                composer0 = (Composer) obj0;
                // When the low two bits of the change flags equal 2 and the composer may skip,
                // nothing is redrawn and the earlier icon stays.
                if ((((Number) obj1).intValue() & 3) == 2 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                } else {
                    CallIcons.SymbolIcon(this.action, null, null, 0L, composer0, 0, 14);
                }
                return Unit.INSTANCE;
            }
            default: {
                composer0 = (Composer) obj0;
                if ((((Number) obj1).intValue() & 3) == 2 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                } else {
                    CallIcons.SymbolIcon(this.action, null, null, 0L, composer0, 0, 14);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
