/*
 * Forwards TextUnit creation and checkArithmetic to the real TextUnitKt functions through method
 * handles.
 */
package S;

import androidx.compose.ui.unit.TextUnitKt;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/** Stand-in for R8's merged class holding ui.unit TextUnitKt helpers: hands each call to the real member. */
public final class W_2 {
    private static final MethodHandle TEXT_UNIT;
    private static final MethodHandle CHECK_ARITHMETIC;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            TEXT_UNIT = lookup.findStatic(TextUnitKt.class, "TextUnit-anM5pPY",
                    MethodType.methodType(long.class, float.class, long.class));
            CHECK_ARITHMETIC = lookup.findStatic(TextUnitKt.class, "checkArithmetic--R2X_6o",
                    MethodType.methodType(void.class, long.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private W_2() {
    }

    /** TextUnit(value, type); the callers pass 4294967296L, TextUnitType.Sp. */
    public static long D(float value, long type) {
        try {
            return (long) TEXT_UNIT.invokeExact(value, type);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** checkArithmetic(textUnit): throws when the TextUnit is Unspecified. */
    public static void j(long textUnit) {
        try {
            CHECK_ARITHMETIC.invokeExact(textUnit);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Checked exceptions come back wrapped in a RuntimeException, unlike a direct library call.
     */
    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
    }
}
