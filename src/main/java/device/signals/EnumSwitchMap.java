/*
 * Builds an ordinal lookup table sized by SwitchSupport.values(3), mapping indexes 1, 2 and 0 to
 * cases 1, 2 and 3.
 */
package device.signals;

public abstract class EnumSwitchMap {

  public static final int[] ordinalMap;

  static {
    ordinalMap = new int[SwitchSupport.values(3).length];
    try {
      ordinalMap[1] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinalMap[2] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinalMap[0] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
