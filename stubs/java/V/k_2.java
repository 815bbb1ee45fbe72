package V;

import androidx.compose.material3.internal.ProvideContentColorTextStyleKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for R8's merged class of material3 internals (ProvideContentColorTextStyleKt): hands each call to
 * the real member, whose JVM name has a '-' (Color is a value class).
 */
public final class k_2 {
    private static final MethodHandle PROVIDE_CONTENT_COLOR_TEXT_STYLE;

    static {
        try {
            PROVIDE_CONTENT_COLOR_TEXT_STYLE = MethodHandles.publicLookup().findStatic(
                    ProvideContentColorTextStyleKt.class, "ProvideContentColorTextStyle-3J-VO9M",
                    MethodType.methodType(void.class, long.class, TextStyle.class, Function2.class, Composer.class,
                            int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private k_2() {
    }

    /** {@code ProvideContentColorTextStyle(contentColor, textStyle, content)}. */
    public static void b(long contentColor, TextStyle textStyle, Function2 content, Composer composer, int changed) {
        try {
            PROVIDE_CONTENT_COLOR_TEXT_STYLE.invokeExact(contentColor, textStyle, content, composer, changed);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            // A checked throwable from the call comes out wrapped in a RuntimeException here,
            // whereas a direct call to the real ProvideContentColorTextStyle would pass it through
            // unchanged.
            throw new RuntimeException(t);
        }
    }
}
