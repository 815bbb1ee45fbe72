package N;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.ui.text.TextRange;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of foundation's TextFieldBuffer (text.input): the app read its selection
 * ({@code .h}) and composition ({@code .i}) fields and set the selection ({@code .f(long)}); written
 * receiver first, handed to the real {@code getSelection-d9O1mEE()},
 * {@code getComposition-MzsxiRA$foundation_release()} and {@code setSelection-5zc-tL8(long)}.
 */
public final class a_2 {
    private static final MethodHandle GET_SELECTION;
    private static final MethodHandle GET_COMPOSITION;
    private static final MethodHandle SET_SELECTION;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            GET_SELECTION = lookup.findVirtual(TextFieldBuffer.class, "getSelection-d9O1mEE",
                    MethodType.methodType(long.class));
            GET_COMPOSITION = lookup.findVirtual(TextFieldBuffer.class, "getComposition-MzsxiRA$foundation_release",
                    MethodType.methodType(TextRange.class));
            SET_SELECTION = lookup.findVirtual(TextFieldBuffer.class, "setSelection-5zc-tL8",
                    MethodType.methodType(void.class, long.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private a_2() {
    }

    /** {@code buffer.h}: the selection as a packed TextRange. */
    public static long h(TextFieldBuffer buffer) {
        try {
            return (long) GET_SELECTION.invokeExact(buffer);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code buffer.i}: the composition range, or null when nothing is being composed. */
    public static TextRange i(TextFieldBuffer buffer) {
        try {
            return (TextRange) GET_COMPOSITION.invokeExact(buffer);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** {@code buffer.f(range)}: sets the selection to the packed TextRange. */
    public static void f(TextFieldBuffer buffer, long selection) {
        try {
            SET_SELECTION.invokeExact(buffer, selection);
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
