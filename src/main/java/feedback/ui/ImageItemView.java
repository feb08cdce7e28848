/*
 * View binding whose only exposed view is its LinearLayout root, returned by getRoot().
 */
package feedback.ui;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageItemView implements ViewBinding {
    public final LinearLayout root;

    public ImageItemView(LinearLayout linearLayout, AppCompatImageView appCompatImageView) {
        this.root = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
