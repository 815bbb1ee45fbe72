package A0;

import androidx.compose.ui.graphics.vector.ImageVector;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Stand-in for R8's name of ui-graphics' ImageVector.Builder. The app builds its call icons with the
 * builder's {@code addPath} inlined: it creates the builder through its synthetic default constructor
 * ({@link #create}) and reads two private fields, {@code isConsumed} ({@link #k}) and the group stack
 * {@code nodes} ({@link #i}), which only a private lookup on the real class can reach.
 */
public final class f_2 {
    private static final MethodHandle NEW;
    private static final MethodHandle IS_CONSUMED;
    private static final MethodHandle NODES;

    static {
        try {
            NEW = MethodHandles.publicLookup().findConstructor(ImageVector.Builder.class,
                    MethodType.methodType(void.class, String.class, float.class, float.class, float.class,
                            float.class, long.class, int.class, boolean.class, int.class,
                            DefaultConstructorMarker.class));
            MethodHandles.Lookup builder = MethodHandles.privateLookupIn(ImageVector.Builder.class,
                    MethodHandles.lookup());
            IS_CONSUMED = builder.findGetter(ImageVector.Builder.class, "isConsumed", boolean.class);
            NODES = builder.findGetter(ImageVector.Builder.class, "nodes", ArrayList.class);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private f_2() {
    }

    /**
     * {@code ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight,
     * tintColor, tintBlendMode, autoMirror)} with the app's default mask (224: tint colour, blend mode
     * and autoMirror take their defaults).
     */
    public static ImageVector.Builder create(String name, float defaultWidth, float defaultHeight,
            float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode, boolean autoMirror,
            int mask) {
        try {
            return (ImageVector.Builder) NEW.invokeExact(name, defaultWidth, defaultHeight, viewportWidth,
                    viewportHeight, tintColor, tintBlendMode, autoMirror, mask, (DefaultConstructorMarker) null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** The builder's private {@code isConsumed} (set once {@code build()} ran). */
    public static boolean k(ImageVector.Builder builder) {
        try {
            return (boolean) IS_CONSUMED.invokeExact(builder);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** The builder's private {@code nodes}: the stack of open groups, root first. */
    public static ArrayList i(ImageVector.Builder builder) {
        try {
            return (ArrayList) NODES.invokeExact(builder);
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
