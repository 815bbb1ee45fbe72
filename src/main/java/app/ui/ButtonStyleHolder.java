/*
 * Holds one composable lambda, created once at class load from
 * ScreenActionContent.SIP_PASSWORD_HEADER under a fixed key and marked as not tracked.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ButtonStyleHolder {
    public static final ComposableLambda content;

    static {
        ScreenActionContent screenActionContent = ScreenActionContent.SIP_PASSWORD_HEADER;
        content = ComposableLambdaKt.composableLambdaInstance(-1584529963, false, screenActionContent);
    }
}
