/*
 * Adapts an ImageView as a DrawableTarget, reading and writing its drawable directly.
 */
package target

import android.graphics.drawable.Drawable
import android.widget.ImageView

class ImageViewTarget(override val view:ImageView): DrawableTarget() {

    override fun getDrawable(): Drawable? {
        return view.drawable
    }

    override fun setDrawable(drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    /**
     * Two targets are equal when their views are equal, so hashCode uses only the view to match.
     */
    override fun equals(other:Any?):Boolean {
        if (this === other) return true
        return other is ImageViewTarget && view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }
}
