/*
 * Builds, when invoked, the alert output chosen by kind. Kind 0 yields a MediaPlayerHolder for the
 * ringtone. Any other value yields a VibrationPattern, or null when the device has no usable
 * vibrator.
 */
package app.call;

import android.content.Context;
import android.os.Vibrator;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AlertServiceFactory implements Function0 {
   public final int kind;
   public final Context context;
   public final AlertSettings settings;

   public AlertServiceFactory(Context context, AlertSettings settings, int kind) {
      this.kind = kind;
      this.context = context;
      this.settings = settings;
   }

   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            Context context = this.context;
            Intrinsics.checkNotNull(context);
            AlertSettings settings = this.settings;
            return new MediaPlayerHolder(context, settings);
         }
         default: {
            Vibrator vibrator = this.context.getSystemService(Vibrator.class);
            VibrationPattern pattern = null;
            // Null is returned both when the Vibrator service is missing and when hasVibrator
            // reports no hardware. The VibrationPattern constructor can still throw
            // IllegalArgumentException for an invalid pattern.
            if (vibrator != null) {
               if (!vibrator.hasVibrator()) {
                  vibrator = null;
               }

               if (vibrator != null) {
                  List timings = this.settings.vibrationPattern;
                  pattern = new VibrationPattern(vibrator, timings);
               }
            }

            return pattern;
         }
      }
   }
}
