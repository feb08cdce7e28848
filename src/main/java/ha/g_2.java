/*
 * Computes the difference between two readings in a given unit. Readings of Long.MIN_VALUE and
 * Long.MAX_VALUE are treated as saturated endpoints. When the plain subtraction would overflow,
 * the difference is split into parts that can each be subtracted without overflowing.
 */
package ha;

import kotlin.time.DurationUnit;

public abstract class g_2 {
   private static final long a(long value) {
      if (value < 0L) {
         return a_2.b.b();
      }
      return a_2.b.a();
   }

   private static final long b(long value, long origin, DurationUnit unit) {
      long difference = value - origin;
      // True when the subtraction overflowed.
      if (((difference ^ value) & ~(difference ^ origin)) < 0L) {
         DurationUnit millis = DurationUnit.MILLISECONDS;
         // Only for units finer than milliseconds: both readings are split into whole milliseconds
         // and a sub-millisecond remainder, so each part subtracts without overflow, e.g. for
         // nanoseconds unitsPerMilli is 1000000.
         if (unit.compareTo(millis) < 0) {
            long unitsPerMilli = e_2.b(1L, millis, unit);
            long wholeMillis = value / unitsPerMilli - origin / unitsPerMilli;
            long remainder = value % unitsPerMilli - origin % unitsPerMilli;
            return a_2.F(c_2.t(wholeMillis, millis), c_2.t(remainder, unit));
         }
         // For milliseconds or coarser, the result is chosen from the sign of the wrapped
         // difference.
         return a_2.J(a(difference));
      }
      return c_2.t(difference, unit);
   }

   // (x - 1 | 1) == Long.MAX_VALUE holds only for Long.MIN_VALUE and Long.MAX_VALUE, the saturated readings.
   public static final long c(long value, long origin, DurationUnit unit) {
      if ((origin - 1L | 1L) == Long.MAX_VALUE) {
         // Equal saturated readings give a_2.b.c(); otherwise only the sign of origin decides the
         // result.
         if (value == origin) {
            return a_2.b.c();
         }
         return a_2.J(a(origin));
      }
      if ((1L | value - 1L) == Long.MAX_VALUE) {
         // A saturated value alone decides the result, by its sign.
         return a(value);
      }
      return b(value, origin, unit);
   }
}
