/*
 * Binds a single caption TextView inside a FrameLayout root. bind resolves it by id and returns
 * the binding, or throws a NullPointerException carrying the id's resource name when the view is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CaptionItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView caption;

    private CaptionItemBinding(@NonNull FrameLayout rootView, @NonNull TextView caption) {
        this.rootView = rootView;
        this.caption = caption;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With only one child, the id named in any missing-view error is the caption's. A root that is
     * not a FrameLayout fails at the cast with ClassCastException instead.
     */
    @NonNull
    public static CaptionItemBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            id = 2131364523;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            return new CaptionItemBinding((FrameLayout) rootView, caption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
