/*
 * Wraps an already inflated layout with a FrameLayout root, exposing its button, icon image and
 * AppCompatTextView title. Only bind is offered, so the caller inflates the layout and passes the
 * root in. bind resolves the three children in the order button, icon, title and throws on the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ImageButtonBinding implements ViewBinding {
    private final FrameLayout root;

    public final Button actionButton;

    public final ImageView iconImage;

    /**
     * The layout must hold an AppCompatTextView here; a plain TextView under stubTitleText would
     * fail the assignment in bind with ClassCastException.
     */
    public final AppCompatTextView titleText;

    private ImageButtonBinding(FrameLayout root, Button actionButton, ImageView iconImage,
            AppCompatTextView titleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ImageButtonBinding bind(View rootView) {
        int id;
        // When a lookup returns null, id keeps that child's id, for example R.id.stubIconImage if
        // the icon is absent, and the code below reports its resource name.
        missingId: {
            id = R.id.stubActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.stubIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.stubTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new ImageButtonBinding((FrameLayout) rootView, actionButton, iconImage, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
