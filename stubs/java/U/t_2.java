package U;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.runtime.Composer;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's ButtonDefaults class of material3: hands each call to the real member, whose JVM name has
 * a '-' (Color and Dp are value classes).
 */
public final class t_2 {
    private static final MethodHandle BUTTON_COLORS;

    /** {@code ButtonDefaults.MinWidth}. */
    public static final float c;
    /** {@code ButtonDefaults.MinHeight}. */
    public static final float d;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            BUTTON_COLORS = lookup.findVirtual(ButtonDefaults.class, "buttonColors-ro_MJ88", MethodType.methodType(
                    ButtonColors.class, long.class, long.class, long.class, long.class, Composer.class, int.class,
                    int.class));
            MethodType dp = MethodType.methodType(float.class);
            c = (float) lookup.findVirtual(ButtonDefaults.class, "getMinWidth-D9Ej5fM", dp)
                    .invokeExact(ButtonDefaults.INSTANCE);
            d = (float) lookup.findVirtual(ButtonDefaults.class, "getMinHeight-D9Ej5fM", dp)
                    .invokeExact(ButtonDefaults.INSTANCE);
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private t_2() {
    }

    /**
     * {@code ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor,
     * disabledContentColor)}; the int is the {@code $default} mask (4: disabledContainerColor takes its
     * default). R8 dropped disabledContainerColor (defaulted: 0) and {@code $changed} (0).
     */
    public static ButtonColors a(long containerColor, long contentColor, long disabledContentColor, Composer composer,
            int defaults) {
        try {
            return (ButtonColors) BUTTON_COLORS.invokeExact(ButtonDefaults.INSTANCE, containerColor, contentColor, 0L,
                    disabledContentColor, composer, 0, defaults);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
    }
}
