/*
 * Recomposition callback that runs CallScreens.recordingText again with the captured text,
 * duration, enabled flag, click handler and visibility, using the composer it is given.
 */
package app.ui;

import app.call.CallScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RecordingTextContent implements Function2 {
    public final String text;
    public final long duration;
    public final boolean enabled;
    public final Function1 onClick;
    public final boolean visible;
    public final int maxLines;
    public final int flags;

    public RecordingTextContent(String text, long duration, boolean enabled, Function1 onClick, boolean visible, int maxLines, int flags) {
        this.text = text;
        this.duration = duration;
        this.enabled = enabled;
        this.onClick = onClick;
        this.visible = visible;
        this.maxLines = maxLines;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // maxLines | 1 sets its lowest bit before updateChangedFlags, so 6 becomes 7; flags is
        // passed through unchanged, and the second invoke argument is ignored.
        CallScreens.recordingText(this.text, this.duration, this.enabled, this.onClick, this.visible, composer, RecomposeScopeImplKt.updateChangedFlags(this.maxLines | 1), this.flags);
        return Unit.INSTANCE;
    }
}
