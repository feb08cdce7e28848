/*
 * Flow collector that passes each emitted ClientDataModel to the BNPL fragment's pay view and then
 * sets a click listener bound to that fragment.
 */
package app.spay;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ItemCollector implements FlowCollector {
    public final BnplFragment fragment;

    public ItemCollector(BnplFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ClientDataModel data = (ClientDataModel) value;
        int classInit = BnplFragment.CLASS_INIT;

        // The binding is null when the fragment has no view. Both reads throw in that case, so the
        // data and the listener are set together or not at all.
        androidx.viewbinding.ViewBinding binding = this.fragment.binding;
        if (binding == null) {
            throw ViewBindingAccessException.INSTANCE;
        }

        ScreenBinding screen = (ScreenBinding) binding;
        screen.payView.setClientData(data);

        androidx.viewbinding.ViewBinding binding1 = this.fragment.binding;
        if (binding1 == null) {
            throw ViewBindingAccessException.INSTANCE;
        }
        ScreenBinding screen2 = (ScreenBinding) binding1;

        // A new listener replaces the previous one on each emission. Repeated emissions therefore
        // leave exactly one listener on the pay view.
        PayClickListener listener = new PayClickListener(this.fragment);
        screen2.payView.setOnClickListener(listener);
        return kotlin.Unit.INSTANCE;
    }
}
