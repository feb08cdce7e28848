/*
 * A ConstraintLayout that reports each event reaching its intercept step to an optional listener.
 * The decision to intercept is then left to the default ConstraintLayout handling.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class TouchableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var touchListener: TouchListener? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The listener sees the event before interception is decided, and it cannot consume it.
        touchListener?.onTouch(ev)
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Takes the nested TouchListener rather than View.OnTouchListener, so it leaves the view's
     * standard touch listener in place.
     */
    fun setOnTouchListener(listener: TouchListener) {
        touchListener = listener
    }

    interface TouchListener {
        fun onTouch(event: MotionEvent)
    }
}
