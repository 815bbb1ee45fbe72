package U;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Stand-in for R8's merged class of material3's SwitchKt: hands each call to the real member. */
public final class S2 {
    private S2() {
    }

    /**
     * {@code Switch(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource)}; R8
     * dropped thumbContent and interactionSource (default bits 3 and 6 set: null).
     */
    public static void a(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled,
            SwitchColors colors, Composer composer, int changed, int defaults) {
        SwitchKt.Switch(checked, onCheckedChange, modifier, (Function2) null, enabled, colors,
                (MutableInteractionSource) null, composer, changed, defaults);
    }
}
