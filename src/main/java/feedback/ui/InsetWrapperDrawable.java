package feedback.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * The drawable drawn with the same inset, in px, on every side.
 */
public final class InsetWrapperDrawable extends InsetDrawable {
    public InsetWrapperDrawable(Drawable drawable, int inset) {
        super(drawable, inset);
    }
}
