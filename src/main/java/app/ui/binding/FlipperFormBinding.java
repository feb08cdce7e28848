/*
 * Binds the view_status_flipper layout, whose root is a ViewFlipper, to two text input views and a
 * message text. inflate creates the layout and hands its root to bind. bind resolves the three
 * children and exposes the root twice, through getRoot() and as the flipper field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlipperFormBinding implements ViewBinding {
    private final ViewFlipper root;

    public final TextInputLayoutView firstInputField;

    public final TextInputLayoutView secondInputField;

    public final TextView messageText;

    public final ViewFlipper flipper;

    private FlipperFormBinding(ViewFlipper root, TextInputLayoutView firstInputField,
            TextInputLayoutView secondInputField, TextView messageText, ViewFlipper flipper) {
        this.root = root;
        this.firstInputField = firstInputField;
        this.secondInputField = secondInputField;
        this.messageText = messageText;
        this.flipper = flipper;
    }

    @Override
    public ViewFlipper getRoot() {
        return root;
    }

    /**
     * There is no overload without a parent here. A caller that does not attach can pass a null
     * parent with attachToParent false.
     */
    public static FlipperFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_status_flipper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FlipperFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.flipperInputField;
            TextInputLayoutView firstInputField = ViewBindings.findChildViewById(rootView, id);
            if (firstInputField == null) {
                break missingId;
            }
            // The second input field is looked up under the titleInput id, so that id has to exist
            // inside this layout on a TextInputLayoutView.
            id = R.id.titleInput;
            TextInputLayoutView secondInputField = ViewBindings.findChildViewById(rootView, id);
            if (secondInputField == null) {
                break missingId;
            }
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            // flipper is the root itself, not a child, so it needs no lookup and can never be
            // reported missing. The cast throws ClassCastException if the root is not a
            // ViewFlipper.
            ViewFlipper flipper = (ViewFlipper) rootView;
            return new FlipperFormBinding((ViewFlipper) rootView, firstInputField, secondInputField, messageText, flipper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
