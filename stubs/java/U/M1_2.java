package U;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.RadioButtonColors;
import androidx.compose.material3.RadioButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

/** Stand-in for R8's merged class of material3's RadioButtonKt: hands each call to the real member. */
public final class M1_2 {
    private M1_2() {
    }

    /**
     * {@code RadioButton(selected, onClick, modifier, enabled, colors, interactionSource)}; R8 dropped
     * interactionSource (default bit 5 set in every call: null).
     */
    public static void a(boolean selected, Function0 onClick, Modifier modifier, boolean enabled,
            RadioButtonColors colors, Composer composer, int changed, int defaults) {
        RadioButtonKt.RadioButton(selected, onClick, modifier, enabled, colors, (MutableInteractionSource) null,
                composer, changed, defaults);
    }
}
