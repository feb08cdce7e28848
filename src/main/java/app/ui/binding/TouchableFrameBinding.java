/*
 * Binds a view tree rooted at TouchableFrameLayout to five typed children: an image button under
 * ib_delete, a frame layout, an inner layout, a text view and a footer layout. inflate builds
 * fragment_cart_item_footer and passes the new root to bind. bind resolves the children by id in a
 * fixed order and throws NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout;

public final class TouchableFrameBinding implements ViewBinding {
    private final TouchableFrameLayout rootView;

    public final ImageButton imageButton;

    public final FrameLayout frameLayout;

    public final LinearLayout innerLayout;

    public final TextView textView;

    public final LinearLayout footerLayout;

    private TouchableFrameBinding(TouchableFrameLayout rootView, ImageButton imageButton,
            FrameLayout frameLayout, LinearLayout innerLayout, TextView textView,
            LinearLayout footerLayout) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.frameLayout = frameLayout;
        this.innerLayout = innerLayout;
        this.textView = textView;
        this.footerLayout = footerLayout;
    }

    @Override
    public TouchableFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Callers pass parent explicitly. It must be non-null when attachToParent is true, since
     * addView is then called on it.
     */
    public static TouchableFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is kept false so inflate returns the new root, not the parent, which bind
        // needs to find the children and cast the root.
        View root = inflater.inflate(R.layout.fragment_cart_item_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TouchableFrameBinding bind(View rootView) {
        int id;
        missingId: {
            // The lookup order decides which id is reported when several are missing. With both
            // ib_delete and tv_text absent, only ib_delete is named.
            id = R.id.ib_delete;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton != null) {
                id = R.id.frameLayout;
                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    id = R.id.innerLayout;
                    LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (innerLayout != null) {
                        id = R.id.tv_text;
                        TextView textView = ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            id = R.id.footerLayout;
                            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                            if (footerLayout != null) {
                                // The root cast is unchecked, so a root that is not a
                                // TouchableFrameLayout fails with ClassCastException even when all
                                // five children exist.
                                return new TouchableFrameBinding((TouchableFrameLayout) rootView,
                                        imageButton, frameLayout, innerLayout, textView, footerLayout);
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
