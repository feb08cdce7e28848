package device.signals;

import java.util.Locale;

public abstract class CoordinateFormatter {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /** A coordinate with six decimals and a dot, whatever the locale. */
    public static String format(double coordinate) {
        return String.format(Locale.US, "%.6f", coordinate);
    }

    /** The text trimmed, with runs of white space made one space; null stays null. */
    public static String normalize(String text) {
        return text == null ? null : text.trim().replaceAll("\\s+", " ");
    }
}
