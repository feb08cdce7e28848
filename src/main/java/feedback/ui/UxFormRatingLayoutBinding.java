/*
 * Holds the found views of a rating field; getRoot returns the outer LinearLayout.
 */
package feedback.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * ux_form_rating_layout: the error message, the required mark, the question (title) and the slider.
 */
public final class UxFormRatingLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView messageView;
    public final AppCompatTextView required;
    public final AppCompatTextView title;
    /**
     * The slider is a nested binding, so its seek bar and end texts are reached as
     * content.seekBar, content.negative and content.positive, not directly.
     */
    public final RatingSliderBinding content;

    public UxFormRatingLayoutBinding(LinearLayout root, AppCompatTextView messageView, AppCompatTextView required,
            AppCompatTextView title, RatingSliderBinding content) {
        this.root = root;
        this.messageView = messageView;
        this.required = required;
        this.title = title;
        this.content = content;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
