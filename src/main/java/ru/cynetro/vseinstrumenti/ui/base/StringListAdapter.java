/*
 * RecyclerView adapter showing strings, one text view per row, with an AsyncListDiffer computing
 * the changes between submitted lists. getItemCount and bindItem both read the differ's current
 * list, so they work from the same snapshot. Tapping a row reports its adapter position to
 * clickListener, if one is set.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import databinding.TextViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {
    private Function1 clickListener;
    /**
     * Built with this adapter, so the differ dispatches its computed updates to it.
     */
    private final AsyncListDiffer<String> differ = new AsyncListDiffer(this, StringDiffCallback.Companion.createDiffCallback());

    public StringListAdapter() {
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public final Function1 getClickListener() {
        return clickListener;
    }

    public void bindItem(StringViewHolder holder, int position) {
        holder.bind(differ.getCurrentList().get(position));
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextViewBinding itemBinding = TextViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StringViewHolder(itemBinding);
    }

    public final void setClickListener(Function1 listener) {
        clickListener = listener;
    }

    public final void submitList(List items) {
        // Diffing runs off the main thread and the current list changes only when it finishes;
        // resubmitting the same list instance is ignored.
        differ.submitList(items);
    }

    public final class StringViewHolder extends RecyclerView.ViewHolder {
        private final TextViewBinding binding;

        public StringViewHolder(TextViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private static final void onItemClicked(StringListAdapter adapter, StringViewHolder holder, View view) {
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
            // being removed, so the listener can receive -1.
            Function1 listener = adapter.getClickListener();
            // With no listener set, taps do nothing.
            if (listener != null) {
                // The listener receives the row's adapter position, not the item string.
                listener.invoke(holder.getBindingAdapterPosition());
            }
        }

        public final void bind(String item) {
            TextViewBinding binding = this.binding;
            StringListAdapter adapter = StringListAdapter.this;
            StringViewHolder holder = this;
            binding.textView.setText(item);
            // A new click listener is set on each bind and captures this holder, so the position
            // is read at tap time.
            binding.textView.setOnClickListener(view -> onItemClicked(adapter, holder, view));
        }
    }
}
