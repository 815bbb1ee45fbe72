package x;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;

/** Stand-in for R8's fixed-value WindowInsets (foundation-layout FixedIntInsets): {@link #create} builds the real one. */
public final class y_2 {
    private y_2() {
    }

    /**
     * new FixedIntInsets(...) with R8's one remaining int; the one caller passes 0, i.e.
     * WindowInsets(0, 0, 0, 0) (a NavigationBar that takes no insets). The value is used for all sides.
     */
    public static WindowInsets create(int value) {
        return WindowInsetsKt.WindowInsets(value, value, value, value);
    }
}
