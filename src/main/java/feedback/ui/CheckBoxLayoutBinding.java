/*
 * Holds the views of one check-box question so field code reaches them through final fields
 * instead of lookups. FieldPresenter casts its binding provider's result to this class and hands
 * it to the option list it builds.
 */
package feedback.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * ux_form_check_layout: the error message (title), the options, the required mark and the
 * question (value).
 */
public final class CheckBoxLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView title;
    public final LinearLayout optionsLayout;
    public final AppCompatTextView required;
    public final AppCompatTextView value;

    /**
     * Only stores the references and checks none for null, so the caller must pass views already
     * found in the inflated layout.
     */
    public CheckBoxLayoutBinding(LinearLayout root, AppCompatTextView title, LinearLayout optionsLayout,
            AppCompatTextView required, AppCompatTextView value) {
        this.root = root;
        this.title = title;
        this.optionsLayout = optionsLayout;
        this.required = required;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
