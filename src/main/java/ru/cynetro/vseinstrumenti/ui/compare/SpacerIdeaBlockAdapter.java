/*
 * Adds a spacer row that is present only while an idea block is set, using the same zero-or-one
 * item list as IdeaBlockAdapter. setBlock swaps in a new list and refreshes everything. The holder
 * reads nothing from the block itself; it only shows or hides the container's root view.
 */
package ru.cynetro.vseinstrumenti.ui.compare;

import binding.FrameContainerBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.data.model.IdeaBlock;
import ru.cynetro.vseinstrumenti.extensions.RecyclerViewExtensionsKt;

public final class SpacerIdeaBlockAdapter extends RecyclerView.Adapter<SpacerIdeaBlockAdapter.SpacerViewHolder> {
    private List<IdeaBlock> items = new ArrayList();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int childAdapterPosition) {
        // One view type, 107, is used for every row.
        return 107;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(SpacerViewHolder holder, int position) {
        holder.bind((IdeaBlock) CollectionsKt.getOrNull(this.items, 0));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public SpacerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpacerViewHolder(RecyclerViewExtensionsKt.inflateItem(this, R.layout.frame_container, parent));
    }

    public final class SpacerViewHolder extends RecyclerView.ViewHolder {
        private final FrameContainerBinding binding;

        public SpacerViewHolder(View view) {
            super(view);
            this.binding = FrameContainerBinding.bind(view);
        }

        public final void bind(IdeaBlock ideaBlock) {
            // VISIBLE for a block and GONE for null, so an absent block takes up no space.
            this.binding.getRoot().setVisibility(ideaBlock != null ? View.VISIBLE : View.GONE);
        }
    }

    public final void setBlock(IdeaBlock ideaBlock) {
        ArrayList blocks = new ArrayList();
        if (ideaBlock != null) {
            blocks.add(ideaBlock);
        }
        this.items = blocks;
        // A full refresh is enough here, because the count only ever moves between 0 and 1.
        notifyDataSetChanged();
    }
}
