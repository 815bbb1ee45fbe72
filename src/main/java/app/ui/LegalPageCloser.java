package app.ui;

import app.call.CallStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;

/**
 * All four variants call closePage with the same two states, so variant does not change behavior.
 * invoke() always returns Unit.INSTANCE.
 */
public final class LegalPageCloser extends FunctionReferenceImpl implements Function0 {
    public final int variant;
    public final MutableState pageState;
    public final MutableState scope;

    public LegalPageCloser(MutableState mutableState0, MutableState mutableState1, int v) {
        // These strings and the flag are handed to the superclass only. invoke() never reads them.
        super(0, Intrinsics.Kotlin.class, "closeLegalPage", "TelefonApp$closeLegalPage(Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.variant = v;
        this.pageState = mutableState0;
        this.scope = mutableState1;
    }

    @Override
    public final Object invoke() {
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
        return Unit.INSTANCE;
    }
}
