/*
 * Flow collector that treats each emitted Number as a drawable resource id and sets that drawable
 * on the icon image of the bottom sheet fragment's binding.
 */
package app.spay;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/* Sets the icon drawable from each emitted drawable resource id. */
public final class IconImageBinder implements FlowCollector {
    public final PaymentBottomSheetFragment fragment;

    public IconImageBinder(PaymentBottomSheetFragment paymentBottomSheetFragment) {
        this.fragment = paymentBottomSheetFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int iIntValue = ((Number) obj).intValue();
        BaseBottomSheetFragment baseFragment = this.fragment;
        int defaultValue = PaymentBottomSheetFragment.DEFAULT_VALUE;
        ViewBinding viewBinding = baseFragment.binding;
        // A null binding means the fragment's view is not available, and the emit throws
        // ViewBindingAccessException.
        if (viewBinding != null) {
            AppCompatImageView appCompatImageView = ((PaymentBottomSheetBinding) viewBinding).iconImage;
            // The drawable is resolved with the image view's own resources and a null theme, and
            // ResourcesCompat.getDrawable throws Resources.NotFoundException for an id that does
            // not exist.
            appCompatImageView.setImageDrawable(ResourcesCompat.getDrawable(appCompatImageView.getResources(), iIntValue, null));
            return Unit.INSTANCE;
        }
        throw ViewBindingAccessException.INSTANCE;
    }
}
