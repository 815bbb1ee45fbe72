/*
 * Holds a Context, an enabled flag and the AudioManager looked up from that context at
 * construction. The tone field starts null and is public and mutable.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

public final class ToneController {
    public final Context context;
    public final boolean enabled;
    public final AudioManager audioManager;
    public ToneGenerator tone;

    public ToneController(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.enabled = enabled;
        // getSystemService can return null, so audioManager is not guaranteed to be non-null.
        audioManager = context.getSystemService(AudioManager.class);
    }
}
