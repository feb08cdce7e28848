/*
 * Wraps the FrameLayout root of one check-box option row; the row's inner views are looked up from
 * this root elsewhere.
 */
package feedback.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ux_form_option_layout: one check-box option row (its views are looked up by OptionView).
 */
public final class OptionItemBinding implements ViewBinding {
    public final FrameLayout root;

    public OptionItemBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Passes the parent for layout params but with attachToRoot false, so the caller must add the
     * row to the parent itself.
     */
    public static OptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new OptionItemBinding((FrameLayout) inflater.inflate(feedback.R.layout.ux_form_option_layout, parent, false));
    }
}
