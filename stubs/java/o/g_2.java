package o;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for R8's merged class of animation-core's AnimateAsStateKt: hands each call to the real
 * composable (its JVM name carries a '-', so through a method handle), with the arguments R8
 * dropped put back.
 */
public final class g_2 {
    private static final MethodHandle ANIMATE_DP;

    static {
        try {
            ANIMATE_DP = MethodHandles.publicLookup().findStatic(AnimateAsStateKt.class, "animateDpAsState-AjpBEmI",
                    MethodType.methodType(State.class, float.class, AnimationSpec.class, String.class,
                            Function1.class, Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private g_2() {
    }

    /**
     * {@code animateDpAsState(targetValue, animationSpec, label, finishedListener)}. R8 dropped label
     * and finishedListener. The app's {@code $default} (10) defaults animationSpec and
     * finishedListener and gives label, a static constant ({@code $changed} bits 7-8) that R8 folded
     * in and whose text is lost; the library's default label "DpAnimation" stands in for it (a label
     * only names the animation for tooling).
     */
    public static State a(float targetValue, AnimationSpec animationSpec, Composer composer, int changed,
            int defaults) {
        try {
            return (State) ANIMATE_DP.invokeExact(targetValue, animationSpec, "DpAnimation", (Function1) null,
                    composer, changed, defaults);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
