package app.coroutine;

import android.os.Build;
import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;

import java.util.Collections;

/**
 * Disposal of a keep-clear effect (kind 7): the view stops asking the system to keep its areas
 * clear. setPreferKeepClearRects exists from API 33.
 */
public final class ViewDisposable implements DisposableEffectResult {
    public final int kind;
    public final View view;

    public ViewDisposable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void dispose() {
        if (Build.VERSION.SDK_INT >= 33) {
            this.view.setPreferKeepClearRects(Collections.emptyList());
        }
    }
}
