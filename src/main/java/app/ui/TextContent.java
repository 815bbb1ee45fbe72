package app.ui;

import app.call.CallScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable text content; the kind selects which one runs.
public final class TextContent implements Function2 {
    /**
     * The kind selects the branch; every branch shows the same text.
     */
    public final int kind;
    public final String text;

    public TextContent(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Kinds 0, 1, 2, 4 and 5 render text identically. Only kind 3 goes through showLabel, and
        // any other kind runs the default branch.
        switch (kind) {
            case 0: {
                X.F_2 composer = (X.F_2) a;
                // The V branch runs only when the low two bits of b are binary 10 and E() is true.
                // For example, b = 2 can take it, but b = 3 always renders.
                if ((((Number) b).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                X.F_2 composer = (X.F_2) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                X.F_2 composer = (X.F_2) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                X.F_2 composer = (X.F_2) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    CallScreens.showLabel(text, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                X.F_2 composer = (X.F_2) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                X.F_2 composer = (X.F_2) a;
                if ((((Number) b).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            default: {
                X.F_2 composer = (X.F_2) a;
                int intValue = ((Number) b).intValue();
                // The default branch decides through S with bit 0, instead of through E().
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
