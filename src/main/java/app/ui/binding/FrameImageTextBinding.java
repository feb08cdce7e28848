/*
 * Wraps a FrameLayout that layers an AppCompatImageView and an AppCompatTextView, exposing both as
 * fields. Instances come only from bind, which finds the image and then the text. It returns the
 * binding, or throws an exception naming whichever ID was not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

/** Contains frame image and text layout. */
public final class FrameImageTextBinding implements ViewBinding {
    @NonNull private final FrameLayout root;

    @NonNull public final AppCompatImageView imageView;

    @NonNull public final AppCompatTextView textView;

    private FrameImageTextBinding(
            @NonNull FrameLayout root,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatTextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameImageTextBinding bind(@NonNull View view) {
        // Tracks the ID being searched; if frameImage is missing, the text is never searched and
        // the message names frameImage.
        int id;
        missingId:
        {
            id = R.id.frameImage;
            AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.frameText;
                AppCompatTextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // Reached only when both lookups succeed; the root cast throws
                    // ClassCastException if the view passed in is not a FrameLayout.
                    return new FrameImageTextBinding((FrameLayout) view, imageView, textView);
                }
            }
            break missingId;
        }
        // Resolves the name of the ID that failed, which is frameImage or frameText depending on
        // where the chain stopped.
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
