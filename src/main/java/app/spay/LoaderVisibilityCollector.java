/*
 * Flow collector that toggles the loader view from the ordinal of an emitted LoaderState.
 */
package app.spay;

import android.view.View;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class LoaderVisibilityCollector implements FlowCollector {
    public final CollectorDelegate binding;

    public LoaderVisibilityCollector(CollectorDelegate binding) {
        this.binding = binding;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Ordinal 0 shows the loader, and ordinal 1 hides it with GONE so it frees its layout
        // space. Any other ordinal leaves the visibility unchanged.
        switch (((LoaderState) value).ordinal()) {
            case 0:
                this.binding.loader.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.binding.loader.setVisibility(View.GONE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
