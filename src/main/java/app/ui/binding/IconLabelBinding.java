/*
 * Binds the product_spec_row layout: a LinearLayout root with an ImageView found by specIcon and a
 * TextView found by specLabel, exposed as icon and label. The one-argument inflate delegates with
 * no parent and no attaching. Both inflate forms end in bind, which checks the two children before
 * building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class IconLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    private IconLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView label) {
        this.root = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IconLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the inflater no container to build layout params for the root from,
        // and attachToParent false keeps that null parent away from addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_spec_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconLabelBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id to the error below.
        int id;
        // specIcon is checked before specLabel, so if both are absent the error names specIcon;
        // the LinearLayout cast of the root runs only after both are found.
        missingId: {
            id = R.id.specIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.specLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new IconLabelBinding((LinearLayout) rootView, icon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
