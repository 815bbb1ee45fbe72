package U;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for R8's merged class of material3's MaterialThemeKt: hands each call to the real member, with the
 * {@code $default} mask R8 dropped put back.
 */
public final class D0_2 {
    private D0_2() {
    }

    /**
     * {@code MaterialTheme(colorScheme, motionScheme, shapes, typography, content)} from its restart lambda; R8
     * dropped {@code $default} (0: the theme is called with all four given).
     */
    public static void a(ColorScheme colorScheme, MotionScheme motionScheme, Shapes shapes, Typography typography,
            Function2 content, Composer composer, int changed) {
        MaterialThemeKt.MaterialTheme(colorScheme, motionScheme, shapes, typography, content, composer, changed, 0);
    }

    /**
     * {@code MaterialTheme(colorScheme, shapes, typography, content)}; R8 dropped {@code $default} (4: the call
     * passes null for typography, which takes its default).
     */
    public static void b(ColorScheme colorScheme, Shapes shapes, Typography typography, Function2 content,
            Composer composer, int changed) {
        MaterialThemeKt.MaterialTheme(colorScheme, shapes, typography, content, composer, changed, 4);
    }
}
