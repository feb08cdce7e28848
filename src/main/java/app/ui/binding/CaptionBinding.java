/*
 * Wraps a FrameLayout root whose single required child, a TextView with id captionLabel, is
 * exposed as captionText; bind finds it or throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class CaptionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView captionText;

    private CaptionBinding(@NonNull FrameLayout rootView, @NonNull TextView captionText) {
        this.root = rootView;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CaptionBinding bind(@NonNull View rootView) {
        // With one lookup no labeled block is needed: a null result throws at once with the
        // resource name of captionLabel, and a root that is not a FrameLayout fails the cast below
        // with ClassCastException.
        TextView captionText = ViewBindings.findChildViewById(rootView, R.id.captionLabel);
        if (captionText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.captionLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new CaptionBinding((FrameLayout) rootView, captionText);
    }
}
