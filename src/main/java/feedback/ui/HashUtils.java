/*
 * Hash mixing step; combineHash(7, 3, 31) returns (7 + 3) * 31 = 310, and overflow wraps silently.
 */
package feedback.ui;

public abstract class HashUtils {

    public static int combineHash(int hash, int offset, int multiplier) {
        return (Integer.hashCode(hash) + offset) * multiplier;
    }
}
