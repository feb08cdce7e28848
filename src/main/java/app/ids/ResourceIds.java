package app.ids;

/**
 * Holds a resource ID.
 */
public abstract class ResourceIds {
    /**
     * Assigned in the static block, so it isn't a compile-time constant inlined into callers.
     */
    public static final int resourceId;

    static {
        resourceId = 2131365235;
    }
}
