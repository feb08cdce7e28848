/*
 * LinearSmoothScroller subclass whose only override, B, always returns the constant -1.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class ReviewsSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    override fun B(): Int {
        return -1
    }
}
