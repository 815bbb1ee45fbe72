/*
 * An immutable identity for one incoming call, made of generation, call id and token. The notifier
 * compares it with the ringtone player's current call to tell whether a ring belongs to the same
 * call.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.internal.Intrinsics;

public final class CallKey {
   public final long generation;
   public final long callId;
   public final String token;

   public CallKey(long generation, long callId, String token) {
      // token must be non-null. Equality is exact on all three parts, so the same call id under
      // another generation or token is a different key.
      Intrinsics.checkNotNullParameter(token, "token");
      this.generation = generation;
      this.callId = callId;
      this.token = token;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CallKey)) {
         return false;
      } else {
         CallKey key = (CallKey) other;
         if (this.generation != key.generation) {
            return false;
         } else if (this.callId != key.callId) {
            return false;
         } else if (!Intrinsics.areEqual(this.token, key.token)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int combined = ColumnLayoutHelper.hashLong(Long.hashCode(this.generation) * 31, 31, this.callId);
      return this.token.hashCode() + combined;
   }

   @Override
   public final String toString() {
      return "Call(generation=" + this.generation + ", callId=" + this.callId + ", token=" + this.token + ")";
   }
}
