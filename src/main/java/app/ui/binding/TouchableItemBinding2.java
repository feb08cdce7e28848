/*
 * Binds the touchable_item layout, whose root is a TouchableFrameLayout holding an add button, a
 * Space, an icon, and a LinearLayout with title and subtitle text views. inflate creates the tree
 * and sends the root to bind. bind resolves six children in a fixed order and returns a holder
 * only when all exist, otherwise it throws naming the first missing id. The root cast happens
 * last, so a correct child set with a wrong root type still fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout;

public final class TouchableItemBinding2 implements ViewBinding {
    public final AppCompatButton buttonAdd;
    public final ImageView icon;
    /**
     * getRoot() returns this with its concrete TouchableFrameLayout type, so callers can use that
     * class's members without casting.
     */
    private final TouchableFrameLayout rootView;
    public final Space spaceTitleSubtitle;
    public final TextView subtitle;
    public final LinearLayout textsContainer;
    public final TextView title;

    /**
     * The parameter order (button, space, icon, container, title, subtitle) differs from the
     * alphabetical field order. bind must pass arguments in this order.
     */
    private TouchableItemBinding2(TouchableFrameLayout rootView, AppCompatButton buttonAdd, Space spaceTitleSubtitle, ImageView icon, LinearLayout textsContainer, TextView title, TextView subtitle) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
        this.spaceTitleSubtitle = spaceTitleSubtitle;
        this.icon = icon;
        this.textsContainer = textsContainer;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public TouchableFrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * As in the other bindings, parent supplies layout params while inflate itself never attaches.
     * A null parent with attachToParent true makes addView throw.
     */
    public static TouchableItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.touchable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run buttonAdd, spaceTitleSubtitle, icon, textsContainer, title, subtitle. For
     * example, with the first four present and title missing, id becomes R.id.title, subtitle is
     * never searched, and the exception names title.
     */
    public static TouchableItemBinding2 bind(View rootView) {
        int id = R.id.buttonAdd;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.buttonAdd);
        if (appCompatButton != null) {
            id = R.id.spaceTitleSubtitle;
            Space space = (Space) ViewBindings.findChildViewById(rootView, R.id.spaceTitleSubtitle);
            if (space != null) {
                id = R.id.icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
                if (imageView != null) {
                    id = R.id.textsContainer;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.textsContainer);
                    if (linearLayout != null) {
                        id = R.id.title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                        if (textView != null) {
                            id = R.id.subtitle;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
                            if (textView2 != null) {
                                // Each child cast must match its declared type. An AppCompatButton
                                // or Space under the wrong id throws ClassCastException rather
                                // than NullPointerException.
                                return new TouchableItemBinding2((TouchableFrameLayout) rootView, appCompatButton, space, imageView, linearLayout, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // The message is built from the resource name of the first failed lookup. getResourceName
        // throws if that id is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
