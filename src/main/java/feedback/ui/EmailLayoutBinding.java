/*
 * Holds the views of one e-mail or comment question. CommentFieldView fills this class from the
 * comment layout's ids, so one binding serves both layouts.
 */
package feedback.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * ux_form_email_layout: the input, the error message, the required mark and the question (value).
 */
public final class EmailLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatEditText editText;
    public final AppCompatTextView message;
    public final AppCompatTextView required;
    public final AppCompatTextView value;

    /**
     * Only stores the given references. Callers pass views they already found, as CommentFieldView
     * asserts with !!.
     */
    public EmailLayoutBinding(LinearLayout root, AppCompatEditText editText, AppCompatTextView message,
            AppCompatTextView required, AppCompatTextView value) {
        this.root = root;
        this.editText = editText;
        this.message = message;
        this.required = required;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
