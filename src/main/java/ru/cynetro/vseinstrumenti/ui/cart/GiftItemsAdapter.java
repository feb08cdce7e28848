/*
 * RecyclerView adapter that shows gift items, each with a name, an optional crossed-out price and
 * an optional image, and reports taps by product id. Each row's listener reads getOnItemClick at
 * tap time, so a handler set later with setOnItemClick also applies to rows already on screen.
 * Until a handler is set, ignoreClick swallows taps.
 */
package ru.cynetro.vseinstrumenti.ui.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import java.util.List;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.data.model.GiftItem;
import ru.cynetro.vseinstrumenti.extensions.ImageViewExtKt;
import ru.cynetro.vseinstrumenti.extensions.TextViewExtKt;
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter;

import kotlin.jvm.functions.Function1;

public final class GiftItemsAdapter extends FragmentLifecycleAdapter {

    private Function1 onItemClick;
    private final Fragment fragment;
    /**
     * The list is held by reference, not copied. Its elements must be GiftItem, or the cast in
     * onBindViewHolder fails.
     */
    private final List items;

    public GiftItemsAdapter(List items, Fragment fragment) {
        super(fragment);
        this.items = items;
        this.fragment = fragment;
        this.onItemClick = productId -> ignoreClick((String) productId);
    }

    // Default click handler: does nothing until a real one is set
    private static final Unit ignoreClick(String productId) {
        return Unit.INSTANCE;
    }

    @Override
    public int getItemCount() {
        // The size is read live from the list, so any change to it needs a matching notify call.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GiftItemViewHolder) holder).bind((GiftItem) items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false));
    }

    public final Function1 getOnItemClick() {
        return this.onItemClick;
    }

    public final void setOnItemClick(Function1 onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * An inner class rather than a static one, so rows can reach the adapter's fragment and its
     * current click handler.
     */
    public final class GiftItemViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView imageView;
        private final AppCompatTextView priceView;
        private final AppCompatTextView nameView;

        public GiftItemViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.nameView);
            priceView = view.findViewById(R.id.priceView);
            imageView = view.findViewById(R.id.imageView);
        }

        private final void dispatchClick(GiftItem item, View view) {
            GiftItemsAdapter.this.getOnItemClick().invoke(item.getProductId());
        }

        public final void bind(final GiftItem item) {
            nameView.setText(item.getName());
            // A null price hides the view (8 is GONE). Otherwise the view is shown (0 is VISIBLE),
            // struck through and bolded, with the other argument left at its default.
            if (item.getPrice() != null) {
                priceView.setVisibility(0);
                TextViewExtKt.setStrikethrough(priceView);
                TextViewExtKt.setBoldSubstring$default(priceView, item.getPrice(), null, 2, null);
            } else {
                priceView.setVisibility(8);
            }

            if (item.getImage() != null) {
                imageView.setVisibility(0);
                // The image loads against the fragment's lifecycle; the 0 and null arguments take
                // their defaults (mask 12).
                ImageViewExtKt.loadImageForFragment$default(imageView, fragment, item.getImage(), 0, null, 12, null);
            } else {
                imageView.setVisibility(8);
            }

            View itemView = this.itemView;
            // A fresh listener is set on every bind, so a recycled row never keeps the previous
            // item's product id.
            itemView.setOnClickListener(view -> dispatchClick(item, view));
        }
    }
}
