/*
 * Holds a pending value stamped with a counter: arm bumps count and marks lastValue pending, and
 * consume clears it only when handed the matching count.
 */
package app.call;

public final class CallCounter {
   public long count;
   public long lastValue;
   public boolean pending;
   public long savedValue;
   public long savedId;
   public long time;
   public long id;
   public boolean complete;

   public static boolean isPositive(long value) {
      return value > 0L;
   }

   public final void arm(long value) {
      long count = this.count;
      // Wraps to 1 instead of overflowing, so count stays positive; from 4, arm gives 5 and only
      // consume(5) then succeeds.
      this.count = count != Long.MAX_VALUE ? 1L + count : 1L;
      this.lastValue = value;
      this.pending = true;
   }

   public final synchronized boolean consume(long confirmed) {
      if (this.pending && confirmed == this.count) {
         this.lastValue = 0L;
         this.pending = false;
         return true;
      }

      return false;
   }

   public final synchronized boolean armOrReset(boolean enabled) {
      // A false flag or a non-positive id clears the pending value instead of arming.
      if (enabled && isPositive(this.id)) {
         this.arm(this.id);
         return true;
      }

      this.lastValue = 0L;
      this.pending = false;
      return false;
   }
}
