/*
 * Lists gift items from a fixed list. Each row shows a title, an optional struck-through price and
 * an optional image, and the price or image view is hidden when the item has none. Items are read
 * straight from the constructor's list, so getItemCount and bindItem follow that list as it
 * stands. Tapping a row sends the item's product id to onItemClick, which is a no-op until
 * setOnItemClick replaces it.
 */
package ru.cynetro.vseinstrumenti.ui.product.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.data.model.GiftItem;
import ru.cynetro.vseinstrumenti.extensions.ImageViewExtKt;
import ru.cynetro.vseinstrumenti.extensions.TextViewExtKt;
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter;

public final class GiftAdapter extends FragmentLifecycleAdapter {
    /**
     * Raw list. Every element must be a GiftItem, or bindItem fails with ClassCastException.
     */
    private final List items;
    private final Fragment fragment;


    private Function1<String, Unit> onItemClick;

    public GiftAdapter(List items, Fragment fragment) {
        super(fragment);
        this.items = items;
        this.fragment = fragment;

        onItemClick = selectString -> {
            return ignoreSelection(selectString);
        };
    }

    /**
     * Static accessor the view holder uses to reach the fragment passed in for image loading.
     */
    public static final Fragment getFragment$app(GiftAdapter adapter) {
        return adapter.fragment;
    }

    private static final Unit ignoreSelection(String string) {
        return Unit.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row uses the single GiftViewHolder type, and onCreateViewHolder ignores viewType.
        bindItem((GiftViewHolder) holder, position);
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.item_gift, parent, false);
        return new GiftViewHolder(itemView);
    }

    public void bindItem(GiftViewHolder viewHolder, int position) {
        GiftItem item = (GiftItem) items.get(position);
        viewHolder.bind(item);
    }

    public final Function1<String, Unit> getOnItemClick() {
        return onItemClick;
    }

    public final void setOnItemClick(Function1<String, Unit> listener) {
        this.onItemClick = listener;
    }


    public final class GiftViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView titleView;
        private final AppCompatTextView priceView;
        private final AppCompatImageView imageView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.gift_item_tv_title);
            priceView = itemView.findViewById(R.id.gift_item_tv_price);
            imageView = itemView.findViewById(R.id.gift_item_iv_img);
        }


        public final void bind(GiftItem item) {
            titleView.setText(item.getName());
            // Price text is set only when a price is present. A recycled row with no price keeps
            // its old text, but the visibility line below hides it.
            if (item.getPrice() != null) {
                priceView.setText(item.getPrice().render());
                TextViewExtKt.setStrikethrough(priceView);
            }
            priceView.setVisibility(item.getPrice() != null ? View.VISIBLE : View.GONE);
            // No load is started when there is no image, and the view is hidden instead, so a
            // stale bitmap stays out of sight.
            if (item.getImage() != null) {
                // Kotlin default-argument call: mask 12 leaves the last two arguments at their defaults
                ImageViewExtKt.loadImageForFragment(imageView, GiftAdapter.getFragment$app(GiftAdapter.this), item.getImage(), R.drawable.ic_image_broken, null);
            }
            imageView.setVisibility(item.getImage() != null ? View.VISIBLE : View.GONE);
            // A new listener on each bind captures the current item, so a tap reports the id of
            // what is shown now.
            itemView.setOnClickListener(view -> onItemClicked(GiftAdapter.this, item, view));
        }

        private static final void onItemClicked(GiftAdapter adapter, GiftItem item, View view) {
            adapter.getOnItemClick().invoke(item.getProductId());
        }
    }
}
