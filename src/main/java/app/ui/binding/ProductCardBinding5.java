/*
 * Binds a product card whose LinearLayout root holds ten required descendants: containers for
 * badge, info, content, price and footer, a thumbnail image and four text views. bind is the sole
 * entry point and takes a view inflated elsewhere. It resolves each child by id in field order and
 * builds the binding only when all ten exist, otherwise it throws naming the first absent id.
 * Several fields are filled from ids with other names, so a field name alone does not tell which
 * id backs it.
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

import ru.cynetro.vseinstrumenti.R;

public final class ProductCardBinding5 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout badgeFrame;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout priceRow;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final AppCompatTextView actionText;

    private ProductCardBinding5(@NonNull LinearLayout rootView, @NonNull FrameLayout badgeFrame,
            @NonNull LinearLayout infoRow, @NonNull AppCompatImageView thumbnail,
            @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout priceRow,
            @NonNull LinearLayout footerRow, @NonNull AppCompatTextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView detailText,
            @NonNull AppCompatTextView actionText) {
        this.root = rootView;
        this.badgeFrame = badgeFrame;
        this.infoRow = infoRow;
        this.thumbnail = thumbnail;
        this.contentLayout = contentLayout;
        this.priceRow = priceRow;
        this.footerRow = footerRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProductCardBinding5 bind(@NonNull View rootView) {
        // A missing view breaks out with its id to the error below.
        int id;
        // Lookups run badgeFrame, infoRow, thumbnail, contentLayout, priceRow, footerRow,
        // titleText, subtitleText, detailText, actionText; with the first six present and
        // titleText absent, id holds R.id.productTitleText when the block is left, and the last
        // three are never checked.
        missingId: {
            // The badgeFrame field comes from the id productBadgeFrame.
            id = R.id.productBadgeFrame;
            FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
            if (badgeFrame == null) {
                break missingId;
            }

            id = R.id.infoRow;
            LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
            if (infoRow == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // contentLayout is read from productContentLayout and typed ConstraintLayout; the
            // generic lookup casts its result to that type, so the view found there must be one.
            id = R.id.productContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.priceRow;
            LinearLayout priceRow = ViewBindings.findChildViewById(rootView, id);
            if (priceRow == null) {
                break missingId;
            }

            id = R.id.footerRow;
            LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }

            // titleText is read from productTitleText.
            id = R.id.productTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.actionText;
            AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast requires the root to be a
            // LinearLayout.
            return new ProductCardBinding5((LinearLayout) rootView, badgeFrame, infoRow, thumbnail, contentLayout, priceRow, footerRow, titleText, subtitleText, detailText, actionText);
        }
        // The resource name of the first absent id goes into the message; because the block stops
        // at the first null, at most one absent view is reported per call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
