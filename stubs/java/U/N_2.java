package U;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** Stand-in for R8's merged class of material3's CheckboxKt: hands each call to the real member. */
public final class N_2 {
    private N_2() {
    }

    /**
     * {@code Checkbox(checked, onCheckedChange, modifier, enabled, colors, interactionSource)}; R8 dropped
     * interactionSource (default bit 5 set in every call: null).
     */
    public static void a(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled,
            CheckboxColors colors, Composer composer, int changed, int defaults) {
        CheckboxKt.Checkbox(checked, onCheckedChange, modifier, enabled, colors, (MutableInteractionSource) null,
                composer, changed, defaults);
    }
}
