/*
 * Flow collector that switches whether the screen's clickable view accepts clicks and focus, based
 * on the ordinal of an emitted CardCountType.
 */
package app.spay;

import android.view.View;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ClickableViewCollector implements FlowCollector {
    public final ScreenBinding binding;

    public ClickableViewCollector(ScreenBinding binding) {
        this.binding = binding;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int i = ((CardCountType) value).ordinal();
        // The first constant (ordinal 0) disables clicks and focus, and the second (ordinal 1)
        // enables them. Any other constant returns early and leaves the view untouched.
        if (i != 0) {
            if (i != 1) {
                return kotlin.Unit.INSTANCE;
            }
            View clickableView = this.binding.clickableView;
            clickableView.setClickable(true);
            clickableView.setFocusable(true);
        } else {
            View clickableView2 = this.binding.clickableView;
            clickableView2.setClickable(false);
            clickableView2.setFocusable(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
