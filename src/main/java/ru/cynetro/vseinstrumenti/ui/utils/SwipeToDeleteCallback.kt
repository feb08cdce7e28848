/*
 * An ItemTouchHelper callback that lets only SelectableView holders be swiped, and only while they
 * are not in selectable mode. Drag reordering never happens, because onMove returns false. During
 * a swipe, the holder's foreground view moves instead of the whole item, clamped to a fifth of the
 * item width to the left. The listener hears when swiping starts and stops, and which item was
 * swiped. Holders of other types get no movement flags and no drawing.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates

open class SwipeToDeleteCallback(
    dragDirs: Int,
    swipeDirs: Int,
    private val listener: Listener
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    interface Listener {
        fun onSwipingChanged(swiping: Boolean)
        fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
    }

    /**
     * Fires onSwipingChanged only on a real change, so many draw frames in the same state notify
     * once.
     */
    private var swiping: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            listener.onSwipingChanged(newValue)
        }
    }

    /**
     * Super is not called. Only SelectableView holders get the default selected treatment, applied
     * to their foreground view.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder != null && viewHolder is SelectableView) {
            val foregroundView = viewHolder.view
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(foregroundView)
        }
    }

    /**
     * The holder's adapter position is passed on as the position without any check.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (viewHolder is SelectableView) {
            listener.onItemSwiped(viewHolder, direction, viewHolder.bindingAdapterPosition)
        }
    }

    /**
     * Lets the default UI util reset the foreground view moved during the swipe.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is SelectableView) {
            val foregroundView = viewHolder.view
            ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foregroundView)
        }
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    /**
     * Returning 0 disables both swipe and drag. A holder in selectable mode, or one that isn't a
     * SelectableView, never moves.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        var swipeFlags = 0
        if (viewHolder is SelectableView) {
            if (!viewHolder.isSelectable) {
                swipeFlags = super.getMovementFlags(recyclerView, viewHolder)
            }
        }
        return swipeFlags
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {

        if (viewHolder is SelectableView) {
            val foregroundView = viewHolder.view
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // isCurrentlyActive becomes false once the finger lifts, even while the item is
                // still animating back.
                swiping = isCurrentlyActive
            }
            // Limit the swipe to a fifth of the item width
            val limit = (viewHolder.itemView.measuredWidth / 5) * -1f
            // Only leftward travel is clamped. With a width of 500 the limit is -100, so a dX of
            // -150 draws at -100, while a dX of 30 draws at 30.
            val _dx = if (dX < limit) {
                limit
            } else {
                dX
            }
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
                canvas,
                recyclerView,
                foregroundView,
                _dx,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    override fun onChildDrawOver(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder is SelectableView) {
            val foregroundView = viewHolder.view
            // This uses the same clamp as onChildDraw, so both draw passes place the view identically.
            val limit = (viewHolder.itemView.measuredWidth / 5) * -1f
            val _dx = if (dX < limit) {
                limit
            } else {
                dX
            }
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
                canvas,
                recyclerView,
                foregroundView,
                _dx,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false means no drag reorder is ever applied to the adapter.
        return false
    }

}
