package Y0;

import androidx.compose.ui.text.SpanStyle;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui-text's SpanStyle: the app read its fontSize field ({@code .b});
 * written receiver first, handed to the real {@code getFontSize-XSAIIZE()}.
 */
public final class G_2 {
    private static final MethodHandle GET_FONT_SIZE;

    static {
        try {
            GET_FONT_SIZE = MethodHandles.publicLookup().findVirtual(SpanStyle.class, "getFontSize-XSAIIZE",
                    MethodType.methodType(long.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private G_2() {
    }

    /** {@code spanStyle.fontSize} as a packed TextUnit. */
    public static long b(SpanStyle spanStyle) {
        try {
            return (long) GET_FONT_SIZE.invokeExact(spanStyle);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
