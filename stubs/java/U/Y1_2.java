package U;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Stand-in for R8's SheetState class of material3: its constructor yields the real SheetState. */
public final class Y1_2 {
    private Y1_2() {
    }

    /**
     * {@code SheetState(skipPartiallyExpanded, positionalThreshold, velocityThreshold, initialValue,
     * confirmValueChange, skipHiddenState)}; R8 dropped skipHiddenState (false).
     */
    public static SheetState create(boolean skipPartiallyExpanded, Function0 positionalThreshold,
            Function0 velocityThreshold, SheetValue initialValue, Function1 confirmValueChange) {
        return new SheetState(skipPartiallyExpanded, positionalThreshold, velocityThreshold, initialValue,
                confirmValueChange, false);
    }
}
