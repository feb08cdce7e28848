package device.signals;

public final class Bootstrap {
    static {
        EncodedStrings.decode(new byte[]{});
    }
}
