/*
 * Binds a LinearLayout that holds two buttons and can also create that layout itself. inflate
 * builds the layout from a fixed resource without attaching it, optionally adds it to the parent,
 * and then calls bind. bind throws if either button is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DualButtonBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button positiveButton;

    public final Button negativeButton;

    private DualButtonBinding(LinearLayout rootView, Button positiveButton, Button negativeButton) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A failed lookup breaks to the throw with id still set to that button's ID, so the message
     * names the positive button whenever both are absent.
     */
    public static DualButtonBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362193;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = 2131362194;
            Button negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a root of another class throws ClassCastException.
            return new DualButtonBinding((LinearLayout) rootView, positiveButton, negativeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DualButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the new LinearLayout rather than parent, so
        // bind gets the view it expects; parent may be null only when attachToParent is false.
        View root = inflater.inflate(2131558488, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
