/*
 * Fills the screen shown after a review is sent: one message row at the top, then one card per
 * ProductForReview passed to setItems. Each row's view type is its WriteReviewSuccessItem.Type
 * ordinal. onCreateViewHolder turns that ordinal into a MessageViewHolder or a ProductViewHolder,
 * and bindHolder casts the holder back according to the item's class. Product cards forward rating
 * changes, card clicks and label clicks to the ReviewActionListener. That listener is read when
 * each event happens, so it may be set before or after binding.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write.success;

import databinding.IconLabelBinding;
import databinding.ProductCardBinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.data.model.Label;
import ru.cynetro.vseinstrumenti.data.model.ProductForReview;
import ru.cynetro.vseinstrumenti.extensions.ContextExtensionsKt;
import ru.cynetro.vseinstrumenti.extensions.ImageViewExtKt;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder;
import ru.cynetro.vseinstrumenti.ui.base.LayoutSpec;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ProductReviewsAdapter;
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter;

public final class WriteReviewSuccessAdapter extends FragmentLifecycleAdapter {

    private final androidx.fragment.app.Fragment fragment;

    /**
     * Starts empty, so the list shows nothing until setItems runs. setItems replaces the whole
     * list and never edits it in place.
     */
    private List<WriteReviewSuccessItem> items = CollectionsKt.emptyList();

    /**
     * Read inside each rating, click and label callback rather than captured at bind time, so
     * changing it affects rows that are already bound.
     */
    private ProductReviewsAdapter.ReviewActionListener listener;

    public WriteReviewSuccessAdapter(androidx.fragment.app.Fragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal becomes the view type, so onCreateViewHolder must test the same Type
        // constants. A Type with no branch there throws IllegalArgumentException.
        return items.get(position).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    public final ProductReviewsAdapter.ReviewActionListener getListener() {
        return listener;
    }

    /**
     * Relies on onCreateViewHolder having built the holder that matches the item: a SuccessItem
     * needs a MessageViewHolder and a ProductItem needs a ProductViewHolder. Any other item class
     * ends in NoWhenBranchMatchedException.
     */
    public void bindHolder(BaseViewHolder holder, int position) {
        WriteReviewSuccessItem item = items.get(position);
        if (item instanceof WriteReviewSuccessItem.SuccessItem) {
            ((MessageViewHolder) holder).bindMessage((WriteReviewSuccessItem.SuccessItem) item);
            return;
        }
        if (!(item instanceof WriteReviewSuccessItem.ProductItem)) {
            throw new NoWhenBranchMatchedException();
        }
        ((ProductViewHolder) holder).bindProduct((WriteReviewSuccessItem.ProductItem) item);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == WriteReviewSuccessItem.Type.SUCCESS.ordinal()) {
            return new MessageViewHolder(IconLabelBinding.inflate(inflater, parent, false));
        } else if (viewType == WriteReviewSuccessItem.Type.PRODUCT.ordinal()) {
            return new ProductViewHolder(ProductCardBinding.inflate(inflater, parent, false));
        } else {
            throw new IllegalArgumentException("Unknown view type " + viewType);
        }
    }

    /**
     * Rebuilds the whole list. For example, a message plus three products gives four rows, with
     * the message at position 0 and the products at positions 1 to 3 in array order. An empty
     * array leaves only the message, and notifyDataSetChanged then redraws every row.
     */
    public void setItems(@NonNull String successMessage, boolean withPromo, @NonNull ProductForReview[] destructedProducts) {
        final List<WriteReviewSuccessItem> list = new ArrayList<>();
        list.add(new WriteReviewSuccessItem.SuccessItem(withPromo, successMessage));
        final List<WriteReviewSuccessItem.ProductItem> _items = new ArrayList<>(destructedProducts.length);
        for (ProductForReview p : destructedProducts) {
            _items.add(new WriteReviewSuccessItem.ProductItem(p));
        }
        list.addAll(_items);
        items = list;
        notifyDataSetChanged();
    }

    public void setListener(ProductReviewsAdapter.ReviewActionListener listener) {
        this.listener = listener;
    }

    public final class MessageViewHolder extends BaseViewHolder {

        private final IconLabelBinding binding;

        public MessageViewHolder(@NonNull IconLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(@NonNull Object item) {
            bindMessage((WriteReviewSuccessItem.SuccessItem) item);
        }

        public void bindMessage(@NonNull WriteReviewSuccessItem.SuccessItem item) {
            IconLabelBinding b = binding;
            // A promo success shows the promo success icon; any other success shows the done icon.
            Drawable icon = ContextExtensionsKt.getDrawableCompat(getContext2(), item.getWithPromo() ?
                    R.drawable.ic_promo_label_success_24 : R.drawable.ic_done_24);
            b.icon.setImageDrawable(icon);
            b.label.setText(item.getSuccessMessage());
        }
    }

    public final class ProductViewHolder extends BaseViewHolder {

        private final ProductCardBinding binding;

        public ProductViewHolder(@NonNull ProductCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(@NonNull Object item) {
            bindProduct((WriteReviewSuccessItem.ProductItem) item);
        }

        public void bindProduct(@NonNull WriteReviewSuccessItem.ProductItem item) {
            final androidx.fragment.app.Fragment f = WriteReviewSuccessAdapter.this.fragment;
            final ProductCardBinding r = binding;

            ImageViewExtKt.loadImageForFragment(r.avatar, f, item.getProduct().getImage(),
                    R.drawable.ic_no_image_placeholder_80, null);
            r.priceText.setText(item.getProduct().getName());

            // Only products with an id get rating and click handlers. The rating callback acts
            // only when fromUser is true, so values set from code are not reported.
            if (item.getProduct().getId() != null) {
                r.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                    if (fromUser && listener != null) {
                        listener.onRatingChanged(item.getProduct(), rating);
                    }
                });
                r.getRoot().setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onReviewClick(item.getProduct());
                    }
                });
            } else {
                // Holders are reused across positions, so handlers from a product bound earlier
                // are cleared here. Otherwise a product without an id would report events for the
                // old one.
                r.ratingBar.setOnRatingBarChangeListener(null);
                r.getRoot().setOnClickListener(null);
            }

            List labels = item.getProduct().getLabels();
            // Shows the first label, or none when labels is null or empty. Label clicks go to the
            // listener if one is set, and the lambda returns Unit because the callback has a
            // Kotlin function type.
            r.nameplate.bindLabel(
                    labels != null ? (Label) CollectionsKt.firstOrNull(labels) : null,
                    new LayoutSpec.Standard(14f, 2, 8, 4, 20),
                    false,
                    label -> {
                        if (listener != null) {
                            listener.onLabelClick((Label) label);
                        }
                        return Unit.INSTANCE;
                    }
            );
        }
    }
}
