/*
 * Looks up the real animateColorAsState once, when the class loads; if that lookup fails, the
 * first use of this class throws ExceptionInInitializerError instead of the call failing to link.
 */
package n;

import androidx.compose.animation.SingleValueAnimationKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function1;

/** Stand-in for R8's merged class of animation SingleValueAnimationKt: hands each call to the real member. */
public final class g_2 {
    private static final MethodHandle ANIMATE_COLOR;

    static {
        try {
            ANIMATE_COLOR = MethodHandles.publicLookup().findStatic(SingleValueAnimationKt.class, "animateColorAsState-euL9pac",
                    MethodType.methodType(State.class, long.class, AnimationSpec.class, String.class, Function1.class,
                            Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private g_2() {
    }

    /**
     * animateColorAsState(targetValue, animationSpec). R8 dropped label and finishedListener (left to
     * their defaults: mask bits 2 and 3) and $changed (0).
     */
    public static State a(long targetValue, AnimationSpec animationSpec, Composer composer) {
        try {
            return (State) ANIMATE_COLOR.invokeExact(targetValue, animationSpec, (String) null, (Function1) null,
                    composer, 0, 12);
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
