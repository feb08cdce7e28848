/*
 * Binds a LinearLayout row holding a nested LinearLayout and two text views. bind looks them up by
 * ID in the order container, firstText, secondText, and throws naming the first one that is
 * missing. Otherwise it returns a binding whose root is the passed view cast to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A child found by ID, distinct from rootView although both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * firstText and secondText share a type; only their IDs and the argument order in bind keep
     * them apart.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private LinearTextBinding2(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout container,
            @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * id is updated before each lookup; if container is found but firstText is not, the exception
     * names 2131364973 and secondText is never looked up.
     */
    @NonNull
    public static LinearTextBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = 2131363332;
            LinearLayout container = ViewBindings.findChildViewById(rootView, 2131363332);
            if (container != null) {
                id = 2131364973;
                TextView firstText = ViewBindings.findChildViewById(rootView, 2131364973);
                if (firstText != null) {
                    id = 2131364975;
                    TextView secondText = ViewBindings.findChildViewById(rootView, 2131364975);
                    if (secondText != null) {
                        // A root of another type throws ClassCastException here, after all three
                        // lookups succeed.
                        return new LinearTextBinding2((LinearLayout) rootView, container, firstText, secondText);
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break, so id holds the first ID whose lookup returned null.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
