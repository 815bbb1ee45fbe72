package app.text.edit;

import app.ui.TextInputFilter;

import android.os.CancellationSignal;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/**
 * The target's type depends on kind: 0 expects S.i0_2 and tolerates null, 1 expects M0_2, and any
 * other kind expects Job.
 */
public final class E_2 implements CancellationSignal.OnCancelListener {
    public final int a;
    public final Object b;

    public E_2(int kind, Object target) {
        a = kind;
        b = target;
    }

    @Override
    public final void onCancel() {
        switch (a) {
            case 0:
                {
                    S.i0_2 target = (S.i0_2) this.b;
                    if (target != null) {
                        E.z0_2 first = target.d;
                        if (first != null) {
                            first.e(Y0.O_2.b);
                        }
                        // target.d is read again rather than reusing first, so each call checks
                        // the field's current value.
                        E.z0_2 second = target.d;
                        if (second != null) {
                            second.f(Y0.O_2.b);
                        }
                    }
                    return;
                }
            case 1:
                {
                    M0_2 target = (M0_2) this.b;
                    N.h_2 session = target.a;
                    TextInputFilter filter = target.b;
                    session.b.a().k();
                    N.a_2 sessionState = session.b;
                    // k is cleared before o receives the session state and before the session is
                    // updated.
                    sessionState.k = null;
                    target.o(sessionState);
                    N.h_2.a(session, filter, true, Q.c_2.MergeIfPossible);
                    session.d(true);
                    return;
                }
            default:
                ((Job) this.b).cancel((CancellationException) null);
                return;
        }
    }
}
