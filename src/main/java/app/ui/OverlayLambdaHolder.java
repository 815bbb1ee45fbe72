package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class OverlayLambdaHolder {

    /**
     * Holds one untracked composable lambda, built once at class load from
     * ScreenActionContent.EMPTY_CONTENT and shared by all references.
     */
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1281129779, false, ScreenActionContent.EMPTY_CONTENT);
}
