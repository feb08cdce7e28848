/*
 * View holder for swipe hint rows. bind casts the item to SwipeHintItem and sets the icon from its
 * canSwipe flag.
 */
package app.spay;

import androidx.appcompat.widget.AppCompatImageView;

import ru.evtatia.sdk.kassa.payments.R;

public final class ImageBindingAdapter extends BindingViewHolder {

    public final SwipeHintBinding binding;

    public ImageBindingAdapter(SwipeHintBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(Object item) {
        // Any other item type fails here with ClassCastException, so the adapter must bind only
        // SwipeHintItem values to this holder.
        SwipeHintItem hint = (SwipeHintItem) item;
        SwipeHintBinding binding = this.binding;
        boolean canSwipe = hint.canSwipe;
        // Both branches reset the icon, so rebinding never leaves an earlier item's drawable.
        // R.drawable.spay_ic_swipe_hint is used when swiping is allowed, R.drawable.spay_ic_swipe_disabled otherwise.
        if (canSwipe) {
            AppCompatImageView appCompatImageView = binding.icon;
            // getDrawable is given a null theme and loads the drawable from the icon view's own
            // resources.
            appCompatImageView.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(appCompatImageView.getResources(), R.drawable.spay_ic_swipe_hint, null));
        } else {
            AppCompatImageView binding2 = binding.icon;

            binding2.setImageDrawable(
                    androidx.core.content.res.ResourcesCompat.getDrawable(binding2.getResources(), R.drawable.spay_ic_swipe_disabled, null)
            );
        }
    }
}
