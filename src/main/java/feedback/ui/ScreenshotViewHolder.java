/*
 * Keeps direct references to the views of one screenshot field, passed in already found; getRoot
 * returns the outer LinearLayout, and ScreenshotFieldComponent shares this holder with both of its
 * buttons.
 */
package feedback.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ux_form_screenshot_layout: the upload and create buttons, the attached images with their count
 * (hidden while there are none) and the question (title).
 */
public final class ScreenshotViewHolder implements ViewBinding {
    public final LinearLayout root;
    public final ConstraintLayout uploadContainer;
    public final TextView countText;
    public final ConstraintLayout createContainer;
    public final LinearLayout imageContainer;
    public final ConstraintLayout emptyView;
    public final AppCompatTextView title;

    /**
     * Stored as given without checks; the three ConstraintLayout parameters share one type, so
     * their order must match the upload, create and empty views.
     */
    public ScreenshotViewHolder(LinearLayout root, ConstraintLayout uploadContainer, TextView countText,
            ConstraintLayout createContainer, LinearLayout imageContainer, ConstraintLayout emptyView,
            AppCompatTextView title) {
        this.root = root;
        this.uploadContainer = uploadContainer;
        this.countText = countText;
        this.createContainer = createContainer;
        this.imageContainer = imageContainer;
        this.emptyView = emptyView;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
