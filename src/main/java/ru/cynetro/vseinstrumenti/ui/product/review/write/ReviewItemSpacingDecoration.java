/*
 * Adds a fixed top gap above each list row except button and informer rows, choosing per row from
 * its view type as RecyclerView lays the rows out.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Задаёт верхний отступ элементам списка, кроме кнопки и информера
 */
public final class ReviewItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Top offset in pixels, applied unchanged to every row that gets one.
     */
    private final int spacing;

    public ReviewItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Only linear layouts are handled. With any other layout manager, or none, the method
        // returns before touching outRect, so no row gets a gap.
        if (lm instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) lm).getPosition(view);
        } else {
            return;
        }

        // типы которые не используют отступ
        final List<Integer> skip = CollectionsKt.listOf(new Integer[]{WriteReviewItem.Type.BUTTON.ordinal(),
                WriteReviewItem.Type.INFORMER.ordinal()});

        // Skipped types keep a zero top offset.
        if (!skip.contains(parent.getChildViewHolder(view).getItemViewType())) {
            outRect.top = spacing;
        }
    }
}
