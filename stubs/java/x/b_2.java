package x;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for R8's merged class of foundation-layout (PaddingKt, BoxWithConstraintsKt, SpacerKt,
 * FlowLayoutKt, OffsetKt, IntrinsicKt, WindowInsetsPadding): hands each call to the real member.
 */
public final class b_2 {
    private static final MethodHandle PADDING_ALL;
    private static final MethodHandle PADDING_HV;
    private static final MethodHandle PADDING_HV_DEFAULT;
    private static final MethodHandle PADDING_STEB;
    private static final MethodHandle PADDING_STEB_DEFAULT;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            PADDING_ALL = lookup.findStatic(PaddingKt.class, "padding-3ABfNKs",
                    MethodType.methodType(Modifier.class, Modifier.class, float.class));
            PADDING_HV = lookup.findStatic(PaddingKt.class, "padding-VpY3zN4",
                    MethodType.methodType(Modifier.class, Modifier.class, float.class, float.class));
            PADDING_HV_DEFAULT = lookup.findStatic(PaddingKt.class, "padding-VpY3zN4$default",
                    MethodType.methodType(Modifier.class, Modifier.class, float.class, float.class, int.class, Object.class));
            PADDING_STEB = lookup.findStatic(PaddingKt.class, "padding-qDBjuR0",
                    MethodType.methodType(Modifier.class, Modifier.class, float.class, float.class, float.class, float.class));
            PADDING_STEB_DEFAULT = lookup.findStatic(PaddingKt.class, "padding-qDBjuR0$default",
                    MethodType.methodType(Modifier.class, Modifier.class, float.class, float.class, float.class, float.class,
                            int.class, Object.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private b_2() {
    }

    /** Modifier.padding(all). */
    public static Modifier u(Modifier modifier, float all) {
        try {
            return (Modifier) PADDING_ALL.invokeExact(modifier, all);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.padding(horizontal, vertical). */
    public static Modifier v(Modifier modifier, float horizontal, float vertical) {
        try {
            return (Modifier) PADDING_HV.invokeExact(modifier, horizontal, vertical);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.padding(horizontal, vertical) with the caller's default mask (bit 0 horizontal, bit 1 vertical). */
    public static Modifier w(Modifier modifier, float horizontal, float vertical, int defaults) {
        try {
            return (Modifier) PADDING_HV_DEFAULT.invokeExact(modifier, horizontal, vertical, defaults, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.padding(start, top, end, bottom). */
    public static Modifier x(Modifier modifier, float start, float top, float end, float bottom) {
        try {
            return (Modifier) PADDING_STEB.invokeExact(modifier, start, top, end, bottom);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Modifier.padding(start, top, end, bottom) with the caller's default mask (bits 0..3). */
    public static Modifier y(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        try {
            return (Modifier) PADDING_STEB_DEFAULT.invokeExact(modifier, start, top, end, bottom, defaults, (Object) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * A window-insets padding of a whole screen. R8 kept no trace of which insets; safeDrawingPadding
     * (system bars, display cutout and IME) is taken.
     */
    public static Modifier z(Modifier modifier) {
        return WindowInsetsPadding_androidKt.safeDrawingPadding(modifier);
    }

    /** Modifier.width(IntrinsicSize.Max) (material3 DropdownMenuContent's column). */
    public static Modifier D(Modifier modifier) {
        return IntrinsicKt.width(modifier, IntrinsicSize.Max);
    }

    /** Modifier.offset { IntOffset } on Modifier.Companion (R8 dropped the receiver). */
    public static Modifier r(Function1 offset) {
        return OffsetKt.offset(Modifier.Companion, offset);
    }

    /**
     * BoxWithConstraints(modifier, contentAlignment, propagateMinConstraints, content). R8 dropped
     * propagateMinConstraints; every caller leaves it to its default (mask bit 2), so false is put back.
     */
    public static void a(Modifier modifier, Alignment contentAlignment, Function3 content, Composer composer,
            int changed, int defaults) {
        BoxWithConstraintsKt.BoxWithConstraints(modifier, contentAlignment, false, content, composer, changed, defaults);
    }

    /** Spacer(modifier). R8 moved the composer first and dropped $changed (0). */
    public static void f(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /**
     * FlowRow(modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment,
     * maxItemsInEachRow, maxLines, content). R8 dropped the $default int; the one caller gives
     * modifier and horizontalArrangement only, so bits 2..5 (60) are put back.
     */
    public static void b(Modifier modifier, Arrangement.Horizontal horizontalArrangement,
            Arrangement.Vertical verticalArrangement, Alignment.Vertical itemVerticalAlignment, int maxItemsInEachRow,
            int maxLines, Function3 content, Composer composer, int changed) {
        FlowLayoutKt.FlowRow(modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment,
                maxItemsInEachRow, maxLines, content, composer, changed, 60);
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
    }
}
