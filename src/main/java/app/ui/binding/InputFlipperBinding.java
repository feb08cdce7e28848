/*
 * Binds an already inflated LinearLayout whose six required descendants are a TextInputLayoutView,
 * a nested LinearLayout, three text views and a ViewFlipper. bind is the only entry point. It
 * resolves each child by id in field order and returns the binding only when every lookup
 * succeeds, otherwise it throws naming the first absent id. The public final fields then give
 * direct typed access, and the root is reachable through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

public final class InputFlipperBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextInputLayoutView inputField;

    /**
     * Looked up by id among the root's descendants, separately from the root LinearLayout held in
     * root.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ViewFlipper flipper;

    private InputFlipperBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayoutView inputField,
            @NonNull LinearLayout container, @NonNull TextView captionText, @NonNull AppCompatTextView labelText,
            @NonNull TextView valueText, @NonNull ViewFlipper flipper) {
        this.root = rootView;
        this.inputField = inputField;
        this.container = container;
        this.captionText = captionText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.flipper = flipper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static InputFlipperBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id to the error below.
        int id;
        // Lookup order runs inputField, container, captionText, labelText, valueText, flipper; if
        // the first four resolve and valueText is absent, id holds R.id.valueText when the block
        // is left and flipper is never looked up.
        missingId: {
            id = R.id.inputField;
            TextInputLayoutView inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.labelText;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.flipper;
            ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
                break missingId;
            }

            // labelText is typed AppCompatTextView while captionText and valueText are plain
            // TextView, so the view found by labelText must be an AppCompatTextView for the
            // generic lookup's result to fit its variable.
            return new InputFlipperBinding((LinearLayout) rootView, inputField, container, captionText, labelText, valueText, flipper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
