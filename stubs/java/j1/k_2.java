package j1;

import androidx.compose.ui.text.style.TextAlign;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui-text's TextAlign value class: its {@code box-impl}, whose only argument
 * R8 dropped because every call in the app boxes the same constant.
 */
public final class k_2 {
    private static final MethodHandle BOX;
    private static final int CENTER;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            BOX = lookup.findStatic(TextAlign.class, "box-impl", MethodType.methodType(TextAlign.class, int.class));
            CENTER = (int) lookup.findVirtual(TextAlign.Companion.class, "getCenter-e0LSkKk",
                    MethodType.methodType(int.class)).invokeExact(TextAlign.Companion);
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private k_2() {
    }

    /**
     * {@code TextAlign.Center}, boxed. The folded constant is not in the code; every caller is a
     * centred text of the call screen (status, caller name, number, notices), so Center.
     */
    public static TextAlign a() {
        try {
            return (TextAlign) BOX.invokeExact(CENTER);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
