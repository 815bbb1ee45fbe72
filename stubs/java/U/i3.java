package U;

import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function2;

/** Stand-in for R8's merged class of material3's TooltipKt: hands each call to the real member. */
public final class i3 {
    private static final MethodHandle PLAIN_TOOLTIP;

    static {
        try {
            PLAIN_TOOLTIP = MethodHandles.publicLookup().findStatic(TooltipKt.class, "PlainTooltip-gv3ox5I",
                    MethodType.methodType(void.class, TooltipScope.class, Modifier.class, Shape.class, float.class,
                            Shape.class, long.class, long.class, float.class, float.class, Function2.class,
                            Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private i3() {
    }

    /**
     * {@code TooltipScope.PlainTooltip(modifier, caretShape, maxWidth, shape, contentColor, containerColor,
     * tonalElevation, shadowElevation, content)}; R8 dropped the caret (null) and {@code $default}: 510, all
     * but the scope and content take their defaults (the call passes only placeholders for them).
     */
    public static void a(TooltipScope scope, Modifier modifier, float maxWidth, Shape shape, long contentColor,
            long containerColor, float tonalElevation, float shadowElevation, Function2 content, Composer composer,
            int changed) {
        try {
            PLAIN_TOOLTIP.invokeExact(scope, modifier, (Shape) null, maxWidth, shape, contentColor, containerColor,
                    tonalElevation, shadowElevation, content, composer, changed, 510);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
