/*
 * Binds a LinearLayout-rooted dialog layout with an OK button, a RadioGroup and a TextView. It
 * also offers an inflate method that builds the layout and binds it in one call. bind looks the
 * three children up by id and throws a NullPointerException naming the first one missing. inflate
 * creates the view tree, adds it to the parent only when asked, and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final RadioGroup rgProducts;

    @NonNull
    public final TextView tvFlightState;

    private RadioDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
            @NonNull RadioGroup rgProducts, @NonNull TextView tvFlightState) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.rgProducts = rgProducts;
        this.tvFlightState = tvFlightState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The three ids are tried in the order button, group, text, and a break leaves id at the
        // one that failed.
        missingId: {
            id = 2131362153;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = 2131363777;
            RadioGroup rgProducts = ViewBindings.findChildViewById(rootView, id);
            if (rgProducts == null) {
                break missingId;
            }

            id = 2131364974;
            TextView tvFlightState = ViewBindings.findChildViewById(rootView, id);
            if (tvFlightState == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException even though
            // all lookups succeeded.
            return new RadioDialogBinding((LinearLayout) rootView, btnOk, rgProducts, tvFlightState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RadioDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only supplies layout params. Attaching
        // is done by the addView below, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(2131558491, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child still throws even though the root may
        // already be in the parent.
        return bind(root);
    }
}
