package x;

import androidx.compose.foundation.layout.Arrangement;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for R8's Arrangement.SpacedAligned (foundation-layout), whose constructor is private:
 * {@link #create} builds the real one through its public copy.
 */
public final class e_2 {
    private static final MethodHandle SPACED_BY;
    private static final MethodHandle COPY;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            SPACED_BY = lookup.findVirtual(Arrangement.class, "spacedBy-0680j_4",
                    MethodType.methodType(Arrangement.HorizontalOrVertical.class, float.class));
            COPY = lookup.findVirtual(Arrangement.SpacedAligned.class, "copy-8Feqmps",
                    MethodType.methodType(Arrangement.SpacedAligned.class, float.class, boolean.class, Function2.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private e_2() {
    }

    /**
     * new SpacedAligned(space, rtlMirror, alignment): with rtlMirror false and an alignment block this
     * is Arrangement.spacedBy(space, Alignment.Vertical).
     */
    public static Arrangement.HorizontalOrVertical create(float space, boolean rtlMirror, Function2 alignment) {
        try {
            Arrangement.HorizontalOrVertical plain =
                    (Arrangement.HorizontalOrVertical) SPACED_BY.invokeExact(Arrangement.INSTANCE, space);
            return (Arrangement.SpacedAligned) COPY.invokeExact((Arrangement.SpacedAligned) plain, space, rtlMirror, alignment);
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
