/*
 * A ViewPager whose height follows the tallest page measured so far and which ignores touch, so
 * pages change only through code such as setCurrentItem. Each measure pass sizes the current child
 * with no height limit and feeds the largest resulting exact height spec to the base class.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.viewpager.widget.ViewPager

class ContentWrappingViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    var maxChildHeight: Int = 0

    // Paging by touch is disabled.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * Returning false here also leaves touches to the page's own child views.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    // Sizes the pager to the current page and keeps the largest spec seen so far.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        if (childCount > currentItem) {
            val child = getChildAt(currentItem)
            val matchParentWidthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // With an UNSPECIFIED height spec, the child reports its full content height.
            child.measure(widthMeasureSpec, matchParentWidthMeasureSpec)
            val h = child.measuredHeight
            if (h > 0) {
                height = h
            }
        }

        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        // Both specs share the EXACTLY mode, so the larger int is the larger height: after pages
        // of 300 and then 200 pixels, 300 is kept.
        if (maxChildHeight < newHeightMeasureSpec) maxChildHeight = newHeightMeasureSpec

        super.onMeasure(widthMeasureSpec, maxChildHeight)
    }


}
