/*
 * getRoot returns the stored FrameLayout, so the binding refers only to views passed in at
 * construction and inflates nothing itself.
 */
package app.spay;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/* View binding with a FrameLayout root that holds a CardView. */
public final class ViewHolderBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final CardView bnplRadioButton;

    public ViewHolderBinding(FrameLayout rootView, CardView bnplRadioButton) {
        this.rootView = rootView;
        this.bnplRadioButton = bnplRadioButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
