/*
 * A ConstraintLayout that behaves as a checkable item by taking over its own touch handling. Press
 * state follows the finger, and lifting it checks the layout, passes the event to any outside
 * touch listener and fires the stored click listener. Changing the checked state notifies every
 * registered listener and then copies the state onto each direct child that implements Checkable.
 * Touch and click listeners set from outside are only stored, never installed, so the internal
 * touch listener stays in place.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import ru.cynetro.vseinstrumenti.ui.utils.CheckableWithListeners.OnCheckedChangeListener

class CheckableConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs),
    CheckableWithListeners {

    /**
     * Outer touch listener; it gets each event after the internal handling, and its return value
     * is ignored.
     */
    private var touchListener: View.OnTouchListener? = null
    private var clickListener: View.OnClickListener? = null

    private val listeners: MutableList<OnCheckedChangeListener> = ArrayList<OnCheckedChangeListener>()

    private var checked = false

    init {
        setUp()
    }

    private fun cancelPress(@Suppress("UNUSED_PARAMETER") event: MotionEvent) {
        isPressed = false
    }

    private fun pressDown(@Suppress("UNUSED_PARAMETER") event: MotionEvent) {
        isPressed = true
    }

    /**
     * ACTION_UP only ever sets checked to true. Tapping an already checked layout changes nothing
     * and notifies no change listener, but the click listener still runs.
     */
    private fun releaseAndClick(@Suppress("UNUSED_PARAMETER") event: MotionEvent) {
        isPressed = false
        isChecked = true

        clickListener?.onClick(this)
    }

    private fun installTouchListener() {
        // Goes through super because this class's own setOnTouchListener just records the
        // listener.
        super.setOnTouchListener(CheckableTouchListener())
    }

    private fun setUp() {
        installTouchListener()
    }

    /**
     * Only direct children are visited; Checkable views nested deeper keep their own state.
     */
    private fun syncChildren(state: Boolean) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)

            if (child is Checkable) {
                child.isChecked = state
            }
        }
    }

    override fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        listeners.add(onCheckedChangeListener)
    }

    override fun setOnCheckedChangeInterceptor(onCheckedChangeListener: OnCheckedChangeListener) {
        listeners.remove(onCheckedChangeListener)
    }

    fun getOnTouchListener(): OnTouchListener? {
        return touchListener
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(newState: Boolean) {
        // Listeners run only on a real change. They run before the children are synced, so at that
        // moment children still hold the old state.
        if (isChecked() != newState) {
            checked = newState

            if (listeners.isNotEmpty()) {
                for (listener in listeners) {
                    listener.onCheckedChanged(this, checked)
                }
            }

            syncChildren(newState)
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        this.clickListener = listener
    }

    override fun setOnTouchListener(onTouchListener: OnTouchListener?) {
        this.touchListener = onTouchListener
    }

    override fun toggle() {
        checked = !checked
        syncChildren(checked)
    }

    private inner class CheckableTouchListener: OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> pressDown(event)
                MotionEvent.ACTION_CANCEL -> cancelPress(event)
                MotionEvent.ACTION_UP -> releaseAndClick(event)
                else -> {  }
            }

            touchListener?.onTouch(v, event)
            // Returning true consumes every event, so the layout keeps receiving the rest of a
            // gesture that starts with ACTION_DOWN.
            return true
        }
    }

}
