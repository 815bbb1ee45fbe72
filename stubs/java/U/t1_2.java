package U;

import androidx.compose.material3.NavigationBarItemColors;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's NavigationBarItemColors class of material3: its colour fields (a, b, c ... in declaration
 * order) are read through the real getters, whose JVM names have a '-' (Color is a value class).
 */
public final class t1_2 {
    private static final MethodHandle SELECTED_INDICATOR_COLOR;
    private static final MethodHandle UNSELECTED_TEXT_COLOR;
    private static final MethodHandle DISABLED_TEXT_COLOR;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            MethodType getter = MethodType.methodType(long.class);
            SELECTED_INDICATOR_COLOR = lookup.findVirtual(NavigationBarItemColors.class,
                    "getSelectedIndicatorColor-0d7_KjU", getter);
            UNSELECTED_TEXT_COLOR = lookup.findVirtual(NavigationBarItemColors.class, "getUnselectedTextColor-0d7_KjU",
                    getter);
            DISABLED_TEXT_COLOR = lookup.findVirtual(NavigationBarItemColors.class, "getDisabledTextColor-0d7_KjU",
                    getter);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private t1_2() {
    }

    /** selectedIndicatorColor (field c). */
    public static long c(NavigationBarItemColors colors) {
        return get(SELECTED_INDICATOR_COLOR, colors);
    }

    /** unselectedTextColor (field e). */
    public static long e(NavigationBarItemColors colors) {
        return get(UNSELECTED_TEXT_COLOR, colors);
    }

    /** disabledTextColor (field g). */
    public static long g(NavigationBarItemColors colors) {
        return get(DISABLED_TEXT_COLOR, colors);
    }

    private static long get(MethodHandle getter, NavigationBarItemColors colors) {
        try {
            return (long) getter.invokeExact(colors);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
