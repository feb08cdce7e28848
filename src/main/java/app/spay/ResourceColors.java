/*
 * Wraps Resources.getColor with a null theme, so theme attributes are not resolved.
 */
package app.spay;

import android.content.res.Resources;

public abstract class ResourceColors {
    public static int getColor(Resources resources, int id) {
        return resources.getColor(id, null);
    }
}
