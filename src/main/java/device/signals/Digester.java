package device.signals;

/**
 * Stands for the collector's hidden texts. Every caller in the tree passes an empty array: the
 * texts are not there, and nothing is decoded.
 */
public abstract class Digester {
    public static String decode(byte[] encoded) {
        return "";
    }
}
