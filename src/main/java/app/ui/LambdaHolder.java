/*
 * Holds one untracked composable lambda, built once at class load from
 * ScreenActionContent.BACK_ICON and shared by every ScaffoldContent call.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LambdaHolder {

    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1140018306, false, ScreenActionContent.BACK_ICON);
}
