/*
 * Builds a repeating vibration waveform from a list of millisecond timings and keeps it together
 * with the vibrator that will play it. The constructor throws IllegalArgumentException for invalid
 * input.
 */
package app.call;

import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

public final class VibrationPattern {
   public final Vibrator vibrator;
   public final VibrationEffect effect;

   public VibrationPattern(Vibrator vibrator, List pattern) {
      this.vibrator = vibrator;
      int size = pattern.size();
      long[] timings = new long[size];
      Iterator iterator = pattern.iterator();
      int index = 0;

      while (iterator.hasNext()) {
         // Each element must be a Number; its long value is copied in list order.
         timings[index] = ((Number)iterator.next()).longValue();
         ++index;
      }

      // The pattern must be non-empty, have no negative timings and contain a positive vibrating (odd-index) segment.
      validation: {
         if (size != 0) {
            for (int position = 0; position < size; position++) {
               if (timings[position] < 0L) {
                  break validation;
               }
            }

            IntProgression indices = new IntRange(0, size - 1);
            if (!(indices instanceof Collection) || !((Collection)indices).isEmpty()) {
               Iterator indexIterator = indices.iterator();

               while (((IntProgressionIterator)indexIterator).hasNext()) {
                  int next = ((IntProgressionIterator)indexIterator).nextInt();
                  // createWaveform timings alternate between off and on, so odd indices are
                  // vibration times. For example, [0, 500, 200] passes because index 1 is 500,
                  // while [300, 0] fails.
                  if (next % 2 == 1 && timings[next] > 0L) {
                     // Repeat index 0 loops the whole pattern until the vibration is cancelled.
                     this.effect = VibrationEffect.createWaveform(timings, 0);
                     return;
                  }
               }
            }
         }
      }

      throw new IllegalArgumentException("Failed requirement.");
   }
}
