/*
 * Holds two shared composable lambdas, one wrapping ScreenActionContent.RECORD_CALL_LABEL and one
 * wrapping TRASH_ICON. Each is created once at class load with its own fixed key and tracking
 * turned off, so callers reuse the same instances.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderC {

    public static final ComposableLambda composableLambdaA;

    public static final ComposableLambda composableLambdaB;

    static {
        ScreenActionContent content = ScreenActionContent.RECORD_CALL_LABEL;
        composableLambdaA = ComposableLambdaKt.composableLambdaInstance(2102309500, false, content);
        content = ScreenActionContent.TRASH_ICON;
        composableLambdaB = ComposableLambdaKt.composableLambdaInstance(67529121, false, content);
    }
}
