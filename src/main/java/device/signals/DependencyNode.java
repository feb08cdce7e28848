package device.signals;

import java.util.LinkedHashSet;

/** The keys being resolved at one time, in the order they were asked for. */
public final class DependencyNode {
    public final LinkedHashSet pendingKeys = new LinkedHashSet();
    public Object cycleKey;

    @Override
    public final String toString() {
        StringBuilder chain = new StringBuilder();
        for (Object key : pendingKeys) {
            chain.append('\t').append(key).append(" ->\n");
        }
        return chain.append('\t').append(cycleKey).toString();
    }
}
