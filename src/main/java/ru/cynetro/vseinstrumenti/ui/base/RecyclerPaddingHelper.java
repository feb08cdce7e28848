package ru.cynetro.vseinstrumenti.ui.base;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPaddingHelper {
    /**
     * add padding from given view to the top to the given recyclerview
     *
     * @param recyclerView view to apply padding
     * @param view         view that its height will be used to apply padding
     */
    public static final void applyTopPaddingFromView(RecyclerView recyclerView, View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at the first layout, so the padding uses the height measured then; later
                // height changes are not applied.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RecyclerView target = recyclerView;
                View header = view;
                // Lets items scroll into the padded area beneath the header.
                target.setClipToPadding(false);
                int height = header.getHeight();
                // Only the top padding changes: a 120 px header gives 120 px top padding, with the
                // other sides kept.
                target.setPadding(target.getPaddingLeft(), height, target.getPaddingRight(), target.getPaddingBottom());
                recyclerView.addOnScrollListener(new HeaderTranslationScrollListener(view, view.getHeight()));
            }
        });
    }
}
