/*
 * Wraps a LinearLayout row that holds an ImageView and an AppCompatTextView and exposes them as
 * fields. bind finds both by ID, the image first, and either builds the binding or throws an
 * exception with the resource name of the missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

/** Contains linear image and text layout. */
public final class ImageTextRowBinding implements ViewBinding {
    @NonNull private final LinearLayout root;

    /**
     * Filled from R.id.animationView; a view with that ID that is not an ImageView makes bind fail
     * with ClassCastException at the assignment.
     */
    @NonNull public final ImageView imageView;

    @NonNull public final AppCompatTextView textView;

    private ImageTextRowBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView imageView,
            @NonNull AppCompatTextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextRowBinding bind(@NonNull View view) {
        // Holds the ID being searched, so if animationView is present but textView is absent, the
        // message names textView.
        int id;
        missingId:
        {
            id = R.id.animationView;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.textView;
                AppCompatTextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The root cast throws ClassCastException if view is not a LinearLayout.
                    return new ImageTextRowBinding((LinearLayout) view, imageView, textView);
                }
            }
            break missingId;
        }
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
