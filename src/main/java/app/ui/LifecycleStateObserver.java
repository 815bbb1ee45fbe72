/*
 * Reacts to lifecycle events in one of two ways, chosen by kind. With kind 0 it pushes a Boolean
 * into a callback: the InternalNumbers source's active value on ON_START, and false on ON_STOP.
 * With any other kind, once ON_CREATE arrives, it hands the activity's OnBackInvokedDispatcher to
 * an OnBackPressedDispatcher.
 */
package app.ui;

import android.window.OnBackInvokedDispatcher;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.call.InternalNumbers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    /**
     * 0 selects the start/stop callback, and every other value selects the back-dispatcher hookup.
     * target and source are cast according to this value.
     */
    public final int kind;
    public final Object target;
    public final Object source;

    public LifecycleStateObserver(int kind, Object target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (kind) {
            case 0:
                if (event == Lifecycle.Event.ON_START) {
                    ((Function1) target).invoke(((InternalNumbers) source).active);
                }
                // Checked independently of ON_START. An event matches at most one of the two, and
                // every other event leaves the callback untouched.
                if (event == Lifecycle.Event.ON_STOP) {
                    ((Function1) target).invoke(Boolean.FALSE);
                    break;
                }
                break;
            default:
                if (event == Lifecycle.Event.ON_CREATE) {
                    OnBackInvokedDispatcher dispatcher = ((ComponentActivity) source).getOnBackInvokedDispatcher();
                    // If the platform returns null, this throws NullPointerException carrying the
                    // given expression text, before anything is handed over.
                    Intrinsics.checkNotNullExpressionValue(dispatcher, "getOnBackInvokedDispatcher(...)");
                    ((OnBackPressedDispatcher) target).setOnBackInvokedDispatcher(dispatcher);
                    break;
                }
                break;
        }
    }
}
