package k1;

import androidx.compose.ui.unit.Density;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui-unit's Density interface: the two conversions the app calls on a real
 * Density, written receiver first; their JVM names carry a '-', so they go through method handles.
 */
public final class c_2 {
    private static final MethodHandle ROUND_TO_PX;
    private static final MethodHandle TO_DP;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            ROUND_TO_PX = lookup.findVirtual(Density.class, "roundToPx-0680j_4",
                    MethodType.methodType(int.class, float.class));
            TO_DP = lookup.findVirtual(Density.class, "toDp-u2uoSUM", MethodType.methodType(float.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private c_2() {
    }

    /** {@code with(density) { dp.roundToPx() }}. */
    public static int V(Density density, float dp) {
        try {
            return (int) ROUND_TO_PX.invokeExact(density, dp);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code with(density) { px.toDp() }}. */
    public static float D0(Density density, int px) {
        try {
            return (float) TO_DP.invokeExact(density, px);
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
