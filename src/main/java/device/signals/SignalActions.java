package device.signals;

/** The steps a Play services signal goes through. */
public abstract class SignalActions {
    public static final String FIRST = "request";
    public static final String SECOND = "connect";
    public static final String THIRD = "fetch";
    public static final String FOURTH = "cache";
    public static final String FIFTH = "report";
}
