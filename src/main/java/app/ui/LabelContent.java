/*
 * Composable content that shows one resource string chosen by kind and the enabled flag. Kind 0
 * passes it to U.Z2.b, while kind 1 and every other kind show it through CallScreens.showLabel.
 * Each kind picks between two fixed resource IDs, using the first when enabled is true.
 */
package app.ui;

import app.call.CallScreens;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.res.Resources;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class LabelContent
implements Function2 {
    public final boolean enabled;
    public final Resources resources;
    /**
     * 0 and 1 are explicit cases; any other value uses the default pair of strings.
     */
    public final int kind;

    public LabelContent(boolean enabled, Resources resources, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.resources = resources;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) object;
                // The low two bits equal to 2, together with getSkipping() being true, leave the
                // group untouched and return Unit. Every branch opens with this same check.
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String string = this.resources.getString(this.enabled ? 2131362101 : 2131361847);
                    // checkNotNull throws if getString returned null, so a null string never
                    // reaches U.Z2.b.
                    Intrinsics.checkNotNull(string);
                    U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String string = this.resources.getString(this.enabled ? 2131361993 : 2131362000);
                    Intrinsics.checkNotNull(string);
                    CallScreens.showLabel(string, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String string = this.resources.getString(this.enabled ? 2131362333 : 2131362331);
                    Intrinsics.checkNotNull(string);
                    CallScreens.showLabel(string, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
