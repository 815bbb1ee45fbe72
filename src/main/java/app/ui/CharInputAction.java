/*
 * Forwards one captured symbol. The symbol is first boxed and passed to $onCharChange, then the
 * same char goes with the callback, the typing flag, the view and the ToneController to
 * CallStateKt.handleCharInput. The listener therefore sees the symbol before handleCharInput runs,
 * and the typing flag is the value captured at construction.
 */
package app.ui;

import android.view.View;

import app.call.CallStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CharInputAction implements Function0 {
    public final Function1 $onCharChange;
    public final char $symbol;
    public final Function2 $callback;
    public final boolean $typing$delegate;
    public final View $view;
    public final ToneController $vm;

    public CharInputAction(Function1 $onCharChange, char $symbol, Function2 $callback, boolean $typing$delegate, View $view, ToneController $vm) {
        this.$onCharChange = $onCharChange;
        this.$symbol = $symbol;
        this.$callback = $callback;
        this.$typing$delegate = $typing$delegate;
        this.$view = $view;
        this.$vm = $vm;
    }

    @Override
    public final Object invoke() {
        char symbol = this.$symbol;
        Character valueOf = Character.valueOf(symbol);
        this.$onCharChange.invoke(valueOf);
        CallStateKt.handleCharInput(this.$callback, this.$typing$delegate, this.$view, this.$vm, symbol);
        return Unit.INSTANCE;
    }
}
