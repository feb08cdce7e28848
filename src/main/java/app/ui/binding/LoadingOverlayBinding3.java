/*
 * Binds an overlay layout rooted at a ConstraintLayout that holds two images, a progress bar and
 * four text views. bind casts the root first, then resolves the seven children by id in a fixed
 * order. The first lookup that returns null leaves the labeled block with that id still in the
 * local variable, and the id becomes a resource name in the thrown NullPointerException. All
 * fields are final and set once by the private constructor, so a binding exists only with every
 * view present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingOverlayBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; both come from casts of the view passed to bind.
     */
    @NonNull
    public final ConstraintLayout MainLayout;

    @NonNull
    public final TextView commentTextView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView12;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusTextView;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView titleTextView;

    private LoadingOverlayBinding3(@NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout MainLayout, @NonNull TextView commentTextView,
                                   @NonNull ImageView imageView, @NonNull ImageView imageView12,
                                   @NonNull ProgressBar progressBar, @NonNull TextView statusTextView,
                                   @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.MainLayout = MainLayout;
        this.commentTextView = commentTextView;
        this.imageView = imageView;
        this.imageView12 = imageView12;
        this.progressBar = progressBar;
        this.statusTextView = statusTextView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingOverlayBinding3 bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            // Casting before the lookups means a root that is not a ConstraintLayout throws
            // ClassCastException at once, before any missing-view check.
            ConstraintLayout MainLayout = (ConstraintLayout) rootView;

            id = 2131362969;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362970;
            ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
            if (imageView12 == null) {
                break missingId;
            }

            id = 2131363745;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Resolved after the two images and the progress bar. Its id is checked before the
            // status, subtitle and title ids, so when several text views are missing the error
            // names this one.
            id = 2131364612;
            TextView commentTextView = ViewBindings.findChildViewById(rootView, id);
            if (commentTextView == null) {
                break missingId;
            }

            id = 2131364613;
            TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
            if (statusTextView == null) {
                break missingId;
            }

            id = 2131364614;
            TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = 2131364615;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Argument order follows the constructor signature, not the lookup order:
            // commentTextView comes right after MainLayout even though it was found fourth.
            return new LoadingOverlayBinding3((ConstraintLayout) rootView, MainLayout, commentTextView,
                    imageView, imageView12, progressBar, statusTextView, subtitleTextView, titleTextView);
        }
        // getResourceName turns the numeric id into its package:type/name string, so the message
        // shows a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
