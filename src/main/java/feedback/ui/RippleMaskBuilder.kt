/*
 * Wraps a drawable in a RippleDrawable whose mask follows the content's shape. The ripple color
 * comes from rippleColor or, if that is null, from a one-state list holding defaultColor.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.StateSet

class RippleMaskBuilder : BaseDrawableHolder() {
    var rippleColor: ColorStateList? = null
    var defaultColor = -4560696
    var maskRadius = -1

    fun build(): Drawable {
        // drawable must be set before build(), since a null value throws here.
        val content = drawable!!
        val resolvedColor = rippleColor ?: ColorStateList(arrayOf(StateSet.WILD_CARD), intArrayOf(defaultColor))
        // For a container, the child it currently shows decides the mask shape.
        var mask = if (content is DrawableContainer) content.current else content
        mask = when (mask) {
            is ShapeDrawable -> {
                // The mask is a mutated copy made from the constant state, so recoloring it leaves
                // the content's own paint unchanged. Without a constant state, the content itself
                // is used.
                mask.constantState?.let { state ->
                    (state.newDrawable().mutate() as ShapeDrawable).apply {
                        paint.color = -0x1000000
                    }
                } ?: mask
            }
            is GradientDrawable -> {
                mask.constantState?.let { state ->
                    (state.newDrawable().mutate() as GradientDrawable).apply {
                        setColor(-0x1000000)
                    }
                } ?: mask
            }
            else -> ColorDrawable(-0x1000000)
        }
        val rippleDrawable = RippleDrawable(resolvedColor, content, mask)
        ReflectionHelper.setMaskRadius(rippleDrawable, maskRadius)
        rippleDrawable.invalidateSelf()
        return rippleDrawable
    }
}
