/*
 * ListAdapter that inflates R.layout.item_override_base_url for every row and forwards each item
 * to ItemViewHolder.bind, with diffing driven by the callback passed in.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.extensions.RecyclerViewExtensionsKt;

public final class ItemAdapter<T> extends ListAdapter<T, ItemAdapter<T>.ItemViewHolder> {
    public ItemAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * getItem reads the list last submitted; a position outside it throws.
     */
    public void bindItem(ItemViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row shares this layout.
        View itemView = RecyclerViewExtensionsKt.inflateItem(this, R.layout.item_override_base_url, parent);
        return new ItemViewHolder(itemView);
    }

    public final class ItemViewHolder extends BaseViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Leaves the inflated row as it is and does not read the item.
         */
        @Override
        public void bind(Object item) {
        }
    }
}
