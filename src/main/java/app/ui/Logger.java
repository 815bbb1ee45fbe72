package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition of one CallIcons.SymbolIcon (kind 0): draws the same symbol again with the values
 * captured when the scope ended, the changed flags forced by bit 0 and the default mask as it was.
 */
public final class Logger implements Function2 {
    public final CallSymbol symbol;
    public final String contentDescription;
    public final Modifier modifier;
    public final long color;
    public final int changed;
    public final int defaults;
    public final int kind;

    public Logger(CallSymbol symbol, String contentDescription, Modifier modifier, long color, int changed, int defaults, int kind) {
        this.symbol = symbol;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        CallIcons.SymbolIcon(this.symbol, this.contentDescription, this.modifier, this.color, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
