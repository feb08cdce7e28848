/*
 * Flow collector that writes each emitted string into the title view of a TitleFragment's binding.
 */
package app.spay;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TitleTextCollector implements FlowCollector {
    public final TitleFragment fragment;

    public TitleTextCollector(TitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        String text = (String) value;
        int classInit = TitleFragment.CLASS_INIT;
        // The binding is null when the fragment has no view. An emission then throws
        // ViewBindingAccessException instead of setting text.
        androidx.viewbinding.ViewBinding binding = this.fragment.binding;
        if (binding == null) {
            throw ViewBindingAccessException.INSTANCE;
        }
        ((TitleBinding) binding).titleView.setText(text);
        return kotlin.Unit.INSTANCE;
    }
}
