package app.ui;

import app.call.Skin;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * The restart block that SkinStyles.SkinPreview hands to updateScope: it calls SkinPreview again with
 * the skin, content and flags that call received.
 */
public final class RestartLambda implements Function2 {
    public final Skin skin;
    public final ComposableLambda content;
    public final int changed;

    public RestartLambda(Skin skin, ComposableLambda content, int changed) {
        this.skin = skin;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on, as the compiler does for a restarted call.
        SkinStyles.SkinPreview(this.skin, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
