/*
 * Holds one shared composable lambda wrapping ScreenActionContent.MORE_ICON_SECONDARY, created
 * once at class load with a fixed key and tracking turned off.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderA {

    public static final ComposableLambda composableLambda;

    static {
        ScreenActionContent content = ScreenActionContent.MORE_ICON_SECONDARY;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(434088711, false, content);
    }
}
