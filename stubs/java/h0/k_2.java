package h0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Stand-in for R8's merged class of the runtime's ComposableLambdaKt: hands each call to the real
 * member, with the constants R8 dropped put back.
 */
public final class k_2 {
    private k_2() {
    }

    /**
     * {@code rememberComposableLambda(key, tracked = true, block)}; R8 dropped {@code tracked} and the
     * {@code $changed} the compiler passes (54: key and tracked static), which the library only traces.
     */
    public static ComposableLambda d(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
