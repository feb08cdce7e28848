/*
 * Binds the screen_review_form layout, a CoordinatorLayout screen with an app bar, a toolbar, an
 * icon, a rating bar, a comment input, title and subtitle texts and a submit button. Callers
 * inflate it through inflate or pass an existing root to bind. Either way, bind resolves all eight
 * children in field order and returns a binding only when every one is present; otherwise it
 * throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReviewFormBinding implements ViewBinding {
    private final CoordinatorLayout root;

    public final AppBarLayout appBar;

    public final Button submitButton;

    public final AppCompatImageView iconImage;

    public final TextInputLayoutView commentInput;

    public final AppCompatRatingBar ratingBar;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final Toolbar toolbar;

    private ReviewFormBinding(CoordinatorLayout root, AppBarLayout appBar, Button submitButton,
            AppCompatImageView iconImage, TextInputLayoutView commentInput,
            AppCompatRatingBar ratingBar, AppCompatTextView titleText,
            AppCompatTextView subtitleText, Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.submitButton = submitButton;
        this.iconImage = iconImage;
        this.commentInput = commentInput;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated against parent without attaching, so it gets the parent's layout
     * parameters. It is added only when attachToParent is true, and a null parent then throws on
     * addView.
     */
    public static ReviewFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_review_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReviewFormBinding bind(View rootView) {
        int id;
        // Each null lookup breaks out with id still set to the id just tried. For example, a
        // layout without a rating bar leaves id as R.id.ratingBar, and the message names that
        // entry.
        missingId: {
            // Some fields use screen-specific ids, such as reviewAppBar, reviewTitleText and
            // reviewSubtitleText, while others use shared names such as toolbar and iconImage.
            // Each id must stay on a view of the declared type, or the assignment throws
            // ClassCastException.
            id = R.id.reviewAppBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.commentInput;
            TextInputLayoutView commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }
            id = R.id.ratingBar;
            AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            id = R.id.reviewTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.reviewSubtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root cast to CoordinatorLayout comes last, after all eight children have been
            // found.
            return new ReviewFormBinding((CoordinatorLayout) rootView, appBar, submitButton, iconImage, commentInput, ratingBar, titleText, subtitleText, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
