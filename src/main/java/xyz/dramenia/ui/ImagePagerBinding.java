/*
 * A view binding that keeps direct references to ux_image_pager's views so callers need no
 * findViewById. The constructor only stores the views it is given; getRoot returns the root
 * ConstraintLayout.
 */
package xyz.dramenia.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

/**
 * ux_image_pager: the close button and the counter in the header, over the pager.
 */
public final class ImagePagerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView closeButton;
    public final ConstraintLayout header;
    public final TextView counter;
    /**
     * Typed as a plain ViewGroup, so callers can use only ViewGroup methods on it.
     */
    public final ViewGroup container;
    public final ViewPager2 pager;

    public ImagePagerBinding(ConstraintLayout root, AppCompatImageView closeButton, ConstraintLayout header,
            TextView counter, ViewGroup container, ViewPager2 pager) {
        this.root = root;
        this.closeButton = closeButton;
        this.header = header;
        this.counter = counter;
        this.container = container;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        // The same root passed to the constructor: the view to attach to a parent or dialog.
        return root;
    }
}
