/*
 * Gives typed access to eight children of a ConstraintLayout root: two LinearLayouts, three
 * ImageViews, two TextViews and a plain View. bind finds them by id in ascending id order and
 * leaves at the first null through a labeled break. It then throws a NullPointerException built
 * from that id's resource name. Only when all eight exist does it cast the root and call the
 * private constructor, so every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both buyOneClick fields are LinearLayouts, though one is named as a label and the other as
     * price text.
     */
    @NonNull
    public final LinearLayout buyOneClickLabel;

    @NonNull
    public final LinearLayout buyOneClickPriceText;

    /**
     * ibMore, ibSearch and ibSpeech are held as ImageViews.
     */
    @NonNull
    public final ImageView ibMore;

    @NonNull
    public final ImageView ibSearch;

    @NonNull
    public final ImageView ibSpeech;

    @NonNull
    public final TextView tvReturnsText;

    @NonNull
    public final TextView tvText;

    /**
     * Typed only as View, so callers get no widget-specific methods from it.
     */
    @NonNull
    public final View viewNew;

    private StatusPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout buyOneClickLabel, @NonNull LinearLayout buyOneClickPriceText,
            @NonNull ImageView ibMore, @NonNull ImageView ibSearch, @NonNull ImageView ibSpeech,
            @NonNull TextView tvReturnsText, @NonNull TextView tvText, @NonNull View viewNew) {
        this.rootView = rootView;
        this.buyOneClickLabel = buyOneClickLabel;
        this.buyOneClickPriceText = buyOneClickPriceText;
        this.ibMore = ibMore;
        this.ibSearch = ibSearch;
        this.ibSpeech = ibSpeech;
        this.tvReturnsText = tvReturnsText;
        this.tvText = tvText;
        this.viewNew = viewNew;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusPanelBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // If the first five lookups succeed and 2131364649 returns null, id is 2131364649 when the
        // block exits. tvText and viewNew are then never looked up, and the message names that
        // resource.
        missingId: {
            id = 2131362186;
            LinearLayout buyOneClickLabel = ViewBindings.findChildViewById(rootView, id);
            if (buyOneClickLabel == null) {
                break missingId;
            }

            id = 2131362268;
            LinearLayout buyOneClickPriceText = ViewBindings.findChildViewById(rootView, id);
            if (buyOneClickPriceText == null) {
                break missingId;
            }

            id = 2131362990;
            ImageView ibMore = ViewBindings.findChildViewById(rootView, id);
            if (ibMore == null) {
                break missingId;
            }

            id = 2131363013;
            ImageView ibSearch = ViewBindings.findChildViewById(rootView, id);
            if (ibSearch == null) {
                break missingId;
            }

            id = 2131363084;
            ImageView ibSpeech = ViewBindings.findChildViewById(rootView, id);
            if (ibSpeech == null) {
                break missingId;
            }

            id = 2131364649;
            TextView tvReturnsText = ViewBindings.findChildViewById(rootView, id);
            if (tvReturnsText == null) {
                break missingId;
            }

            id = 2131364955;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = 2131365146;
            View viewNew = ViewBindings.findChildViewById(rootView, id);
            if (viewNew == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs last, so a root of another type throws
            // ClassCastException here after all children were found.
            return new StatusPanelBinding((ConstraintLayout) rootView, buyOneClickLabel,
                    buyOneClickPriceText, ibMore, ibSearch, ibSpeech, tvReturnsText, tvText,
                    viewNew);
        }
        // getResourceName resolves the id against the root's resources, so the message names the
        // entry rather than the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
