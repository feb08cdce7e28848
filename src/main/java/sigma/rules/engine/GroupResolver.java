/*
 * Assigns a key to one of several weighted groups. An optional gate first hashes the key with a
 * target name and keeps the request only when the result falls inside one of the given layers. The
 * final pick uses a score that ConfigLookup computes lazily from the key and tree name, checks it
 * against a threshold, and walks the groups' cumulative weights. md5Hex is also used by
 * PropertyUtils to hash condition inputs.
 */
package sigma.rules.engine;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;

import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

import ru.jalladex.sigma.models.entities.Group;
import ru.jalladex.sigma.models.entities.LayerBounds;
import ru.jalladex.sigma.utils.ByteToHex;
import ru.jalladex.sigma.utils.ConfigLookup;

import kotlin.Lazy;

public final class GroupResolver {

    public static final GroupResolver INSTANCE = new GroupResolver();

    public final String resolveGroupName(String key, String treeName, double threshold,
                                         List<Group> groups, boolean bypassHash, String effectiveTarget, List<LayerBounds> layers) {
        // The score is computed only when pickGroupName is reached, so it is never computed on
        // paths that return null early.
        Lazy score = LazyKt.lazy(new ConfigLookup(key, treeName));

        // The layer gate runs only when hashing is not bypassed and either a target or a non-empty
        // layer list is given. In every other case the pick is made directly.
        if (!bypassHash && (effectiveTarget != null || (layers != null && !layers.isEmpty()))) {
            double v;
            // v is the absolute score divided by ten and rounded down. When no target is given, a
            // fixed literal takes its place.
            v = Math.floor(Math.abs(computeScore(key,
                    effectiveTarget != null ? effectiveTarget : "sad") / 10.0));
            // A group is only picked when the score falls within one of the layers
            if (layers != null && !layers.isEmpty()) {
                Iterator<LayerBounds> it = layers.iterator();
                while (it.hasNext()) {
                    LayerBounds layer = it.next();
                    double min = layer.getLowerBound();
                    double max = layer.getUpperBound();
                    // Both bounds are inclusive, and the first layer that contains v leads to the
                    // pick.
                    if (v <= max && min <= v) {
                        return pickGroupName(((Number) score.getValue()).doubleValue(), threshold, groups, bypassHash);
                    }
                }
            }
            // Reached when no layer contains v, or when a target was given with no layers.
            return null;
        }

        return pickGroupName(((Number) score.getValue()).doubleValue(), threshold, groups, bypassHash);
    }

    /**
     * Returns MD5 of key plus tree name, reduced to an int by javaStringHash and scaled by a fixed
     * ratio. Because the int may be negative, the result may be negative too.
     */
    public final double computeScore(String key, String treeName) {
        String composite = key + treeName;
        String md5Hex;
        md5Hex = md5Hex(composite);
        int hash = javaStringHash(md5Hex);
        return hash * 8.540717056E13 / 1.8446744073709552E19;
    }

    public final String md5Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(input.getBytes(Charsets.UTF_8));
            // Each digest byte is mapped through ByteToHex, and the results are joined with no
            // separator, prefix, postfix or length limit.
            return ArraysKt.joinToString(bytes, "", "", "", -1, "...", ByteToHex.INSTANCE);
        } catch (Throwable thrown) {
            // Exceptions such as a missing MD5 algorithm reach callers unwrapped.
            throw rethrow(thrown);
        }
    }

    // Same as String.hashCode(): h = 31 * h + c
    public final int javaStringHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            // int arithmetic wraps silently on overflow, so long strings produce arbitrary signed
            // values.
            h = (31 * h) + s.charAt(i);
        }
        return h;
    }

    /**
     * When bypassHash is false, a hash that fails the threshold check returns null. Otherwise the
     * hash picks a group by cumulative weight, where each weight is a fraction scaled to a
     * percentage.
     */
    public final String pickGroupName(double rawHash, double threshold, List<Group> groups, boolean bypassHash) {
        double fullHash = Math.abs(rawHash);

        if (!bypassHash) {
            // Example: a raw hash of 250 with threshold 0.05 gives 2.5 against a limit of 5.0, so
            // it passes. A raw hash of 600 gives 6.0 and returns null.
            double scaledHash = Math.abs(rawHash) / 100;
            boolean shouldHash = scaledHash <= (threshold * 100.0);
            if (!shouldHash) {
                return null;
            }
        }

        // The score lies in [0, 100). With weights 0.3 and 0.7 the boundaries are 30 and 100, so a
        // raw hash of 250 gives score 50 and picks the second group. Groups are checked in list
        // order.
        double score = fullHash % 100.0;
        double cumulative = 0.0;
        for (Group group : groups) {
            cumulative += group.getWeight() * 100.0;
            if (score <= cumulative) {
                return group.getName();
            }
        }

        // Returned when the summed weights never reach the score, which also covers an empty group
        // list.
        return "a";
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable propagates unchanged. The
        // return type only lets callers write throw rethrow(...) to satisfy the compiler.
        throw (T) thrown;
    }
}
