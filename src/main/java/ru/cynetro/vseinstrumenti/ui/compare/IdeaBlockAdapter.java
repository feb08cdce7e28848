/*
 * Shows at most one idea block as a single label row in a RecyclerView. setBlock replaces the list
 * with zero or one item and refreshes the whole adapter. Each bind reads the first item. The
 * holder hides the label frame when there is no block, and hides the text when the name is blank.
 */
package ru.cynetro.vseinstrumenti.ui.compare;

import app.ui.binding.FrameLabelBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.data.model.IdeaBlock;
import ru.cynetro.vseinstrumenti.extensions.RecyclerViewExtensionsKt;

public final class IdeaBlockAdapter extends RecyclerView.Adapter<IdeaBlockAdapter.IdeaBlockViewHolder> {
    private List<IdeaBlock> items = new ArrayList();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int childAdapterPosition) {
        // Every row reports the same view type, 101, whatever its position.
        return 101;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(IdeaBlockViewHolder holder, int position) {
        // Binds item 0 rather than the item at position. This matches the content because the list
        // never holds more than one item, and getOrNull yields null for an empty list.
        holder.bind((IdeaBlock) CollectionsKt.getOrNull(this.items, 0));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public IdeaBlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IdeaBlockViewHolder(RecyclerViewExtensionsKt.inflateItem(this, R.layout.frame_label, parent));
    }

    public final class IdeaBlockViewHolder extends RecyclerView.ViewHolder {
        private final FrameLabelBinding binding;

        public IdeaBlockViewHolder(View view) {
            super(view);
            this.binding = FrameLabelBinding.bind(view);
        }

        public final void bind(IdeaBlock ideaBlock) {
            // A null block hides only the second frame; the label's visibility and text keep
            // whatever they last had.
            if (ideaBlock == null) {
                this.binding.secondFrame.setVisibility(View.GONE);
                return;
            }
            this.binding.labelText.setVisibility(StringsKt.isBlank(ideaBlock.getName()) ? View.GONE : View.VISIBLE);
            this.binding.labelText.setText(ideaBlock.getName());
            this.binding.secondFrame.setVisibility(View.VISIBLE);
        }
    }

    public final void setBlock(IdeaBlock ideaBlock) {
        ArrayList blocks = new ArrayList();
        if (ideaBlock != null) {
            blocks.add(ideaBlock);
        }
        this.items = blocks;
        notifyDataSetChanged();
    }
}
