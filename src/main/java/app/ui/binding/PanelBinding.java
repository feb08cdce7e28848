/*
 * Binds an already inflated LinearLayout root holding a nested LinearLayout found by
 * panelContainer and a TextView found by panelLabel, exposed as container and label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class PanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * A descendant found by id, not the root itself.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    private PanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView label) {
        this.root = rootView;
        this.container = container;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PanelBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id to the error below.
        int id;
        // panelContainer is checked first, so when both ids are absent the error names
        // panelContainer; the root is cast to LinearLayout only after both lookups succeed, so a
        // root of another type is reported as ClassCastException.
        missingId: {
            id = R.id.panelContainer;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.panelLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new PanelBinding((LinearLayout) rootView, container, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
