/*
 * Shows one captured string inside a Compose (Composer, Int) lambda. Kind 3 routes the text
 * through CallScreens.showLabel, and every other kind passes it to U.Z2.b with default slots.
 * Kinds 0 to 5 decide skipping with getSkipping, and any other kind decides it with shouldExecute.
 * Every branch returns Unit.INSTANCE.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import app.call.CallScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable text content; the kind selects which one runs.
public final class TextContent implements Function2 {
    public final int kind;
    public final String text;

    /**
     * The same text is used by whichever branch the kind selects, and neither field can change
     * after construction.
     */
    public TextContent(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) a;
                // The skipToGroupEnd branch runs only when the low two bits of b are binary 10 and getSkipping() is true.
                // For example, b = 2 can take it, but b = 3 always renders.
                if ((((Number) b).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only kind 3 uses showLabel instead of U.Z2.b, with 0 as its flags.
                    CallScreens.showLabel(text, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 5, negative values included, lands here and still renders the
            // text.
            default: {
                Composer composer = (Composer) a;
                int intValue = ((Number) b).intValue();
                // The default branch decides through shouldExecute with bit 0, instead of through getSkipping().
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Renders the text the same way as kinds 0, 1, 2, 4 and 5, once shouldExecute
                    // allows it.
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
