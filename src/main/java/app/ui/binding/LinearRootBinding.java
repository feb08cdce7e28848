/*
 * Binds a layout whose root is a bare LinearLayout with no children that need references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
    private final LinearLayout rootView;

    private LinearRootBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LinearRootBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // After the explicit null check, the cast throws ClassCastException for any root that is
        // not a LinearLayout.
        return new LinearRootBinding((LinearLayout) rootView);
    }
}
