/*
 * Binds six children of a ConstraintLayout root, each found by id: two ImageViews, a FrameLayout,
 * a LinearLayout and two TextViews. bind checks them in a fixed order and throws a
 * NullPointerException naming the first absent one, so a returned binding holds only non-null
 * references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductInfoBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMinus;

    @NonNull
    public final ImageView ivPlus;

    /**
     * Held as a FrameLayout; the field type follows the view class found under this id.
     */
    @NonNull
    public final FrameLayout reqError;

    /**
     * Despite the tv prefix this is a LinearLayout, so TextView methods are not available on it.
     */
    @NonNull
    public final LinearLayout tvErrorText;

    @NonNull
    public final TextView tvInfoPickup;

    @NonNull
    public final TextView weakErrorBar;

    private ProductInfoBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMinus,
            @NonNull ImageView ivPlus, @NonNull FrameLayout reqError,
            @NonNull LinearLayout tvErrorText, @NonNull TextView tvInfoPickup,
            @NonNull TextView weakErrorBar) {
        this.rootView = rootView;
        this.ivMinus = ivMinus;
        this.ivPlus = ivPlus;
        this.reqError = reqError;
        this.tvErrorText = tvErrorText;
        this.tvInfoPickup = tvInfoPickup;
        this.weakErrorBar = weakErrorBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductInfoBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null from any lookup breaks out with id set to that lookup, for example 2131363248 if
        // reqError is missing after both image views were found.
        missingId: {
            id = 2131363004;
            ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivMinus == null) {
                break missingId;
            }

            id = 2131363012;
            ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
            if (ivPlus == null) {
                break missingId;
            }

            id = 2131363248;
            FrameLayout reqError = ViewBindings.findChildViewById(rootView, id);
            if (reqError == null) {
                break missingId;
            }

            id = 2131363335;
            LinearLayout tvErrorText = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorText == null) {
                break missingId;
            }

            id = 2131364561;
            TextView tvInfoPickup = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoPickup == null) {
                break missingId;
            }

            id = 2131364700;
            TextView weakErrorBar = ViewBindings.findChildViewById(rootView, id);
            if (weakErrorBar == null) {
                break missingId;
            }

            // The root is cast only after all six lookups pass, so a wrong root type throws
            // ClassCastException rather than the missing-view message.
            return new ProductInfoBinding2((ConstraintLayout) rootView, ivMinus, ivPlus, reqError,
                    tvErrorText, tvInfoPickup, weakErrorBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
