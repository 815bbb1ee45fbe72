package U;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.NavigationBarItemColors;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for R8's merged class of material3's NavigationBarKt: hands each call to the real member, with the
 * arguments R8 dropped put back.
 */
public final class z1_2 {
    private static final MethodHandle NAVIGATION_BAR;

    static {
        try {
            NAVIGATION_BAR = MethodHandles.publicLookup().findStatic(NavigationBarKt.class, "NavigationBar-HsRjFd4",
                    MethodType.methodType(void.class, Modifier.class, long.class, long.class, float.class,
                            WindowInsets.class, Function3.class, Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private z1_2() {
    }

    /**
     * {@code NavigationBar(modifier, containerColor, contentColor, tonalElevation, windowInsets, content)}; R8
     * dropped {@code $default}. The one call passes 0 for both colours and the elevation (placeholders) and
     * gives the insets, so the mask is 14 (containerColor, contentColor, tonalElevation take their defaults).
     */
    public static void a(Modifier modifier, long containerColor, long contentColor, float tonalElevation,
            WindowInsets windowInsets, Function3 content, Composer composer, int changed) {
        try {
            NAVIGATION_BAR.invokeExact(modifier, containerColor, contentColor, tonalElevation, windowInsets, content,
                    composer, changed, 14);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * {@code NavigationBarItem(selected, onClick, icon, modifier, enabled, label, alwaysShowLabel, colors,
     * interactionSource)} on the bar's RowScope. R8 dropped selected (false in the one call: the app's bar marks
     * no item selected; its $changed bits mark it static), interactionSource (null) and {@code $default}: 928,
     * enabled, alwaysShowLabel, colors and interactionSource take their defaults (the call passes false/null
     * placeholders for them).
     */
    public static void b(RowScope scope, Function0 onClick, Function2 icon, Modifier modifier, boolean enabled,
            Function2 label, boolean alwaysShowLabel, NavigationBarItemColors colors, Composer composer, int changed) {
        NavigationBarKt.NavigationBarItem(scope, false, onClick, icon, modifier, enabled, label, alwaysShowLabel,
                colors, (MutableInteractionSource) null, composer, changed, 928);
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
    }
}
