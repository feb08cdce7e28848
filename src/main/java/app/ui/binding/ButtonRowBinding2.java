/*
 * Binds a row layout whose LinearLayout root holds a button and a title, and exposes them as typed
 * fields. bind searches the children by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Otherwise it builds the binding once, with every view
 * resolved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    /**
     * Same object as the root view, kept as a second name for the LinearLayout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView title;

    private ButtonRowBinding2(@NonNull LinearLayout rootView, @NonNull Button button,
                              @NonNull LinearLayout container, @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonRowBinding2 bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            id = 2131362241;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131364638;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed, so a missing child reports its id
            // before a root of the wrong type can raise ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            return new ButtonRowBinding2((LinearLayout) rootView, button, container, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
