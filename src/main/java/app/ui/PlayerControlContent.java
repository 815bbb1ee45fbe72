package app.ui;

import app.call.CallScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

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
                Composer composer = (Composer) composerArg;
                // The body is skipped only when the low two bits equal 2 and composer.getSkipping() is true.
                // For example, changedArg 6 gives 6 & 3 = 2, but 7 gives 3 and always draws.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    CallScreens.showLoadingIndicator(this.paused, composer, 0);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    CallIcons.SymbolIcon(this.paused ? CallSymbol.PAUSE : CallSymbol.PLAY, null, null, 0L, composer2, 0, 14);
                    return Unit.INSTANCE;
                }
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
