package device.signals;

/** Reads one value, for the cell readers. */
public interface ValueGetter {
    Object get();
}
