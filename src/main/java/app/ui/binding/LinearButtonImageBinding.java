/*
 * Wraps a LinearLayout that contains an action button, an image, and title and subtitle texts,
 * exposing them as public fields. bind is the only factory: it searches for the four children in
 * turn and builds the binding only when all of them exist. Otherwise it throws an exception naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

/** Contains linear image, text and button layout. */
public final class LinearButtonImageBinding implements ViewBinding {
    @NonNull private final LinearLayout root;

    /**
     * Filled from R.id.actionButton, not from an ID named button.
     */
    @NonNull public final Button button;

    @NonNull public final ImageView imageView;

    @NonNull public final AppCompatTextView titleText;

    @NonNull public final AppCompatTextView subtitleText;

    private LinearButtonImageBinding(
            @NonNull LinearLayout root,
            @NonNull Button button,
            @NonNull ImageView imageView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.button = button;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearButtonImageBinding bind(@NonNull View view) {
        // Reassigned before each of the four lookups; with actionButton and imageView present but
        // titleText absent, id ends as R.id.titleText, subtitleText is never searched, and the
        // message names titleText.
        int id;
        missingId:
        {
            id = R.id.actionButton;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.imageView;
                ImageView imageView = ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.titleText;
                    AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = R.id.subtitleText;
                        AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            // Reached only when all four lookups returned non-null; the root cast
                            // throws ClassCastException if view is not a LinearLayout.
                            return new LinearButtonImageBinding(
                                    (LinearLayout) view, button, imageView, titleText, subtitleText);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId2 = view.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing was dereferenced; it
        // reports the absent view by resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
