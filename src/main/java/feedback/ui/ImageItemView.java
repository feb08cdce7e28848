package feedback.ui;

import S2.a_2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageItemView implements a_2 {
    public final LinearLayout root;

    public ImageItemView(LinearLayout linearLayout, AppCompatImageView appCompatImageView) {
        this.root = linearLayout;
    }

    /**
     * getRoot always returns the LinearLayout passed to the constructor.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
