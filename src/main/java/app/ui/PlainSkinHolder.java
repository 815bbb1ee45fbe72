/*
 * Builds one untracked ComposableLambda at class load that wraps ScreenActionContent.MORE_ICON,
 * and exposes it through the static content field.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PlainSkinHolder {
    public static final ComposableLambda content;

    static {
        ScreenActionContent moreAction = ScreenActionContent.MORE_ICON;
        content = ComposableLambdaKt.composableLambdaInstance(895306227, false, moreAction);
    }
}
