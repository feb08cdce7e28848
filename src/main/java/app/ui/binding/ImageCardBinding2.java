/*
 * Binds a FrameLayout-rooted card layout holding an image, a CardView, an inner frame and a text
 * view. bind looks up the four children by ID in order and throws naming the first absent one.
 * Otherwise it wraps them together with the root cast to FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Construction goes through bind only; the private constructor stores the views as given.
 */
public final class ImageCardBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as AppCompatImageView, so the view under its ID must be that class or a subclass.
     */
    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatTextView text;

    private ImageCardBinding2(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView imageView,
            @NonNull CardView cardView,
            @NonNull FrameLayout frame,
            @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.cardView = cardView;
        this.frame = frame;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is imageView, cardView, frame, text; id is set before each lookup, so if
     * cardView is absent the exception names 2131363258 and frame and text are never checked.
     */
    @NonNull
    public static ImageCardBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = 2131363004;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, 2131363004);
            if (imageView != null) {
                id = 2131363258;
                CardView cardView = ViewBindings.findChildViewById(rootView, 2131363258);
                if (cardView != null) {
                    id = 2131363261;
                    FrameLayout frame = ViewBindings.findChildViewById(rootView, 2131363261);
                    if (frame != null) {
                        id = 2131364721;
                        AppCompatTextView text = ViewBindings.findChildViewById(rootView, 2131364721);
                        if (text != null) {
                            // The root is cast only after all four children are found, so a
                            // non-FrameLayout root with every child present throws
                            // ClassCastException here.
                            return new ImageCardBinding2((FrameLayout) rootView, imageView, cardView, frame, text);
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break, with id holding the ID of the first missing view.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
