package app.spay;

import androidx.appcompat.widget.AppCompatImageView;

import ru.evtatia.sdk.kassa.payments.f_2;

public final class ImageBindingAdapter extends BindingViewHolder {

    public final SwipeHintBinding binding;

    public ImageBindingAdapter(SwipeHintBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(Object item) {
        // Items must be SwipeHintItem or the cast throws.
        SwipeHintItem hint = (SwipeHintItem) item;
        SwipeHintBinding binding = this.binding;
        boolean canSwipe = hint.canSwipe;
        // Both branches reset the icon, so rebinding never leaves an earlier item's drawable.
        // f_2.f is used when swiping is allowed, f_2.g otherwise.
        if (canSwipe) {
            AppCompatImageView appCompatImageView = binding.icon;
            appCompatImageView.setImageDrawable(L0.h_2.f(appCompatImageView.getResources(), f_2.f, null));
        } else {
            AppCompatImageView binding2 = binding.icon;

            binding2.setImageDrawable(
                    L0.h_2.f(binding2.getResources(), f_2.g, null)
            );
        }
    }
}
