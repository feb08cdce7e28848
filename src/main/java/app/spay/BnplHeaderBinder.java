/*
 * Flow collector that writes the BNPL button header from each emitted payment plan into the header
 * text view of the fragment's binding.
 */
package app.spay;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.bnpl.ButtonBnpl;

/* Shows the header of the BNPL button from each emitted payment plan. */
public final class BnplHeaderBinder implements FlowCollector {
    public final BnplPlanFragment fragment;

    public BnplHeaderBinder(BnplPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        PaymentPlanBnplResponseBody paymentPlanBnplResponseBody = (PaymentPlanBnplResponseBody) obj;
        BaseVmFragment baseVmFragment = this.fragment;
        int defaultValue = BnplPlanFragment.DEFAULT_VALUE;
        ViewBinding viewBinding = baseVmFragment.binding;
        // The binding is null when the fragment's view is not available, and the emit then throws
        // ViewBindingAccessException instead of touching a view.
        if (viewBinding != null) {
            TextView textView = ((BnplPlanBinding) viewBinding).headerText;
            ButtonBnpl buttonBnpl = paymentPlanBnplResponseBody.getButtonBnpl();
            String header = buttonBnpl != null ? buttonBnpl.getHeader() : null;
            // A plan with no button, or a button with no header, clears the text to an empty
            // string rather than leaving the previous header shown.
            if (header == null) {
                header = "";
            }
            textView.setText(header);
            return Unit.INSTANCE;
        }
        throw ViewBindingAccessException.INSTANCE;
    }
}
