/*
 * Wraps an existing ViewFlipper tree with typed references to one LinearLayout and eight TextViews
 * found below it. Only bind creates instances, and the class has no inflate, so the caller must
 * already have the view tree. bind looks up each child in turn and fails fast with a
 * NullPointerException naming the first missing id. It passes the same root view twice to the
 * constructor, once as root and once as flipper.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

public final class ViewFlipperBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Holds the same object as flipper; both come from the single view given to bind.
     */
    private final ViewFlipper root;

    // The root view itself
    public final ViewFlipper flipper;  // ViewFlipper

    // Fields for ID: 2131363245
    public final LinearLayout container;  // LinearLayout

    // Fields for ID: 2131364697
    public final TextView titleView;  // TextView

    // Fields for ID: 2131364698
    public final TextView subtitleView;  // TextView

    // Fields for ID: 2131364735
    public final TextView priceView;  // TextView

    // Fields for ID: 2131364802
    public final TextView ratingView;  // TextView

    // Fields for ID: 2131364865
    public final TextView countView;  // TextView

    // The old price and the relative price of the current-price child (Product.setupPrice)
    public final TextView oldPriceView;
    public final TextView relativePriceView;

    /**
     * Parameter order differs from field order: flipper comes eighth, after countView, and bind
     * passes the root view in that slot, so any reordering here must be matched in the call at the
     * end of bind.
     */
    private ViewFlipperBinding(
            ViewFlipper root,
            LinearLayout container,
            TextView titleView,
            TextView subtitleView,
            TextView priceView,
            TextView ratingView,
            TextView countView,
            ViewFlipper flipper,
            TextView oldPriceView,
            TextView relativePriceView
    ) {
        this.root = root;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.ratingView = ratingView;
        this.countView = countView;
        this.flipper = flipper;
        this.oldPriceView = oldPriceView;
        this.relativePriceView = relativePriceView;
    }

    @Override
    public ViewFlipper getRoot() {
        return root;
    }

    /**
     * Expects the flipper itself, not one of its children. The lookups search below the given
     * view, and the final cast to ViewFlipper throws ClassCastException for any other root type,
     * but only after all eight lookups have passed.
     */
    public static ViewFlipperBinding bind(View view) {
        int id;

        id = 2131363245;
        LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364697;
        TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364698;
        TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364735;
        TextView priceView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (priceView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364802;
        TextView ratingView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (ratingView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131364865;
        TextView countView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (countView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Unlike the lookups above, these two take named R.id constants instead of literal values;
        // the null check and the message work the same way.
        id = ru.cynetro.vseinstrumenti.R.id.oldPriceView;
        TextView oldPriceView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (oldPriceView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = ru.cynetro.vseinstrumenti.R.id.relativePriceView;
        TextView relativePriceView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (relativePriceView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The same view is cast twice, once for root and once for flipper, so getRoot() and
        // flipper always refer to one object.
        return new ViewFlipperBinding((ViewFlipper) view, container, titleView, subtitleView, priceView, ratingView, countView, (ViewFlipper) view,
                oldPriceView, relativePriceView);
    }
}
