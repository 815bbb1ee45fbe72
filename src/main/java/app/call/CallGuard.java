/*
 * Tracks the token for one call id, with token 0 meaning none yet. tryStore keeps only the first
 * positive token for the matching id while the guard is not closed, and matches accepts only that
 * stored positive token. All state is read and written under the guard's monitor.
 */
package app.call;

public final class CallGuard {
   public final long callId;
   public long token;
   public boolean active = true;
   public boolean closed;

   public CallGuard(long callId, long token) {
      this.callId = callId;
      this.token = token;
   }

   public static void setActive(CallGuard guard, boolean active) {
      synchronized (guard) {
         // A closed guard always reads as inactive here.
         guard.active = active && !guard.closed;
      }
   }

   public final synchronized void tryStore(long callId, long token) {
      if (!this.closed && this.callId == callId && token > 0L) {
         // With token 0, tryStore(callId, 42) stores 42; a later tryStore(callId, 50) returns here
         // and 42 stays.
         if (this.token != 0L) {
            return;
         }

         this.token = token;
      }
   }

   public final synchronized boolean isActive() {
      return this.active;
   }

   public final synchronized boolean isClosed() {
      return this.closed;
   }

   public final synchronized boolean isAwaiting(long callId) {
      return !this.closed && this.callId == callId && this.token == 0L;
   }

   public final synchronized boolean matches(long callId, long token) {
      if (this.callId == callId) {
         long current = this.token;
         if (current == token && current > 0L) {
            return true;
         }
      }

      return false;
   }
}
