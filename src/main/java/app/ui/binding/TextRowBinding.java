/*
 * Binds a FrameLayout row holding an inner LinearLayout, three text views and a plain View. bind
 * finds the five children by ID in order and returns them with the root cast to FrameLayout, or
 * throws naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextRowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    /**
     * The three text fields share one type, so the argument order in bind alone ties each to its
     * ID.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Typed as plain View, so any view class under its ID is accepted.
     */
    @NonNull
    public final View divider;

    private TextRowBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout container,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * id is set before each of the five lookups; if firstText and secondText are found but
     * thirdText is not, id holds 2131364732 at the break and divider is never looked up.
     */
    @NonNull
    public static TextRowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The inner LinearLayout is looked up first, so its absence is reported before any of
            // the text views.
            id = 2131363264;
            LinearLayout container = ViewBindings.findChildViewById(rootView, 2131363264);
            if (container != null) {
                id = 2131364730;
                TextView firstText = ViewBindings.findChildViewById(rootView, 2131364730);
                if (firstText != null) {
                    id = 2131364731;
                    TextView secondText = ViewBindings.findChildViewById(rootView, 2131364731);
                    if (secondText != null) {
                        id = 2131364732;
                        TextView thirdText = ViewBindings.findChildViewById(rootView, 2131364732);
                        if (thirdText != null) {
                            id = 2131365187;
                            // Because the target type is View, this lookup can fail only on
                            // absence, never on a type mismatch.
                            View divider = ViewBindings.findChildViewById(rootView, 2131365187);
                            if (divider != null) {
                                // The root cast comes last, after all five children were found.
                                return new TextRowBinding((FrameLayout) rootView, container, firstText, secondText,
                                        thirdText, divider);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id here is the first ID whose lookup returned null.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
