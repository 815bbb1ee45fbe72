package app.ui;

import app.call.CallScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two bodies chosen by kind. With kind 0 it shows the loading indicator. Any other kind shows a
 * symbol: PAUSE while paused, otherwise PLAY.
 */
public final class PlayerControlContent implements Function2 {
    public final int kind;
    public final boolean paused;

    public PlayerControlContent(int kind, boolean paused) {
        this.kind = kind;
        this.paused = paused;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // kind picks which of the two composable bodies runs
        switch (this.kind) {
            case 0:
                X.F_2 composer = (X.F_2) composerArg;
                // The body is skipped only when the low two bits equal 2 and composer.E() is true.
                // For example, changedArg 6 gives 6 & 3 = 2, but 7 gives 3 and always draws.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.E()) {
                    CallScreens.showLoadingIndicator(0, composer, this.paused);
                    return Unit.INSTANCE;
                }
                composer.V();
                return Unit.INSTANCE;
            default:
                X.F_2 composer2 = (X.F_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.E()) {
                    CallIcons.SymbolIcon(this.paused ? PlayerAction.PAUSE : PlayerAction.PLAY, null, null, 0L, composer2, 0, 14);
                    return Unit.INSTANCE;
                }
                composer2.V();
                return Unit.INSTANCE;
        }
    }
}
