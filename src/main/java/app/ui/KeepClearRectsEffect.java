/*
 * Serves two roles, picked by mode. Mode 0 is a DisposableEffect body that returns a
 * ViewDisposable built from the view. Any other mode is a layout callback. On API 33 and above it
 * sets the composable's window bounds, shifted into the view's own coordinates, as the view's
 * preferred keep-clear rect. Below API 33 the layout callback changes nothing.
 */
package app.ui;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import app.coroutine.ViewDisposable;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class KeepClearRectsEffect implements Function1 {
    public final int mode;
    public final View view;

    public KeepClearRectsEffect(View view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final Object invoke(Object arg) {
        List rect;
        int i = this.mode;
        View view = this.view;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter((DisposableEffectScope) arg, "$this$DisposableEffect");
                return new ViewDisposable(7, view);
            default:
                LayoutCoordinates coordinates = (LayoutCoordinates) arg;
                Intrinsics.checkNotNullParameter(coordinates, "coordinates");
                // View.setPreferKeepClearRects exists only from API 33, so older devices skip the
                // whole block and just return Unit.
                if (Build.VERSION.SDK_INT >= 33) {
                    androidx.compose.ui.geometry.Rect bounds = LayoutCoordinatesKt.boundsInWindow(coordinates);
                    int[] location = new int[2];
                    // location receives the view's top-left corner in window pixels, which is
                    // subtracted from the window bounds below.
                    view.getLocationInWindow(location);
                    // When bounds.isEmpty() holds, CollectionsKt.emptyList() replaces any rects set earlier.
                    if (bounds.isEmpty()) {
                        view.setPreferKeepClearRects(CollectionsKt.emptyList());
                    } else {
                        // bounds relative to the view's position in its window
                        rect = CollectionsKt.listOf(new Rect((int) (float) Math.floor(bounds.getLeft() - location[0]),
                                (int) (float) Math.floor(bounds.getTop() - location[1]),
                                (int) (float) Math.ceil(bounds.getRight() - location[0]),
                                (int) (float) Math.ceil(bounds.getBottom() - location[1])));
                        // Left and top are floored while right and bottom are ceiled, so the rect
                        // only grows outward. For example, a left of 10.4 with the view at x 4
                        // gives 6, and a right of 50.2 gives 47.
                        view.setPreferKeepClearRects(rect);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
