package A0;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.VectorPath;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Stand-in for R8's name of ui-graphics' VectorPath: {@link #create} builds the real VectorPath
 * (its constructor takes value classes, so Java sees only a synthetic one).
 */
public final class N_2 {
    private static final MethodHandle NEW;

    static {
        try {
            NEW = MethodHandles.publicLookup().findConstructor(VectorPath.class,
                    MethodType.methodType(void.class, String.class, List.class, int.class, Brush.class, float.class,
                            Brush.class, float.class, float.class, int.class, int.class, float.class, float.class,
                            float.class, float.class, DefaultConstructorMarker.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private N_2() {
    }

    /**
     * {@code VectorPath(name, pathData, pathFillType, fill, fillAlpha, stroke, strokeAlpha,
     * strokeLineWidth, strokeLineCap, strokeLineJoin, strokeLineMiter, trimPathStart, trimPathEnd,
     * trimPathOffset)}.
     */
    public static VectorPath create(String name, List pathData, int pathFillType, Brush fill, float fillAlpha,
            Brush stroke, float strokeAlpha, float strokeLineWidth, int strokeLineCap, int strokeLineJoin,
            float strokeLineMiter, float trimPathStart, float trimPathEnd, float trimPathOffset) {
        try {
            return (VectorPath) NEW.invokeExact(name, pathData, pathFillType, fill, fillAlpha, stroke, strokeAlpha,
                    strokeLineWidth, strokeLineCap, strokeLineJoin, strokeLineMiter, trimPathStart, trimPathEnd,
                    trimPathOffset, (DefaultConstructorMarker) null);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
