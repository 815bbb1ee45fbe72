/*
 * Holds one shared composable lambda wrapping ScreenActionContent.NEXT_ICON, created once at class
 * load with a fixed key and tracking turned off.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderD {

    public static final ComposableLambda composableLambda;

    static {
        ScreenActionContent content = ScreenActionContent.NEXT_ICON;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(-1708044109, false, content);
    }
}
