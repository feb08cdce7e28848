/*
 * Builds a HashSet from varargs; duplicates collapse, so setOf(a, a, b) holds two elements.
 */
package device.signals;

import java.util.Arrays;
import java.util.HashSet;

public abstract class SetUtils {
    public static HashSet setOf(Object... args) {
        final HashSet result = new HashSet(args.length);
        result.addAll(Arrays.asList(args));
        return result;
    }
}
