/*
 * Holds the views of the consent text block: the tick icon, the declaration and its description.
 * inflate builds the binding straight from the layout resource.
 */
package feedback.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ux_form_privacy_content_layout: the check box (icon), the consent declaration and its
 * description.
 */
public final class PrivacyContentBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView declaration;
    public final TextView description;

    public PrivacyContentBinding(LinearLayout root, ImageView icon, TextView declaration, TextView description) {
        this.root = root;
        this.icon = icon;
        this.declaration = declaration;
        this.description = description;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PrivacyContentBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the XML root's layout params are dropped and the caller
        // must attach the returned root.
        View view = inflater.inflate(feedback.R.layout.ux_form_privacy_content_layout, null, false);
        // The child lookups are not checked here; a missing id leaves a null field rather than
        // throwing.
        return new PrivacyContentBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, feedback.R.id.privacy_content_icon),
                ViewBindings.findChildViewById(view, feedback.R.id.privacy_content_declaration),
                ViewBindings.findChildViewById(view, feedback.R.id.privacy_content_description));
    }
}
