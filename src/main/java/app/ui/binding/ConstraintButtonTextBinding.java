/*
 * Holds typed references into a ConstraintLayout-rooted view tree: a button, a description text
 * view and the root itself. bind resolves the two children by id, stops at the first one absent,
 * and reports that id through NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ConstraintButtonTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button button;

    /**
     * Not a separate child: bind fills it with the root, so this field and getRoot() return the
     * same object.
     */
    public final ConstraintLayout contentLayout;

    public final TextView textView;

    private ConstraintButtonTextBinding(ConstraintLayout rootView, Button button,
            ConstraintLayout contentLayout, TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.contentLayout = contentLayout;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConstraintButtonTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                // The root is cast without a type check, so a root of another type fails here with
                // ClassCastException once the button has been found.
                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                id = R.id.tv_description;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    return new ConstraintButtonTextBinding((ConstraintLayout) rootView, button, contentLayout, textView);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
