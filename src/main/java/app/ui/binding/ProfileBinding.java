/*
 * Binds a profile layout rooted in a ConstraintLayout: a circular progress indicator, two
 * FrameLayout containers, an avatar image, an info LinearLayout and four text views. bind takes a
 * view the caller has already inflated and searches the nine children in a fixed order, starting
 * with the progress indicator and ending with detailText. It returns a binding only when every
 * search succeeds. Otherwise it throws a NullPointerException whose message is the resource name
 * of the first id that found nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProfileBinding implements ViewBinding {
    /**
     * Not searched: bind casts the view it is given and stores it here.
     */
    private final ConstraintLayout rootLayout;

    public final CircularProgressIndicator progressIndicator;

    public final FrameLayout progressContainer;

    public final AppCompatImageView avatarImage;

    public final FrameLayout badgeContainer;

    public final LinearLayout infoLayout;

    public final AppCompatTextView nameText;

    public final AppCompatTextView statusText;

    public final TextView valueText;

    public final TextView detailText;

    private ProfileBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull CircularProgressIndicator progressIndicator,
                           @NonNull FrameLayout progressContainer,
                           @NonNull AppCompatImageView avatarImage,
                           @NonNull FrameLayout badgeContainer,
                           @NonNull LinearLayout infoLayout,
                           @NonNull AppCompatTextView nameText,
                           @NonNull AppCompatTextView statusText,
                           @NonNull TextView valueText,
                           @NonNull TextView detailText) {
        this.rootLayout = rootLayout;
        this.progressIndicator = progressIndicator;
        this.progressContainer = progressContainer;
        this.avatarImage = avatarImage;
        this.badgeContainer = badgeContainer;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.statusText = statusText;
        this.valueText = valueText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View view) {
        int id;
        // Each id is stored before its search, so the break always leaves id on the failed lookup.
        // For example, if the five views through infoLayout are found but nameText is not, the
        // message names 2131364647, and statusText, valueText and detailText are never searched.
        missingId: {
            id = 2131362789;
            // findChildViewById is generic, so the result is cast to CircularProgressIndicator on
            // assignment. A different view type under this id throws ClassCastException rather
            // than counting as missing.
            CircularProgressIndicator progressIndicator =
                    ViewBindings.findChildViewById(view, 2131362789);
            if (progressIndicator != null) {
                id = 2131362915;
                FrameLayout progressContainer = ViewBindings.findChildViewById(view,
                        2131362915);
                if (progressContainer != null) {
                    id = 2131362988;
                    AppCompatImageView avatarImage = ViewBindings.findChildViewById(view, 2131362988);
                    if (avatarImage != null) {
                        id = 2131363528;
                        FrameLayout badgeContainer = ViewBindings.findChildViewById(view, 2131363528);
                        if (badgeContainer != null) {
                            id = 2131364440;
                            LinearLayout infoLayout = ViewBindings.findChildViewById(view, 2131364440);
                            if (infoLayout != null) {
                                id = 2131364647;
                                AppCompatTextView nameText = ViewBindings.findChildViewById(view, 2131364647);
                                if (nameText != null) {
                                    // nameText and statusText, like valueText and detailText, sit
                                    // under close ids. A duplicate or swapped id in the layout
                                    // would bind the wrong view without any error.
                                    id = 2131364648;
                                    AppCompatTextView statusText = ViewBindings.findChildViewById(view, 2131364648);
                                    if (statusText != null) {
                                        id = 2131365029;
                                        TextView valueText = ViewBindings.findChildViewById(view, 2131365029);
                                        if (valueText != null) {
                                            id = 2131365031;
                                            TextView detailText = ViewBindings.findChildViewById(view, 2131365031);
                                            if (detailText != null) {
                                                // The root is cast only here, after all nine lookups
                                                // succeed. A root that is not a ConstraintLayout
                                                // throws ClassCastException at this point.
                                                return new ProfileBinding((ConstraintLayout) view,
                                                        progressIndicator, progressContainer, avatarImage,
                                                        badgeContainer, infoLayout, nameText, statusText,
                                                        valueText, detailText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the int id into its resource name so the exception identifies the
        // view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
