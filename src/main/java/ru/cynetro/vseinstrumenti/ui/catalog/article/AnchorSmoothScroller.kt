package ru.cynetro.vseinstrumenti.ui.catalog.article

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

// Scrolls so that the target item is aligned with the top of the list
class AnchorSmoothScroller(context: Context?): LinearSmoothScroller(context) {

    /**
     * SNAP_TO_START aligns the target item with the top edge of the list.
     */
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
