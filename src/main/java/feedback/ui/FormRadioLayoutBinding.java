/*
 * Holds the views of one radio-button question so field code reaches them through final fields.
 * getRoot returns the outer LinearLayout that goes onto the page.
 */
package feedback.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import feedback.shared.sdk.utils.exradiolayout.CompoundFrameLayoutRadioGroup;

/**
 * ux_form_radio_layout: the error message, the radio group, the required mark and the question
 * (value).
 */
public final class FormRadioLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Second constructor argument; by the order in the class comment, it is the error message
     * view.
     */
    public final AppCompatTextView fieldPendingClear;
    public final CompoundFrameLayoutRadioGroup group;
    public final AppCompatTextView required;
    public final AppCompatTextView value;

    /**
     * Only stores the references, with no null checks.
     */
    public FormRadioLayoutBinding(LinearLayout root, AppCompatTextView fieldPendingClear,
            CompoundFrameLayoutRadioGroup group, AppCompatTextView required, AppCompatTextView value) {
        this.root = root;
        this.fieldPendingClear = fieldPendingClear;
        this.group = group;
        this.required = required;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
