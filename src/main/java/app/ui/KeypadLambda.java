/*
 * Compose restart lambda that redraws one of two composables from arguments captured at
 * construction. Kind 0 passes three strings, a CallSymbol, the callback and flag to
 * CallStateKt.BannerRow. Kind 1 passes the callback, a Modifier, flag, IconButtonColors, a Shape
 * and a ComposableLambda to U.n_2.h. Both branches ignore the incoming changed value, derive their
 * flags from width and pass height last.
 */
package app.ui;

import app.call.CallStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/**
 * One class serves two call shapes chosen by kind: 0 from the String and CallSymbol
 * constructor, 1 from the other. Fields are typed Object and cast back in e, so each must hold the
 * type its constructor stored.
 */
public final class KeypadLambda implements Function2 {
    /**
     * Any nonzero value takes the default branch; the constructors set only 0 or 1.
     */
    public final int kind;
    public final Object extra2;
    public final Object extra;
    public final Function0 content;
    public final int width;
    public final int height;
    /**
     * label holds a String for kind 0 and a Modifier for kind 1; extra, extra2 and holder likewise
     * change type with kind.
     */
    public final Object label;
    public final boolean flag;
    public final Object holder;

    public KeypadLambda(String label, Function0 content, String extra, String extra2, CallSymbol holder, boolean flag, int width, int height) {
        kind = 0;
        this.label = label;
        this.content = content;
        this.extra = extra;
        this.extra2 = extra2;
        this.holder = holder;
        this.flag = flag;
        this.width = width;
        this.height = height;
    }

    public KeypadLambda(Function0 content, Modifier label, boolean flag, IconButtonColors extra, Shape extra2, ComposableLambda holder, int width, int height) {
        kind = 1;
        this.content = content;
        this.label = label;
        this.flag = flag;
        this.extra = extra;
        this.extra2 = extra2;
        this.holder = holder;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                String label = (String) this.label;
                String extra = (String) this.extra;
                String extra2 = (String) this.extra2;
                CallSymbol holder = (CallSymbol) this.holder;
                Composer c = (Composer) composer;
                ((Integer) changed).getClass();
                // width with bit 0 forced on becomes the flags, so a width of 0 gives
                // updateChangedFlags the value 1.
                int key = RecomposeScopeImplKt.updateChangedFlags(width | 1);
                CallStateKt.BannerRow(label, content, extra, extra2, holder, flag, c, key, height);
                break;
            }
            default: {
                Modifier modifier = (Modifier) this.label;
                IconButtonColors slot = (IconButtonColors) this.extra;
                Shape shape = (Shape) this.extra2;
                ComposableLambda body = (ComposableLambda) this.holder;
                Composer c = (Composer) composer;
                ((Integer) changed).getClass();
                // Same flag rule as kind 0. content and flag are typed fields, so they need no
                // cast in either branch.
                int key = RecomposeScopeImplKt.updateChangedFlags(width | 1);
                U.n_2.h(content, modifier, flag, slot, shape, body, c, key, height);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
