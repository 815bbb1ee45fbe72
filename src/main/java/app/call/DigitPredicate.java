/*
 * Accepts exactly the code points of the ten ASCII decimal digits.
 */
package app.call;

import java.util.function.IntPredicate;

public final class DigitPredicate implements IntPredicate {
    // ASCII '0'..'9'
    @Override
    public final boolean test(int ch) {
        return 48 <= ch && ch < 58;
    }
}
