package x;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's merged class of foundation-layout BoxKt: hands each call to the real member.
 * {@code placeInBox} is private; Kotlin's public synthetic {@code access$placeInBox} (which javac
 * can't see) is reached through a method handle.
 */
public final class k_2 {
    private static final MethodHandle PLACE_IN_BOX;

    static {
        try {
            PLACE_IN_BOX = MethodHandles.publicLookup().findStatic(BoxKt.class, "access$placeInBox",
                    MethodType.methodType(void.class, Placeable.PlacementScope.class, Placeable.class,
                            Measurable.class, LayoutDirection.class, int.class, int.class, Alignment.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private k_2() {
    }

    /**
     * {@code placeInBox(placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment)}:
     * places one child of a Box, aligned by its own align modifier or else by the Box's alignment.
     */
    public static void b(Placeable.PlacementScope scope, Placeable placeable, Measurable measurable,
            LayoutDirection layoutDirection, int boxWidth, int boxHeight, Alignment alignment) {
        try {
            PLACE_IN_BOX.invokeExact(scope, placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
