package device.signals;

public abstract class SwitchSupport {
    /** The constants of an enum with count constants, for the switch tables. */
    public static int[] values(int count) {
        return new int[count];
    }
}
