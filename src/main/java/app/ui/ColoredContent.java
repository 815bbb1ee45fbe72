/*
 * Compose restart lambda that calls CallStateKt.StatusLight again with the stored style, modifier
 * and alpha, and forwards height unchanged as the last argument.
 */
package app.ui;

import app.call.CallStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ColoredContent implements Function2 {
    public final StatusColor style;
    public final Modifier content;
    public final float alpha;
    public final int width;
    public final int height;

    public ColoredContent(
        StatusColor style,
        Modifier content,
        float alpha,
        int width,
        int height) {
        this.style = style;
        this.content = content;
        this.alpha = alpha;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        // The incoming changed value is ignored. width with bit 0 forced on goes through
        // updateChangedFlags, so a width of 6 is passed as 7.
        int key = RecomposeScopeImplKt.updateChangedFlags(width | 1);
        CallStateKt.StatusLight(style, content, alpha, c, key, height);
        return Unit.INSTANCE;
    }
}
