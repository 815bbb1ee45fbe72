/*
 * Forwards size modifiers to SizeKt members through method handles looked up once when the class
 * loads, so one missing member makes class initialization fail with ExceptionInInitializerError
 * and leaves every method unusable. The fillMaxSize and fillMaxWidth helpers call the public
 * functions with fraction 1.0f, the library's default.
 */
package x;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/** Stand-in for R8's merged class of foundation-layout SizeKt: hands each call to the real member. */
public final class p0_2 {
    private static final MethodHandle HEIGHT;
    private static final MethodHandle WIDTH;
    private static final MethodHandle SIZE;
    private static final MethodHandle HEIGHT_IN_DEFAULT;
    private static final MethodHandle WIDTH_IN;
    private static final MethodHandle WIDTH_IN_DEFAULT;
    private static final MethodHandle DEFAULT_MIN_SIZE;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            MethodType oneDp = MethodType.methodType(Modifier.class, Modifier.class, float.class);
            MethodType twoDp = MethodType.methodType(Modifier.class, Modifier.class, float.class, float.class);
            MethodType twoDpDefault = MethodType.methodType(Modifier.class, Modifier.class, float.class, float.class,
                    int.class, Object.class);
            HEIGHT = lookup.findStatic(SizeKt.class, "height-3ABfNKs", oneDp);
            WIDTH = lookup.findStatic(SizeKt.class, "width-3ABfNKs", oneDp);
            SIZE = lookup.findStatic(SizeKt.class, "size-3ABfNKs", oneDp);
            HEIGHT_IN_DEFAULT = lookup.findStatic(SizeKt.class, "heightIn-VpY3zN4$default", twoDpDefault);
            WIDTH_IN = lookup.findStatic(SizeKt.class, "widthIn-VpY3zN4", twoDp);
            WIDTH_IN_DEFAULT = lookup.findStatic(SizeKt.class, "widthIn-VpY3zN4$default", twoDpDefault);
            DEFAULT_MIN_SIZE = lookup.findStatic(SizeKt.class, "defaultMinSize-VpY3zN4", twoDp);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private p0_2() {
    }

    /** Modifier.height(dp). */
    public static Modifier e(Modifier modifier, float height) {
        try {
            return (Modifier) HEIGHT.invokeExact(modifier, height);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.width(dp). */
    public static Modifier n(Modifier modifier, float width) {
        try {
            return (Modifier) WIDTH.invokeExact(modifier, width);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.size(dp). */
    public static Modifier j(Modifier modifier, float size) {
        try {
            return (Modifier) SIZE.invokeExact(modifier, size);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.heightIn(min, max) with the caller's default mask (bit 0 min, bit 1 max). */
    public static Modifier f(Modifier modifier, float min, float max, int defaults) {
        try {
            return (Modifier) HEIGHT_IN_DEFAULT.invokeExact(modifier, min, max, defaults, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.widthIn(min, max) with the caller's default mask (bit 0 min, bit 1 max). */
    public static Modifier p(Modifier modifier, float min, float max, int defaults) {
        try {
            return (Modifier) WIDTH_IN_DEFAULT.invokeExact(modifier, min, max, defaults, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.widthIn(min, max). */
    public static Modifier o(Modifier modifier, float min, float max) {
        try {
            return (Modifier) WIDTH_IN.invokeExact(modifier, min, max);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.defaultMinSize(minWidth, minHeight) (material3 Button's content row). */
    public static Modifier a(Modifier modifier, float minWidth, float minHeight) {
        try {
            return (Modifier) DEFAULT_MIN_SIZE.invokeExact(modifier, minWidth, minHeight);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Modifier.fillMaxSize() on Modifier.Companion. R8 left this call only in the one very large
     * composable it did not inline into; elsewhere it is the FillWholeMaxSize element read directly.
     */
    public static Modifier c() {
        return SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
    }

    /** Modifier.fillMaxWidth() (same not-inlined form as {@link #c()}). */
    public static Modifier d(Modifier modifier) {
        return SizeKt.fillMaxWidth(modifier, 1.0f);
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
    }
}
