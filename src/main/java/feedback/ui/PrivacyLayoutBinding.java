package feedback.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * ux_form_privacy_layout: the block (root, which also takes the clicks that tick the box), the
 * container of the consent text and the warning shown while the box is not ticked.
 */
public final class PrivacyLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final AppCompatTextView warning;
    public final View checkboxView;

    public PrivacyLayoutBinding(LinearLayout root, LinearLayout container, AppCompatTextView warning, View checkboxView) {
        this.root = root;
        this.container = container;
        this.warning = warning;
        this.checkboxView = checkboxView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
