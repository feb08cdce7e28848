/*
 * Collector that, for each emitted ClientData, pushes it into the host fragment's client data view
 * and then sets that view's click listener to a ClientDataClickListener for the same host.
 */
package app.spay;

public final class ClientDataCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final UserDataFragment host;

    public ClientDataCollector(UserDataFragment host) {
        this.host = host;
    }

    @Override
    public Object emit(Object t, kotlin.coroutines.Continuation continuation) {
        int defaultValue = UserDataFragment.DEFAULT_VALUE;
        androidx.viewbinding.ViewBinding viewBinding = this.host.binding;
        // A null binding means the host has no view right now, so the shared
        // ViewBindingAccessException is thrown before any view is touched.
        if (viewBinding == null) {
            throw ViewBindingAccessException.INSTANCE;
        }

        ((UserDataBinding) viewBinding).clientDataView.setClientData((ClientData) t);
        // The binding is read again before setting the listener, with the same null check.
        viewBinding = this.host.binding;
        if (viewBinding == null) {
            throw ViewBindingAccessException.INSTANCE;
        }
        ((UserDataBinding) viewBinding).clientDataView.setOnClickListener(new ClientDataClickListener(this.host));
        return kotlin.Unit.INSTANCE;
    }
}
