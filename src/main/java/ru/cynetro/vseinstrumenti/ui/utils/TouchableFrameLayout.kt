/*
 * A FrameLayout that passes each event reaching its intercept step to an optional TouchListener.
 * When handleChildrenClicks is true, it takes the gesture away from its children, so they get no
 * clicks.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var handleChildrenClicks = false

    private var touchListener: TouchListener? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // A null event is skipped rather than forwarded to the listener.
        ev?.let { touchListener?.onTouch(it) }
        // With true, the children receive ACTION_CANCEL, and later events of the gesture go to
        // this layout's own onTouchEvent.
        return handleChildrenClicks
    }

    fun setOnTouchListener(listener: TouchListener) {
        touchListener = listener
    }

    interface TouchListener {
        fun onTouch(event: MotionEvent)
    }
}
