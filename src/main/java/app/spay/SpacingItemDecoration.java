/*
 * RecyclerView decoration that puts a fixed gap to the right of every item except the last.
 */
package app.spay;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Without an adapter the item count is unknown, so the offsets stay unchanged.
        if (adapter != null) {
            int position = recyclerView.getChildAdapterPosition(view);
            // With 5 items, positions 0 to 3 get the spacing and position 4 gets 0. A view with no
            // adapter position (-1) also gets 0.
            rect.right = position != -1 && position != adapter.getItemCount() - 1 ? this.spacing : 0;
        }
    }
}
