/*
 * Binds a LinearLayout root holding two required LinearLayout children; bind takes an already
 * inflated view, looks both up by ID, and returns the binding or throws NullPointerException
 * naming whichever was missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class TwoPanelBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout rightPanel;

    private TwoPanelBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3) {
        this.root = linearLayout;
        this.leftPanel = linearLayout2;
        this.rightPanel = linearLayout3;
    }

    @NonNull
    public static TwoPanelBinding bind(@NonNull View view) {
        // i follows the lookup, so a missing first panel leaves it at 2131363433 and a missing
        // second one at 2131363438.
        int i = 2131363433;
        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363433);
        if (linearLayout != null) {
            i = 2131363438;
            LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363438);
            if (linearLayout2 != null) {
                // The root is cast only after both panels are found.
                return new TwoPanelBinding((LinearLayout) view, linearLayout, linearLayout2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
