/*
 * Immutable pair of an optional audio device id and a route type string, with equality over both
 * fields.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class AudioRoute {
   public final Integer deviceId;
   public final String type;

   public AudioRoute(Integer deviceId, String type) {
      this.deviceId = deviceId;
      this.type = type;
   }

   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (!(other instanceof AudioRoute)) {
         result = false;
      } else {
         AudioRoute route = (AudioRoute)other;
         if (!Intrinsics.areEqual(this.deviceId, route.deviceId)) {
            result = false;
         } else if (!Intrinsics.areEqual(this.type, route.type)) {
            result = false;
         } else {
            result = true;
         }
      }

      return result;
   }

   public final int hashCode() {
      Integer deviceId = this.deviceId;
      int deviceHash;
      if (deviceId == null) {
         deviceHash = 0;
      } else {
         deviceHash = deviceId.hashCode();
      }

      // A null device id hashes as 0, so a route without a device hashes to type.hashCode() alone.
      // The type must be non-null.
      return this.type.hashCode() + deviceHash * 31;
   }

   public final String toString() {
      return "Route(deviceId=" + this.deviceId + ", type=" + this.type + ")";
   }
}
