/*
 * Wraps an already inflated panel whose root is a LinearLayout, and looks up its button, title
 * text and inner button layout once so callers can read them as fields. There is no inflate
 * method, so the caller inflates the layout and passes its root to bind. bind returns a binding
 * only when all three children are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ButtonPanelBinding2 implements ViewBinding {
    private final LinearLayout root;

    public final Button actionButton;

    public final TextView titleText;

    public final LinearLayout buttonLayout;

    private ButtonPanelBinding2(LinearLayout root, Button actionButton, TextView titleText,
            LinearLayout buttonLayout) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.buttonLayout = buttonLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ButtonPanelBinding2 bind(View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error path while id
        // still holds the id just tried. For example, if the title text is absent, id stays
        // R.id.panelTitleText and that entry's resource name goes into the exception message.
        missingId: {
            id = R.id.panelActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.panelTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.buttonLayout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }
            // The cast to LinearLayout runs only after every child lookup has succeeded, so a root
            // of the wrong type throws ClassCastException here and not earlier.
            return new ButtonPanelBinding2((LinearLayout) rootView, actionButton, titleText, buttonLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
