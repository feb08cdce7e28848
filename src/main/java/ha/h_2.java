/*
 * Singleton monotonic time source. Its readings are System.nanoTime offsets from a base captured
 * when the class is initialised, and differences between readings go through g_2 in nanoseconds.
 */
package ha;

import kotlin.time.DurationUnit;

public final class h_2 {
   public static final h_2 a = new h_2();
   private static final long b = System.nanoTime();

   private h_2() {
   }

   // Nanoseconds elapsed since this class was initialised.
   private final long c() {
      return System.nanoTime() - b;
   }

   public final long a(long value, long origin) {
      return g_2.c(value, origin, DurationUnit.NANOSECONDS);
   }

   public long b() {
      return i_2.a_2.a(c());
   }

   @Override
   public String toString() {
      return "TimeSource(System.nanoTime())";
   }
}
