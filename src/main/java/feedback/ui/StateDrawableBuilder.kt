package feedback.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/** A drawable for the pressed state (optional) and one for every other state. */
class StateDrawableBuilder {
    var pressedDrawable: Drawable? = null
    lateinit var defaultDrawable: Drawable

    fun build(): StateListDrawable = StateListDrawable().apply {
        pressedDrawable?.let { addState(intArrayOf(android.R.attr.state_pressed), it) }
        addState(intArrayOf(), defaultDrawable)
    }
}
