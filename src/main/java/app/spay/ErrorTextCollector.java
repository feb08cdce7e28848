/*
 * Flow collector that writes each emitted string into the error text view of an
 * AgreementFragment's binding.
 */
package app.spay;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorTextCollector implements FlowCollector {
    public final AgreementFragment presenter;

    public ErrorTextCollector(AgreementFragment fragment) {
        this.presenter = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        String text = (String) value;
        int classInit = AgreementFragment.CLASS_INIT;
        // The binding is read again on every emission. It is null outside the view's lifetime, and
        // an emission then throws ViewBindingAccessException.
        androidx.viewbinding.ViewBinding binding = this.presenter.binding;
        if (binding == null) {
            throw ViewBindingAccessException.INSTANCE;
        }
        ((ErrorBinding) binding).errorText.setText(text);
        return kotlin.Unit.INSTANCE;
    }
}
