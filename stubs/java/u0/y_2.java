package u0;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.RenderEffect;
import androidx.compose.ui.graphics.Shape;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's merged class of ui-graphics (ColorKt, GraphicsLayerModifierKt, ...): hands each
 * call to the real member, through method handles since their JVM names carry a '-'.
 */
public final class y_2 {
    private static final MethodHandle LUMINANCE;
    private static final MethodHandle GRAPHICS_LAYER_DEFAULT;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            LUMINANCE = lookup.findStatic(ColorKt.class, "luminance-8_81llA",
                    MethodType.methodType(float.class, long.class));
            GRAPHICS_LAYER_DEFAULT = lookup.findStatic(GraphicsLayerModifierKt.class, "graphicsLayer-Ap8cVGQ$default",
                    MethodType.methodType(Modifier.class, Modifier.class, float.class, float.class, float.class,
                            float.class, float.class, float.class, float.class, float.class, float.class, float.class,
                            long.class, Shape.class, boolean.class, RenderEffect.class, long.class, long.class,
                            int.class, int.class, Object.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private y_2() {
    }

    /** {@code Color(color).luminance()}. */
    public static float v(long color) {
        try {
            return (float) LUMINANCE.invokeExact(color);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * {@code modifier.graphicsLayer(scaleX, scaleY, alpha, ...)}: the 17-parameter graphicsLayer
     * ({@code graphicsLayer-Ap8cVGQ$default}); the app's mask (131064) defaults everything after alpha.
     * R8 kept two of the defaulted slots (translationX and shape here); the ones it dropped are put
     * back with their default-mask placeholders (0 / null).
     */
    public static Modifier q(Modifier modifier, float scaleX, float scaleY, float alpha, float translationX,
            Shape shape, int mask) {
        try {
            return (Modifier) GRAPHICS_LAYER_DEFAULT.invokeExact(modifier, scaleX, scaleY, alpha, translationX,
                    0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, shape, false, (RenderEffect) null, 0L, 0L, 0, mask,
                    (Object) null);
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
