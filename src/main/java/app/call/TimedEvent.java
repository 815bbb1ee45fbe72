/*
 * Immutable record of a named event with two timestamps, an epoch time and an uptime, compared by
 * value over all three fields.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;

import kotlin.jvm.internal.Intrinsics;

public final class TimedEvent {
   public final String event;
   public final long epoch;
   public final long uptime;

   /**
    * The constructor takes the two times first and the event last, unlike the order of the fields.
    */
   public TimedEvent(long epoch, long uptime, String event) {
      Intrinsics.checkNotNullParameter(event, "event");
      this.event = event;
      this.epoch = epoch;
      this.uptime = uptime;
   }

   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (!(other instanceof TimedEvent)) {
         result = false;
      } else {
         TimedEvent timedEvent = (TimedEvent)other;
         if (!Intrinsics.areEqual(this.event, timedEvent.event)) {
            result = false;
         } else if (this.epoch != timedEvent.epoch) {
            result = false;
         } else if (this.uptime != timedEvent.uptime) {
            result = false;
         } else {
            result = true;
         }
      }

      return result;
   }

   public final int hashCode() {
      // The event hash times 31 is combined with epoch through ColumnLayoutHelper.hashLong, and
      // then Long.hashCode of uptime is added.
      return Long.hashCode(this.uptime) + ColumnLayoutHelper.hashLong(this.event.hashCode() * 31, 31, this.epoch);
   }

   public final String toString() {
      return "Entry(event=" + this.event + ", epoch=" + this.epoch + ", uptime=" + this.uptime + ")";
   }
}
