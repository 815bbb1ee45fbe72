/*
 * Immutable description of how an incoming alert is played: an optional ringtone URI, an optional
 * output device id, whether to vibrate, and the vibration timings. Equality and hashing cover all
 * four fields, so settings with the same values work interchangeably as keys.
 */
package app.call;

import android.net.Uri;

import java.util.List;

import app.coroutine.ColumnLayoutHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AlertSettings {
   /**
    * A null value here makes MediaPlayerHolder.startPlayback throw IllegalStateException.
    */
   public final Uri ringtoneUri;
   /**
    * Null leaves routing to the system. Otherwise MediaPlayerHolder requires an output sink with
    * this id.
    */
   public final Integer outputDeviceId;
   public final boolean vibrate;
   /**
    * Must not be null, because hashCode calls its hashCode directly.
    */
   public final List vibrationPattern;

   public AlertSettings(Uri ringtoneUri, Integer outputDeviceId, boolean vibrate, List vibrationPattern) {
      this.ringtoneUri = ringtoneUri;
      this.outputDeviceId = outputDeviceId;
      this.vibrate = vibrate;
      this.vibrationPattern = vibrationPattern;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (!(other instanceof AlertSettings)) {
         return false;
      }

      AlertSettings settings = (AlertSettings)other;
      if (!Intrinsics.areEqual(this.ringtoneUri, settings.ringtoneUri)) {
         return false;
      }

      if (!Intrinsics.areEqual(this.outputDeviceId, settings.outputDeviceId)) {
         return false;
      }

      if (this.vibrate != settings.vibrate) {
         return false;
      }

      return Intrinsics.areEqual(this.vibrationPattern, settings.vibrationPattern);
   }

   public final int hashCode() {
      Uri ringtoneUri = this.ringtoneUri;
      int uriHash;
      if (ringtoneUri == null) {
         uriHash = 0;
      } else {
         uriHash = ringtoneUri.hashCode();
      }

      Integer outputDeviceId = this.outputDeviceId;
      int deviceHash = 0;
      if (outputDeviceId != null) {
         deviceHash = outputDeviceId.hashCode();
      }

      // A null URI and a null device id each hash as 0. The boolean is folded in through
      // ColumnLayoutHelper.hashBoolean before the pattern's hash is added.
      return this.vibrationPattern.hashCode() + ColumnLayoutHelper.hashBoolean((uriHash * 31 + deviceHash) * 31, 31, this.vibrate);
   }

   public final String toString() {
      return "Settings(ringtoneUri=" + this.ringtoneUri + ", outputDeviceId=" + this.outputDeviceId + ", vibrate=" + this.vibrate + ", vibrationPattern=" + this.vibrationPattern + ")";
   }
}
