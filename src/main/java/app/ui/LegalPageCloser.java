package app.ui;

import app.call.CallStateKt;

/**
 * All four variants call closePage with the same two states, so variant does not change behavior.
 * b() always returns Z1.n_2.a.
 */
public final class LegalPageCloser extends n2.h_2 implements m2.a_2 {
    public final int variant;
    public final X.Y_2 pageState;
    public final X.Y_2 scope;

    public LegalPageCloser(X.Y_2 mutableState0, X.Y_2 mutableState1, int v) {
        // These strings and the flag are handed to the superclass only. b() never reads them.
        super(0, n2.i_2.class, "closeLegalPage", "TelefonApp$closeLegalPage(Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.variant = v;
        this.pageState = mutableState0;
        this.scope = mutableState1;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0: {
                CallStateKt.closePage(this.pageState, this.scope);
                break;
            }
            case 1: {
                CallStateKt.closePage(this.pageState, this.scope);
                break;
            }
            case 2: {
                CallStateKt.closePage(this.pageState, this.scope);
                break;
            }
            default: {
                CallStateKt.closePage(this.pageState, this.scope);
            }
        }
        return Z1.n_2.a;
    }
}
