/*
 * Flow collector that sets the visibility of the status view in the phone number fragment's
 * binding from each emitted Boolean.
 */
package app.spay;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/* Shows the status view when the emitted flag is false and hides it (keeping its space) when true. */
public final class VisibilityBinder implements FlowCollector {
    public final PhoneNumberFragment fragment;

    public VisibilityBinder(PhoneNumberFragment phoneNumberFragment) {
        this.fragment = phoneNumberFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so emitting false gives 0 and shows the view;
        // a value that is not a Boolean throws ClassCastException.
        int visibility = !((Boolean) obj).booleanValue() ? 0 : 4;
        BaseVmFragment baseVmFragment = this.fragment;
        int defaultFlags = PhoneNumberFragment.DEFAULT_FLAGS;
        ViewBinding viewBinding = baseVmFragment.binding;
        // A null binding means the view is not available, and the emit throws
        // ViewBindingAccessException.
        if (viewBinding != null) {
            ((PhoneNumberBinding) viewBinding).statusView.setVisibility(visibility);
            return Unit.INSTANCE;
        }
        throw ViewBindingAccessException.INSTANCE;
    }
}
