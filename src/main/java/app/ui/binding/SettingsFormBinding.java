/*
 * Binds a settings form whose root is a LinearLayout holding an inner container layout, a
 * CustomSwitch, a label text and six text input views. Only bind is offered, so the caller
 * inflates the layout. bind checks the inner container, casts the root, then resolves the switch,
 * the inputs and the label in a fixed order, throwing on the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;
import ru.cynetro.vseinstrumenti.ui.utils.CustomSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsFormBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * A child found by the containerLayout id, not the root.
     */
    public final LinearLayout containerLayout;

    /**
     * Same object as root: bind passes the cast root view for both.
     */
    public final LinearLayout rootLayout;

    /**
     * The layout must use this CustomSwitch class under the toggleSwitch id, or the assignment in
     * bind throws ClassCastException.
     */
    public final CustomSwitch toggleSwitch;

    public final TextInputLayoutView firstInputField;

    public final TextView labelText;

    public final TextInputLayoutView secondInputField;

    public final TextInputLayoutView thirdInputField;

    public final TextInputLayoutView fourthInputField;

    public final TextInputLayoutView fifthInputField;

    public final TextInputLayoutView sixthInputField;

    private SettingsFormBinding(LinearLayout root, LinearLayout containerLayout,
            LinearLayout rootLayout, CustomSwitch toggleSwitch,
            TextInputLayoutView firstInputField, TextView labelText,
            TextInputLayoutView secondInputField, TextInputLayoutView thirdInputField,
            TextInputLayoutView fourthInputField, TextInputLayoutView fifthInputField,
            TextInputLayoutView sixthInputField) {
        this.root = root;
        this.containerLayout = containerLayout;
        this.rootLayout = rootLayout;
        this.toggleSwitch = toggleSwitch;
        this.firstInputField = firstInputField;
        this.labelText = labelText;
        this.secondInputField = secondInputField;
        this.thirdInputField = thirdInputField;
        this.fourthInputField = fourthInputField;
        this.fifthInputField = fifthInputField;
        this.sixthInputField = sixthInputField;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SettingsFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.containerLayout;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }
            // The root cast sits between the first and second lookups. A missing container is
            // therefore reported first, and a root that is not a LinearLayout throws
            // ClassCastException only once the container has been found.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.toggleSwitch;
            CustomSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }
            // After the switch, the lookup order is first input, label, then second to sixth
            // inputs, which decides the id the error names when several are missing. For example,
            // with both the label and the third input absent, the message names labelText.
            id = R.id.firstInputField;
            TextInputLayoutView firstInputField = ViewBindings.findChildViewById(rootView, id);
            if (firstInputField == null) {
                break missingId;
            }
            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.secondInputField;
            TextInputLayoutView secondInputField = ViewBindings.findChildViewById(rootView, id);
            if (secondInputField == null) {
                break missingId;
            }
            id = R.id.thirdInputField;
            TextInputLayoutView thirdInputField = ViewBindings.findChildViewById(rootView, id);
            if (thirdInputField == null) {
                break missingId;
            }
            id = R.id.fourthInputField;
            TextInputLayoutView fourthInputField = ViewBindings.findChildViewById(rootView, id);
            if (fourthInputField == null) {
                break missingId;
            }
            id = R.id.fifthInputField;
            TextInputLayoutView fifthInputField = ViewBindings.findChildViewById(rootView, id);
            if (fifthInputField == null) {
                break missingId;
            }
            id = R.id.sixthInputField;
            TextInputLayoutView sixthInputField = ViewBindings.findChildViewById(rootView, id);
            if (sixthInputField == null) {
                break missingId;
            }
            return new SettingsFormBinding(rootLayout, containerLayout, rootLayout, toggleSwitch,
                    firstInputField, labelText, secondInputField, thirdInputField, fourthInputField, fifthInputField, sixthInputField);
        }
        // id holds the id of the lookup that failed, and the message reports it by its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
