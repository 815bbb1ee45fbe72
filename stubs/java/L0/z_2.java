package L0;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

/**
 * Stand-in for R8's merged class of ui's layout helpers (LayoutCoordinatesKt ...): hands each call to
 * the real member.
 */
public final class z_2 {
    private z_2() {
    }

    /**
     * {@code coordinates.boundsInWindow(clipBounds)}. That overload came with ui 1.10; ui 1.9.4 has only
     * {@code boundsInWindow()}, which gives the clipped bounds, i.e. the {@code clipBounds = true} case
     * (the only value the app passes). The unclipped case has no 1.9.4 counterpart and also gets the
     * clipped bounds.
     */
    public static Rect e(LayoutCoordinates coordinates, boolean clipBounds) {
        return LayoutCoordinatesKt.boundsInWindow(coordinates);
    }
}
