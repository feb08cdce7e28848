/*
 * A CoordinatorLayout whose intercept step calls a no-argument callback on every event it sees,
 * down, move and up alike. When handleChildrenClicks is true, it also takes the gesture away from
 * its children.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class TouchableCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    var handleChildrenClicks = false

    private var clickListener: (() -> Unit)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        clickListener?.invoke()
        // Super is never called, so the CoordinatorLayout behaviors are not consulted here.
        // Returning true sends ACTION_CANCEL to the touched child.
        return handleChildrenClicks
    }

    var onClick: (() -> Unit)?
        get() = clickListener
        set(value) {
            clickListener = value
        }
}
