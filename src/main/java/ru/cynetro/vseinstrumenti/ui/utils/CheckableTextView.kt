/*
 * A TextView implementing Checkable that adds state_checked to its drawable state while checked,
 * so state lists for drawables and colors can react. setChecked refreshes the drawable state only
 * when the value changes, and toggle goes through setChecked.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView

class CheckableTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), Checkable {
    private var mChecked = false
    private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

    override fun isChecked() = mChecked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The extra slot is reserved so that mergeDrawableStates has room for state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        if (mChecked != checked) {
            mChecked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !mChecked
    }
}
