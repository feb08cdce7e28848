/*
 * Holds the views of one NPS question, including the nested scale binding, so field code reaches
 * them through final fields. getRoot returns the outer LinearLayout.
 */
package feedback.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * ux_form_nps_layout: the error message, the required mark, the question (title) and the scale.
 */
public final class NpsLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView errorText;
    public final AppCompatTextView requiredMark;
    public final AppCompatTextView title;
    /**
     * The scale is a binding of its own, so its labels and seek bar are reached as scale.labels
     * and scale.seekBar.
     */
    public final NpsScaleBinding scale;

    public NpsLayoutBinding(LinearLayout root, AppCompatTextView errorText, AppCompatTextView requiredMark,
            AppCompatTextView title, NpsScaleBinding scale) {
        this.root = root;
        this.errorText = errorText;
        this.requiredMark = requiredMark;
        this.title = title;
        this.scale = scale;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
