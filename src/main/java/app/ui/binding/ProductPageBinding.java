/*
 * Binds a product page rooted at a ConstraintLayout: a toolbar, a nested scroll view, image, price
 * and rating texts, a cart layout with two buttons, a FrameLayout container, and two included
 * sub-layouts wrapped in their own bindings. inflate builds the tree and passes it to bind, which
 * resolves eleven children by id in a fixed order. bind throws a NullPointerException naming the
 * first id with no view. The toolbar and both included layouts use the same ids and binding
 * classes as ListRefreshBinding, so a change to ListHeaderBinding or EmptyStateBinding touches
 * both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Binding of the included layout found under the same id that ListRefreshBinding uses for
     * listHeader, built by ListHeaderBinding.bind.
     */
    @NonNull
    public final ListHeaderBinding bottomPanel;

    @NonNull
    public final Button cartButton;

    @NonNull
    public final FrameLayout container;

    /**
     * Binding of the included layout under the id that ListRefreshBinding calls viewState, built
     * by EmptyStateBinding.bind.
     */
    @NonNull
    public final EmptyStateBinding footerPanel;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout layoutCart;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView priceTextView;

    @NonNull
    public final TextView ratingTextView;

    @NonNull
    public final Button subscribeButton;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters follow alphabetical field order, not the lookup order in bind. Since the
     * constructor is private, bind alone has to keep the arguments in step with this list.
     */
    private ProductPageBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ListHeaderBinding bottomPanel, @NonNull Button cartButton,
                               @NonNull FrameLayout container, @NonNull EmptyStateBinding footerPanel,
                               @NonNull ImageView imageView, @NonNull LinearLayout layoutCart,
                               @NonNull NestedScrollView nestedScrollView, @NonNull TextView priceTextView,
                               @NonNull TextView ratingTextView, @NonNull Button subscribeButton,
                               @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.bottomPanel = bottomPanel;
        this.cartButton = cartButton;
        this.container = container;
        this.footerPanel = footerPanel;
        this.imageView = imageView;
        this.layoutCart = layoutCart;
        this.nestedScrollView = nestedScrollView;
        this.priceTextView = priceTextView;
        this.ratingTextView = ratingTextView;
        this.subscribeButton = subscribeButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductPageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent only for layout params. The check below attaches the view
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(2131558622, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductPageBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        // Plain views are resolved first, in ascending id order, then the two included layouts.
        // For example, with the toolbar and the footer panel both missing, the error names the
        // toolbar's id.
        missingId: {
            id = 2131362223;
            Button cartButton = ViewBindings.findChildViewById(rootView, id);
            if (cartButton == null) {
                break missingId;
            }

            id = 2131362224;
            Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }

            id = 2131362837;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131363047;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131363421;
            LinearLayout layoutCart = ViewBindings.findChildViewById(rootView, id);
            if (layoutCart == null) {
                break missingId;
            }

            id = 2131363616;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = 2131364841;
            TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceTextView == null) {
                break missingId;
            }

            id = 2131364842;
            TextView ratingTextView = ViewBindings.findChildViewById(rootView, id);
            if (ratingTextView == null) {
                break missingId;
            }

            id = 2131365061;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131365140;
            View bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }
            // The nested bind checks the included layout's own children and can throw with one of
            // its ids before the footer panel is looked up.
            ListHeaderBinding binding_bottomPanel = ListHeaderBinding.bind(bottomPanel);

            id = 2131365183;
            View footerPanel = ViewBindings.findChildViewById(rootView, id);
            if (footerPanel == null) {
                break missingId;
            }
            EmptyStateBinding binding_footerPanel = EmptyStateBinding.bind(footerPanel);

            // The root cast runs only here, after every lookup, so a root of another type raises
            // ClassCastException only when all children are present.
            return new ProductPageBinding((ConstraintLayout) rootView, binding_bottomPanel,
                    cartButton, container, binding_footerPanel, imageView, layoutCart, nestedScrollView,
                    priceTextView, ratingTextView, subscribeButton, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
