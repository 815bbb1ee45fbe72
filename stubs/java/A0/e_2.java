package A0;

import androidx.compose.ui.graphics.vector.ImageVector;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

/**
 * Stand-in for R8's name of ui-graphics' ImageVector.Builder.GroupParams (a package-private class):
 * the app read a group's {@code children} list ({@code .j}); written receiver first, handed to the real
 * {@code getChildren()} through a private lookup.
 */
public final class e_2 {
    private static final MethodHandle GET_CHILDREN;

    static {
        try {
            Class<?> groupParams = Class.forName("androidx.compose.ui.graphics.vector.ImageVector$Builder$GroupParams",
                    false, ImageVector.class.getClassLoader());
            GET_CHILDREN = MethodHandles.privateLookupIn(groupParams, MethodHandles.lookup())
                    .findVirtual(groupParams, "getChildren", MethodType.methodType(List.class))
                    .asType(MethodType.methodType(List.class, Object.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private e_2() {
    }

    /** {@code group.children}: the vector nodes of one open group. */
    public static List j(Object group) {
        try {
            return (List) GET_CHILDREN.invokeExact(group);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
