/*
 * Holds the found views of a smiles field; getRoot returns the outer LinearLayout.
 */
package feedback.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import feedback.shared.sdk.utils.exradiolayout.CompoundFrameLayoutRadioGroup;

/**
 * ux_form_smiles_layout: the five faces (group), the error message, the required mark and the
 * question (value).
 */
public final class SmilesLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * SmilesGroupWrapper maps this group's children by index to faces 0 to 4 and makes each face's
     * id its index, so child order in the layout decides the scores.
     */
    public final CompoundFrameLayoutRadioGroup group;
    public final AppCompatTextView errorText;
    public final AppCompatTextView required;
    public final AppCompatTextView value;

    public SmilesLayoutBinding(LinearLayout root, CompoundFrameLayoutRadioGroup group, AppCompatTextView errorText,
            AppCompatTextView required, AppCompatTextView value) {
        this.root = root;
        this.group = group;
        this.errorText = errorText;
        this.required = required;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
