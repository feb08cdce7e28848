/*
 * Builds a table sized by SwitchSupport.values(6) whose entries at indexes 1 to 5 hold the same
 * numbers; index 0 stays zero.
 */
package device.signals;

public abstract class ProviderSwitchMap {

  public static final int[] ordinalMap;

  static {
    ordinalMap = new int[SwitchSupport.values(6).length];
    try {
      ordinalMap[1] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinalMap[2] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinalMap[3] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinalMap[4] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinalMap[5] = 5;
    } catch (NoSuchFieldError e) {
    }
  }
}
