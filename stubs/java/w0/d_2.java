package w0;

import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui-graphics' DrawScope: the draw call the app makes on a real DrawScope,
 * written receiver first, handed to the real {@code drawRect-n-J9OG0$default} (Color, Offset and Size
 * are value classes).
 */
public final class d_2 {
    private static final MethodHandle DRAW_RECT_DEFAULT;

    static {
        try {
            DRAW_RECT_DEFAULT = MethodHandles.publicLookup().findStatic(DrawScope.class, "drawRect-n-J9OG0$default",
                    MethodType.methodType(void.class, DrawScope.class, long.class, long.class, long.class,
                            float.class, DrawStyle.class, ColorFilter.class, int.class, int.class, Object.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private d_2() {
    }

    /**
     * {@code scope.drawRect(color, alpha = alpha)}: with the app's mask (118) topLeft, size, style,
     * colorFilter and blendMode take their defaults; R8 kept one of the two defaulted longs (topLeft
     * here) and dropped the rest, put back as placeholders.
     */
    public static void s(DrawScope scope, long color, long topLeft, float alpha, int mask) {
        try {
            DRAW_RECT_DEFAULT.invokeExact(scope, color, topLeft, 0L, alpha, (DrawStyle) null, (ColorFilter) null, 0,
                    mask, (Object) null);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
