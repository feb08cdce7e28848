/*
 * Day numbers 1 to 7 with getPrevious, which returns the day minus one, so 1 gives 0 and 0 throws
 * NullPointerException.
 */
package app.spay;

public abstract class WeekDays {
   public static final int[] DAYS = {1, 2, 3, 4, 5, 6, 7};

   public static int getPrevious(int day) {
      if (day == 0) {
         throw null;
      }
      return day - 1;
   }
}
