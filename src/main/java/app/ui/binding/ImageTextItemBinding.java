/*
 * Binds an image-and-text row whose root is a LinearLayout, requiring one ImageView and one
 * TextView under it; bind builds the binding from an existing view or throws NullPointerException
 * naming the missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ImageTextItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Same object as the root: bind passes the root view for both, so container and getRoot() are
     * interchangeable.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView textView;

    private ImageTextItemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull TextView textView) {
        this.root = linearLayout;
        this.imageView = imageView;
        this.container = linearLayout2;
        this.textView = textView;
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View view) {
        int i = 2131363010;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363010);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364693);
            if (textView != null) {
                return new ImageTextItemBinding(linearLayout, imageView, linearLayout, textView);
            }
            // Set only after the TextView lookup fails, since that lookup did not store its ID
            // first; the throw then names the TextView rather than the ImageView.
            i = 2131364693;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
