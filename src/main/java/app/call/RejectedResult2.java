/*
 * Session result for a rejected attempt that carries only a message. Two results are equal when
 * their messages are equal, and hashCode needs the message to be non-null.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class RejectedResult2 implements SessionResult {
   public final String message;

   public RejectedResult2(String message) {
      this.message = message;
   }

   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (!(other instanceof RejectedResult2)) {
         result = false;
      } else {
         RejectedResult2 rejected = (RejectedResult2)other;
         if (!Intrinsics.areEqual(this.message, rejected.message)) {
            result = false;
         } else {
            result = true;
         }
      }

      return result;
   }

   public final int hashCode() {
      return this.message.hashCode();
   }

   public final String toString() {
      return "Rejected(message=" + this.message + ")";
   }
}
