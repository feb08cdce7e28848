/*
 * Flow collector that shows each emitted String in the title fragment's text view. It works only
 * while that fragment holds a view binding.
 */
package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import viewbinding.ViewBinding;

public final class TitleFlowCollector implements FlowCollector {
    public final TitleFragment owner;

    public TitleFlowCollector(TitleFragment titleFragment) {
        this.owner = titleFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        String str = (String) obj;
        BaseVmFragment baseVmFragment = this.owner;
        int i = TitleFragment.ID;
        ViewBinding viewBinding = baseVmFragment.binding;
        // If the binding is missing, the text stays as it was and ViewBindingAccessException is
        // thrown instead of returning Unit.
        if (viewBinding != null) {
            ((TitleBinding) viewBinding).textView.setText(str);
            return Unit.INSTANCE;
        }
        throw ViewBindingAccessException.INSTANCE;
    }
}
