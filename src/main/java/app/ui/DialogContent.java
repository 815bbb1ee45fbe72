package app.ui;

import android.content.res.Resources;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Kind 0 and any other kind differ only in the ActionHandler tag (2 or 3), the key passed to
 * rememberComposableLambda, and the ServiceProfile tag (18 or 19).
 */
public final class DialogContent implements Function2 {
    public final int kind;
    public final MutableState stateHolder;
    public final Function0 onConfirm;
    public final Resources resources;

    public DialogContent(final MutableState stateHolder, final Function0 onConfirm, final Resources resources, final int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
        this.onConfirm = onConfirm;
        this.resources = resources;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (kind) {
            case 0: {
                final Composer composer = (Composer)o;
                // When the low two bits of the second argument equal 2 and composer.getSkipping() is true,
                // only composer.skipToGroupEnd() runs and nothing else is emitted.
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                composer.startReplaceGroup(-1633490746);
                // The single | makes changed() run for both stateHolder and onConfirm every time; the
                // stored ActionHandler is replaced when either returns true or nothing is stored
                // yet.
                final boolean z = composer.changed(this.stateHolder) | composer.changed(this.onConfirm);
                Object s = composer.rememberedValue();
                if (z || s == Composer.Companion.getEmpty()) {
                    s = new ActionHandler(this.onConfirm, this.stateHolder, 2);
                    composer.updateRememberedValue(s);
                }
                final Function0 action = (Function0)s;
                // Pairs with the startReplaceGroup call above; every path that reaches startReplaceGroup also reaches endReplaceGroup().
                composer.endReplaceGroup();
                U.n_2.m(action, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1929527874, true, new ServiceProfile(this.resources, 18), composer, 54), composer, 805306368, 510);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer2 = (Composer)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                composer2.startReplaceGroup(-1633490746);
                final boolean z2 = composer2.changed(this.stateHolder) | composer2.changed(this.onConfirm);
                Object s2 = composer2.rememberedValue();
                if (z2 || s2 == Composer.Companion.getEmpty()) {
                    s2 = new ActionHandler(this.onConfirm, this.stateHolder, 3);
                    composer2.updateRememberedValue(s2);
                }
                final Function0 action2 = (Function0)s2;
                composer2.endReplaceGroup();
                U.n_2.m(action2, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1451795008, true, new ServiceProfile(this.resources, 19), composer2, 54), composer2, 805306368, 510);
                return Unit.INSTANCE;
            }
        }
    }
}
