package app.ui;

import android.window.OnBackInvokedDispatcher;

import app.call.InternalNumbers;

/**
 * kind 0 pushes InternalNumbers.active into target on ON_START and pushes FALSE on ON_STOP. Any
 * other kind hands the back dispatcher to target on ON_CREATE. All other events are ignored.
 */
public final class LifecycleStateObserver implements androidx.lifecycle.t_2 {
    public final int kind;
    public final Object target;
    public final Object source;

    public LifecycleStateObserver(int kind, Object target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void d(androidx.lifecycle.v_2 owner, androidx.lifecycle.n_2 event) {
        switch (kind) {
            case 0:
                if (event == androidx.lifecycle.n_2.ON_START) {
                    ((m2.c_2) target).i(((InternalNumbers) source).active);
                }
                if (event == androidx.lifecycle.n_2.ON_STOP) {
                    ((m2.c_2) target).i(Boolean.FALSE);
                    break;
                }
                break;
            default:
                if (event == androidx.lifecycle.n_2.ON_CREATE) {
                    OnBackInvokedDispatcher dispatcher = ((c.g_2) source).getOnBackInvokedDispatcher();
                    n2.j_2.e(dispatcher, "getOnBackInvokedDispatcher(...)");
                    ((c.s_2) target).c(dispatcher);
                    break;
                }
                break;
        }
    }
}
