/*
 * Gives touch feedback for a view while respecting the system haptic_feedback_enabled setting. It
 * tries the view's own haptic feedback first, then falls back to the Vibrator service with an
 * effect and attributes chosen by API level. FEEDBACK_KEY is a static composition local whose
 * default comes from LocalDefaultFactory variant 25.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibrationAttributes;
import android.provider.Settings;
import android.view.View;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class HapticUtils {
    public static final ProvidableCompositionLocal FEEDBACK_KEY = CompositionLocalKt.staticCompositionLocalOf(new LocalDefaultFactory(25));

    public static final void vibrateOnTouch(View view) {
        VibrationEffect vibrationEffect;
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = view.getContext();
        ContentResolver contentResolver = context.getContentResolver();
        String setting = "haptic_feedback_enabled";
        // A missing setting counts as 1, so feedback stays on unless the setting holds some other
        // value, such as 0.
        if (Settings.System.getInt(contentResolver, setting, 1) != 1) return;
        // A true result means the view produced feedback itself, so the vibrator is not used.
        if (view.performHapticFeedback(3)) return;
        // Fall back to the vibrator when the view gave no haptic feedback
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        if (vibrator != null) {
            // A device without a vibrator gets no fallback feedback at all.
            boolean hasVibrator = vibrator.hasVibrator();
            if (!hasVibrator) {
                return;
            }
            int sdk = Build.VERSION.SDK_INT;
            // API 29 and later use the predefined click effect; older releases use a 12 ms
            // one-shot instead.
            if (sdk >= 29) {
                vibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
            } else {
                vibrationEffect = VibrationEffect.createOneShot(12L, -1);
            }
            // API 33 and later use the overload that takes VibrationAttributes USAGE_TOUCH; older releases pass
            // AudioAttributes.
            if (sdk >= 33) {
                vibrator.vibrate(vibrationEffect, VibrationAttributes.createForUsage(VibrationAttributes.USAGE_TOUCH));
                return;
            }
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(13).build();
            vibrator.vibrate(vibrationEffect, audioAttributes);
        }
    }
}
