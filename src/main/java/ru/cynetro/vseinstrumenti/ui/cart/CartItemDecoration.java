/*
 * Gives cart list rows a fixed vertical gap above, below, or both. Two caller-supplied predicates
 * decide this per row from adapter position and view type.
 */
package ru.cynetro.vseinstrumenti.ui.cart;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.vseinstrumenti.extensions.ViewNumberExtensionsKt;

import kotlin.jvm.functions.Function2;

public final class CartItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both functions receive position and view type as boxed Integers. They must return a non-null
     * Boolean, or the cast and unboxing below throw.
     */
    private final Function2 bottomDecorationCondition;
    private final Function2 topDecorationCondition;

    public CartItemDecoration(Function2 topDecorationCondition, Function2 bottomDecorationCondition) {
        this.topDecorationCondition = topDecorationCondition;
        this.bottomDecorationCondition = bottomDecorationCondition;
    }

    // Adds a 12dp top and/or bottom offset where the conditions for position and view type hold
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The offset is recomputed from dp on every call, so it follows the current display
        // density.
        int offset = ViewNumberExtensionsKt.dpToPx(12);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            int viewType = adapter.getItemViewType(position);
            // -1 is RecyclerView.NO_POSITION, a view with no adapter item; such a view keeps the
            // offsets RecyclerView passed in.
            if (position != -1) {
                if (((Boolean)this.topDecorationCondition.invoke(position, viewType)).booleanValue()) {
                    outRect.top = offset;
                }

                if (((Boolean)this.bottomDecorationCondition.invoke(position, viewType)).booleanValue()) {
                    outRect.bottom = offset;
                }
            }
        }

    }
}
