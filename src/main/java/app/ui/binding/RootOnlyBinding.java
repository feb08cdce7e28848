/*
 * Wraps the root of the view_safe_area layout without resolving any children, so it only offers
 * the inflated view through getRoot().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.cynetro.vseinstrumenti.R;

public final class RootOnlyBinding implements ViewBinding {
    private final View root;

    private RootOnlyBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RootOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_safe_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any non-null view, since no cast or lookup is done. A null root throws
     * NullPointerException with the message rootView.
     */
    public static RootOnlyBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RootOnlyBinding(rootView);
    }
}
