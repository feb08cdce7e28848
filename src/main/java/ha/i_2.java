/*
 * Singleton that forwards reading and naming to h_2's instance. Its nested a_2 passes a reading
 * through unchanged or measures it against an origin.
 */
package ha;

public final class i_2 {
   public static final i_2 a = new i_2();

   private i_2() {
   }

   public long a() {
      return h_2.a.b();
   }

   @Override
   public String toString() {
      return h_2.a.toString();
   }

   public abstract static class a_2 implements Comparable {
      public static long a(long reading) {
         return reading;
      }

      public static final long b(long reading, long origin) {
         return h_2.a.a(reading, origin);
      }
   }
}
