/*
 * Binds a product card whose root is a ConstraintLayout: a button, three ComposeViews, a
 * LinearLayout, an ImageView, four TextViews and a nested FlexboxTextBinding built from one
 * included child. bind works on an already inflated view, resolving each child by resource ID in a
 * fixed order, delegating the included child to FlexboxTextBinding.bind, and passing everything to
 * the private constructor. Only a binding where every lookup succeeded is returned; otherwise it
 * throws NullPointerException naming the first ID that came back null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProductCardBinding7 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ComposeView composeOne;

    @NonNull
    public final ComposeView composeThree;

    @NonNull
    public final ComposeView composeTwo;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout listLayout;

    /**
     * Wraps the included child through FlexboxTextBinding.bind instead of holding the child view
     * itself.
     */
    @NonNull
    public final FlexboxTextBinding ratingBinding;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView badgeView;

    /**
     * Parameters follow bind's lookup order except that the nested binding comes before imageView;
     * the four TextView arguments map in order to titleView, subtitleView, priceView and
     * badgeView.
     */
    private ProductCardBinding7(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull ComposeView composeView, @NonNull ComposeView composeView2, @NonNull ComposeView composeView3, @NonNull LinearLayout linearLayout, @NonNull FlexboxTextBinding flexboxTextBinding, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.root           = constraintLayout;
        this.actionButton   = button;
        this.composeOne     = composeView;
        this.composeTwo     = composeView2;
        this.composeThree   = composeView3;
        this.listLayout     = linearLayout;
        this.ratingBinding  = flexboxTextBinding;
        this.imageView      = imageView;
        this.titleView      = textView;
        this.subtitleView   = textView2;
        this.priceView      = textView3;
        this.badgeView      = textView4;
    }

    @NonNull
    public static ProductCardBinding7 bind(@NonNull View view) {
        // i is updated before every lookup so the throw names the failing view; e.g. if the button
        // and first two ComposeViews exist but the third does not, i is 2131362372 at the throw.
        int i = 2131362210;
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362210);
        if (button != null) {
            i = 2131362366;
            ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362366);
            if (composeView != null) {
                i = 2131362370;
                ComposeView composeView2 = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362370);
                if (composeView2 != null) {
                    i = 2131362372;
                    ComposeView composeView3 = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362372);
                    if (composeView3 != null) {
                        i = 2131362434;
                        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362434);
                        if (linearLayout != null) {
                            i = 2131362818;
                            // Looked up as a plain View because it is only used as the root handed
                            // to FlexboxTextBinding.bind.
                            View viewFindChildViewById = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362818);
                            if (viewFindChildViewById != null) {
                                // The nested bind runs at once, before the remaining five lookups;
                                // if one of those then fails, this nested binding is discarded
                                // along with the throw.
                                FlexboxTextBinding flexboxTextBindingBind = FlexboxTextBinding.bind(viewFindChildViewById);
                                i = 2131362960;
                                ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362960);
                                if (imageView != null) {
                                    i = 2131364558;
                                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364558);
                                    if (textView != null) {
                                        i = 2131364743;
                                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364743);
                                        if (textView2 != null) {
                                            i = 2131364746;
                                            TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364746);
                                            if (textView3 != null) {
                                                i = 2131364748;
                                                TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364748);
                                                if (textView4 != null) {
                                                    // The root is cast to ConstraintLayout here, after
                                                    // all lookups, so a root of another type fails with
                                                    // ClassCastException only when all children exist.
                                                    return new ProductCardBinding7((ConstraintLayout) view, button, composeView, composeView2, composeView3, linearLayout, flexboxTextBindingBind, imageView, textView, textView2, textView3, textView4);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
