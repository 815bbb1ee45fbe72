package app.ui;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import app.coroutine.ViewDisposable;

import java.util.List;

public final class KeepClearRectsEffect implements m2.c_2 {
    public final int mode;
    public final View view;

    public KeepClearRectsEffect(View view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final Object i(Object arg) {
        List rect;
        int i = this.mode;
        View view = this.view;
        switch (i) {
            // Mode 0 only checks the receiver name and returns a ViewDisposable for this view.
            case 0:
                n2.j_2.f((X.y_2) arg, "$this$DisposableEffect");
                return new ViewDisposable(7, view);
            default:
                L0.w_2 coordinates = (L0.w_2) arg;
                n2.j_2.f(coordinates, "coordinates");
                // setPreferKeepClearRects exists only from API 33, so on older versions this path
                // does nothing.
                if (Build.VERSION.SDK_INT >= 33) {
                    t0.c_2 bounds = L0.z_2.e(coordinates, true);
                    // Left and top round down and right and bottom round up, so the rect always
                    // covers the fractional bounds. For example, 10.4 to 20.2 with a window offset
                    // of 0 becomes 10 to 21.
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    // When bounds.g() holds, a2.v_2.d replaces any rects set earlier.
                    if (bounds.g()) {
                        view.setPreferKeepClearRects(a2.v_2.d);
                    } else {
                        // bounds relative to the view's position in its window
                        rect = S.l0_2.E(new Rect((int) (float) Math.floor(bounds.a - location[0]),
                                (int) (float) Math.floor(bounds.b - location[1]),
                                (int) (float) Math.ceil(bounds.c - location[0]),
                                (int) (float) Math.ceil(bounds.d - location[1])));
                        view.setPreferKeepClearRects(rect);
                    }
                }
                return Z1.n_2.a;
        }
    }
}
