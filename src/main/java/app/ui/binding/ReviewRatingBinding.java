/*
 * Binds a LinearLayout-rooted rating row made of a BaseRatingBar and an AppCompatTextView. bind
 * takes a view the caller has already inflated and returns a binding only if both are found;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.willy.ratingbar.BaseRatingBar;

public final class ReviewRatingBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final BaseRatingBar ratingBar;

    public final AppCompatTextView ratingText;

    private ReviewRatingBinding(@NonNull LinearLayout rootLayout, @NonNull BaseRatingBar ratingBar,
                                @NonNull AppCompatTextView ratingText) {
        this.rootLayout = rootLayout;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ReviewRatingBinding bind(@NonNull View view) {
        int id;
        // The rating bar is searched first, so if it is absent the message names 2131363780 and
        // the text is never searched. Otherwise a missing text leaves id at 2131364895.
        missingId: {
            id = 2131363780;
            BaseRatingBar ratingBar = ViewBindings.findChildViewById(view, 2131363780);
            if (ratingBar != null) {
                id = 2131364895;
                AppCompatTextView ratingText = ViewBindings.findChildViewById(view, 2131364895);
                if (ratingText != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    return new ReviewRatingBinding((LinearLayout) view, ratingBar, ratingText);
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
