/*
 * Exposes one drawable resource id, set once in a static initializer.
 */
package app.resourceids;

public abstract class DrawableIds {
    public static final int drawableResId;

    static {
        drawableResId = 2131232416;
    }
}
