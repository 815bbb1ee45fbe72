package o;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.runtime.Composer;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

/**
 * Stand-in for R8's merged class of animation-core's TransitionKt: {@code c} is the private
 * composable {@code UpdateInitialAndTargetValues(transition, transitionAnimation, initialValue,
 * targetValue, animationSpec)}, which the recomposition lambda the app holds
 * (app.ui.DelegatingComposable, default branch) calls again. Java can't name a private member, so
 * the call goes to the real one through a method handle (unreflected from the Method made
 * accessible), with the composer and {@code $changed} passed on unchanged.
 */
public final class d_2 {
    private static final MethodHandle UPDATE_INITIAL_AND_TARGET_VALUES;

    static {
        try {
            Method method = TransitionKt.class.getDeclaredMethod("UpdateInitialAndTargetValues", Transition.class,
                    Transition.TransitionAnimationState.class, Object.class, Object.class, FiniteAnimationSpec.class,
                    Composer.class, int.class);
            method.setAccessible(true);
            UPDATE_INITIAL_AND_TARGET_VALUES = MethodHandles.lookup().unreflect(method);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private d_2() {
    }

    /** {@code transition.UpdateInitialAndTargetValues(transitionAnimation, initialValue, targetValue, animationSpec)}. */
    public static void c(Transition transition, Transition.TransitionAnimationState transitionAnimation,
            Object initialValue, Object targetValue, FiniteAnimationSpec animationSpec, Composer composer, int changed) {
        try {
            UPDATE_INITIAL_AND_TARGET_VALUES.invokeExact(transition, transitionAnimation, initialValue, targetValue,
                    animationSpec, composer, changed);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
