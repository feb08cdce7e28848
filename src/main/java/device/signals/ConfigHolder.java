package device.signals;

import java.util.HashMap;

/** The suppliers of the session's features, by feature class, and the resolution in progress. */
public final class ConfigHolder {
    public final HashMap features = new HashMap();
    public DependencyNode currentNode;

    /** Starts a resolution: keys asked for while the supplier runs are tracked for cycles. */
    public final synchronized Object resolve(Class key) {
        Supplier supplier = (Supplier) features.get(key);
        if (supplier == null) {
            throw new IllegalStateException("Failed to get feature with key = " + key);
        }
        currentNode = new DependencyNode();
        currentNode.pendingKeys.add(key);
        try {
            return supplier.get();
        } finally {
            currentNode = null;
        }
    }
}
