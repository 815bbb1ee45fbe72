package X;

import androidx.compose.runtime.MutableState;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for R8's name of the effect block of {@code produceState(initialValue, key1, producer)}
 * (runtime's package-private {@code SnapshotStateKt__ProduceStateKt$produceState$2$1}): {@link #create}
 * builds the real block.
 */
public final class Q0 {
    private static final MethodHandle NEW;

    static {
        try {
            Class<?> block = Class.forName("androidx.compose.runtime.SnapshotStateKt__ProduceStateKt$produceState$2$1");
            NEW = MethodHandles.privateLookupIn(block, MethodHandles.lookup())
                    .findConstructor(block, MethodType.methodType(void.class, Function2.class, MutableState.class,
                            Continuation.class))
                    .asType(MethodType.methodType(Function2.class, Function2.class, MutableState.class,
                            Continuation.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Q0() {
    }

    /** {@code new produceState$2$1(producer, result, completion)}: the LaunchedEffect block. */
    public static Function2 create(Function2 producer, MutableState result, Continuation completion) {
        try {
            return (Function2) NEW.invokeExact(producer, result, completion);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            // A checked throwable from the constructor comes out wrapped in a RuntimeException
            // here, whereas constructing the real block directly would pass it through unchanged.
            throw new RuntimeException(t);
        }
    }
}
