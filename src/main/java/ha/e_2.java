/*
 * Converts amounts between Kotlin DurationUnit values by delegating to the
 * java.util.concurrent.TimeUnit that each unit wraps.
 */
package ha;

import java.util.concurrent.TimeUnit;

import kotlin.time.DurationUnit;

abstract class e_2 {
   // Uses whichever direction gives a whole factor: multiplies into finer units, divides into coarser ones.
   public static final double a(double value, DurationUnit sourceUnit, DurationUnit targetUnit) {
      // scale is how many target units make one source unit; TimeUnit.convert truncates, so it is
      // 0 when the target is coarser, e.g. 1 ms to seconds.
      long scale = targetUnit.getTimeUnit$kotlin_stdlib().convert(1L, sourceUnit.getTimeUnit$kotlin_stdlib());
      if (scale > 0L) {
         return value * scale;
      }
      // Coarser target: divide by source units per target unit, e.g. 1500 ms / 1000 = 1.5 s.
      return value / sourceUnit.getTimeUnit$kotlin_stdlib().convert(1L, targetUnit.getTimeUnit$kotlin_stdlib());
   }

   public static final long b(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
      // TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE
      // on overflow.
      return targetUnit.getTimeUnit$kotlin_stdlib().convert(value, sourceUnit.getTimeUnit$kotlin_stdlib());
   }

   public static final long c(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
      return targetUnit.getTimeUnit$kotlin_stdlib().convert(value, sourceUnit.getTimeUnit$kotlin_stdlib());
   }

   public static TimeUnit d(DurationUnit unit) {
      return unit.getTimeUnit$kotlin_stdlib();
   }
}
