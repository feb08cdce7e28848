/*
 * Binds a LinearLayout-rooted layout holding an ImageView and a RecyclerView. inflate builds the
 * tree from a layout resource without attaching it, optionally adds it to the parent and calls
 * bind. bind finds both children or throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleryBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    private GalleryBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imageView,
                           @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GalleryBinding bind(@NonNull View view) {
        int id;
        // If the ImageView is found but the RecyclerView is not, id is 2131363838 at the break,
        // and the message names that resource.
        missingId: {
            id = 2131362956;
            ImageView imageView = ViewBindings.findChildViewById(view, 2131362956);
            if (imageView != null) {
                id = 2131363838;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131363838);
                if (recyclerView != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    return new GalleryBinding((LinearLayout) view, imageView, recyclerView);
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is required when attachToParent is true, since addView is called on
        // it.
        View view = inflater.inflate(2131558479, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
