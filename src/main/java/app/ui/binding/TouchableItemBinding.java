/*
 * Binds an item layout whose root is a TouchableFrameLayout containing a button, an icon, a
 * LinearLayout and a title. inflate creates it from a layout resource and optionally attaches it.
 * bind finds the four children by ID in order and either returns them with the cast root or throws
 * naming the first missing ID.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout;

public final class TouchableItemBinding implements ViewBinding {
    /**
     * Kept as TouchableFrameLayout, so getRoot gives callers that type without a cast.
     */
    @NonNull
    private final TouchableFrameLayout rootView;

    /**
     * Typed as AppCompatButton, so the view under its ID must be that class or a subclass.
     */
    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView title;

    private TouchableItemBinding(
            @NonNull TouchableFrameLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull ImageView icon,
            @NonNull LinearLayout container,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public TouchableFrameLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true parent must be non-null; the view is inflated unattached and
     * then added with addView.
     */
    @NonNull
    public static TouchableItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558513, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws with the view already in parent.
        return bind(root);
    }

    /**
     * If button is found but icon is not, id holds 2131362998 when the break runs, and container
     * and title are never looked up.
     */
    @NonNull
    public static TouchableItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = 2131362168;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, 2131362168);
            if (button != null) {
                id = 2131362998;
                ImageView icon = ViewBindings.findChildViewById(rootView, 2131362998);
                if (icon != null) {
                    id = 2131363267;
                    LinearLayout container = ViewBindings.findChildViewById(rootView, 2131363267);
                    if (container != null) {
                        id = 2131365005;
                        TextView title = ViewBindings.findChildViewById(rootView, 2131365005);
                        if (title != null) {
                            // The root must be a TouchableFrameLayout or subclass; otherwise this
                            // cast throws ClassCastException after all lookups succeed.
                            return new TouchableItemBinding((TouchableFrameLayout) rootView, button, icon, container, title);
                        }
                    }
                }
            }
            break missingId;
        }
        // The ID left from the failed lookup becomes the resource name in the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
