/*
 * Builds one untracked ComposableLambda at class load that wraps ScreenActionContent.PHONE_ICON,
 * and exposes it through the static content field.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AltSkinHolder {
    public static final ComposableLambda content;

    static {
        ScreenActionContent phoneAction = ScreenActionContent.PHONE_ICON;
        content = ComposableLambdaKt.composableLambdaInstance(-2086723795, false, phoneAction);
    }
}
