package U;

import androidx.compose.material3.ListItemColors;
import androidx.compose.material3.ListItemDefaults;
import androidx.compose.runtime.Composer;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's ListItemDefaults class of material3: hands each call to the real member, whose JVM name has
 * a '-' (Color and Dp are value classes).
 */
public final class s0_2 {
    private static final MethodHandle COLORS;

    /** {@code ListItemDefaults.Elevation}. */
    public static final float a;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            COLORS = lookup.findVirtual(ListItemDefaults.class, "colors-J08w3-E", MethodType.methodType(
                    ListItemColors.class, long.class, long.class, long.class, long.class, long.class, long.class,
                    long.class, long.class, long.class, Composer.class, int.class, int.class));
            a = (float) lookup.findVirtual(ListItemDefaults.class, "getElevation-D9Ej5fM",
                    MethodType.methodType(float.class)).invokeExact(ListItemDefaults.INSTANCE);
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private s0_2() {
    }

    /**
     * {@code ListItemDefaults.colors(containerColor = ...)}: R8 dropped the other eight colours, {@code $changed}
     * (0) and {@code $default} (510: all colours but containerColor take their defaults).
     */
    public static ListItemColors a(long containerColor, Composer composer) {
        try {
            return (ListItemColors) COLORS.invokeExact(ListItemDefaults.INSTANCE, containerColor, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, composer, 0, 510);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
