/*
 * Binds the view_product_card layout, a ConstraintLayout holding a button, an icon, an inner card
 * container, two NameplateView widgets and three texts for title, price and old price. inflate
 * creates the layout unattached, optionally adds it to the parent and passes the root to bind.
 * bind looks up the eight children in field order and throws on the first absent one. The footer
 * layout field is not a child but the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductCardBinding9 implements ViewBinding {
    private final ConstraintLayout root;

    public final AppCompatButton actionButton;

    public final AppCompatImageView iconImage;

    /**
     * An inner ConstraintLayout found by id, distinct from root and footerLayout, which are one
     * and the same object.
     */
    public final ConstraintLayout cardContainer;

    public final NameplateView firstNameplate;

    public final NameplateView secondNameplate;

    public final TextView titleText;

    public final TextView priceText;

    public final TextView oldPriceText;

    /**
     * Same object as root; bind assigns the root view to both.
     */
    public final ConstraintLayout footerLayout;

    private ProductCardBinding9(ConstraintLayout root, AppCompatButton actionButton,
            AppCompatImageView iconImage, ConstraintLayout cardContainer,
            NameplateView firstNameplate, NameplateView secondNameplate, TextView titleText,
            TextView priceText, TextView oldPriceText, ConstraintLayout footerLayout) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.cardContainer = cardContainer;
        this.firstNameplate = firstNameplate;
        this.secondNameplate = secondNameplate;
        this.titleText = titleText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.footerLayout = footerLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true the parent must be non-null, since addView is called on it
     * directly.
     */
    public static ProductCardBinding9 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_product_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProductCardBinding9 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.productActionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.productIconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.cardContainer;
            ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }
            id = R.id.firstNameplate;
            NameplateView firstNameplate = ViewBindings.findChildViewById(rootView, id);
            if (firstNameplate == null) {
                break missingId;
            }
            id = R.id.secondNameplate;
            NameplateView secondNameplate = ViewBindings.findChildViewById(rootView, id);
            if (secondNameplate == null) {
                break missingId;
            }
            // The title text is looked up under the fifthInputField id, so that id must stay on a
            // TextView in this layout.
            id = R.id.fifthInputField;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.oldPriceText;
            TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
            if (oldPriceText == null) {
                break missingId;
            }
            // The footer is the root cast to ConstraintLayout, so it cannot be missing and the
            // error path never names it. A root that is not a ConstraintLayout throws
            // ClassCastException here.
            ConstraintLayout footerLayout = (ConstraintLayout) rootView;
            return new ProductCardBinding9((ConstraintLayout) rootView, actionButton, iconImage, cardContainer, firstNameplate, secondNameplate, titleText, priceText, oldPriceText, footerLayout);
        }
        // getResourceName turns the last assigned id into its package:type/entry name. For
        // example, a missing price text yields a message ending in the priceText entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
