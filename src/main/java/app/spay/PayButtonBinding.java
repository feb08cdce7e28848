/*
 * View binding that holds a constraint layout root and the pay button inside it. getRoot returns
 * the layout.
 */
package app.spay;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class PayButtonBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton payButton;

    public PayButtonBinding(ConstraintLayout rootLayout, MaterialButton payButton) {
        this.rootLayout = rootLayout;
        this.payButton = payButton;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
