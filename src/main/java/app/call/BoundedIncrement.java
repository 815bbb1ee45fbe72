/*
 * Adds one while the value is below 999999999; at or above that bound the value is returned
 * unchanged.
 */
package app.call;

import java.util.function.IntUnaryOperator;

public final class BoundedIncrement implements IntUnaryOperator {
   public final int applyAsInt(int value) {
      if (value < 999999999) {
         value = value + 1;
      }

      return value;
   }
}
