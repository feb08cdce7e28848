/*
 * Exposes one animator resource id, set once in a static initializer.
 */
package app.resourceids;

public abstract class AnimatorIds {
    public static final int animatorResId;

    static {
        animatorResId = 2130837542;
    }
}
