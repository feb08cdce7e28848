package app.spay;

/* Combines a string's hash code with an offset and a multiplier. */
public abstract class HashUtils {
    /**
     * Example: "ab" hashes to 3105, so (3105 + 1) * 31 = 96286; overflow wraps silently.
     */
    public static int a(String dateFormat, int hash, int multiplier) {
        return (dateFormat.hashCode() + hash) * multiplier;
    }
}
