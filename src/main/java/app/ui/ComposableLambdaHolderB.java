/*
 * Holds one shared composable lambda wrapping ScreenActionContent.EMPTY_CONTENT_SECONDARY, created
 * once at class load with a fixed key and tracking turned off.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderB {

    public static final ComposableLambda composableLambda;

    static {
        ScreenActionContent content = ScreenActionContent.EMPTY_CONTENT_SECONDARY;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(-1529907632, false, content);
    }
}
