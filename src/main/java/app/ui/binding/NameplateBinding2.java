/*
 * Collects nine children of a ConstraintLayout-rooted nameplate layout: a custom NameplateView, a
 * LinearLayout, an ImageView, five TextViews and a plain View, so callers can fill them in
 * directly. bind performs nine id lookups in ascending id order. The first one that returns null
 * aborts the rest with a NullPointerException naming that resource. Only when all nine succeed is
 * the root cast and the private constructor called, so a binding never holds a null child.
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

import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

public final class NameplateBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMarker;

    @NonNull
    public final LinearLayout layout1D;

    /**
     * Typed as the custom NameplateView, so the generic result of findChildViewById is assigned
     * without a written cast. A child of another class under this id would fail with
     * ClassCastException at the assignment.
     */
    @NonNull
    public final NameplateView myModuleModule;

    @NonNull
    public final TextView partialstateTextview;

    @NonNull
    public final TextView tvProductAge;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvProductWeight;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed only as View, so callers get no widget-specific methods from this field.
     */
    @NonNull
    public final View view12;

    private NameplateBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMarker,
            @NonNull LinearLayout layout1D, @NonNull NameplateView myModuleModule,
            @NonNull TextView partialstateTextview, @NonNull TextView tvProductAge,
            @NonNull TextView tvProductName, @NonNull TextView tvProductWeight,
            @NonNull TextView tvTitle, @NonNull View view12) {
        this.rootView = rootView;
        this.ivMarker = ivMarker;
        this.layout1D = layout1D;
        this.myModuleModule = myModuleModule;
        this.partialstateTextview = partialstateTextview;
        this.tvProductAge = tvProductAge;
        this.tvProductName = tvProductName;
        this.tvProductWeight = tvProductWeight;
        this.tvTitle = tvTitle;
        this.view12 = view12;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NameplateBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // All nine lookups share the one break target. If the first four are present and
        // 2131364970 is absent, id is 2131364970 on exit and the last four lookups never run.
        missingId: {
            id = 2131363086;
            ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
            if (ivMarker == null) {
                break missingId;
            }

            id = 2131363331;
            LinearLayout layout1D = ViewBindings.findChildViewById(rootView, id);
            if (layout1D == null) {
                break missingId;
            }

            id = 2131363570;
            NameplateView myModuleModule = ViewBindings.findChildViewById(rootView, id);
            if (myModuleModule == null) {
                break missingId;
            }

            id = 2131364699;
            TextView partialstateTextview = ViewBindings.findChildViewById(rootView, id);
            if (partialstateTextview == null) {
                break missingId;
            }

            id = 2131364970;
            TextView tvProductAge = ViewBindings.findChildViewById(rootView, id);
            if (tvProductAge == null) {
                break missingId;
            }

            id = 2131364971;
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = 2131364972;
            TextView tvProductWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvProductWeight == null) {
                break missingId;
            }

            id = 2131365028;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = 2131365205;
            View view12 = ViewBindings.findChildViewById(rootView, id);
            if (view12 == null) {
                break missingId;
            }

            // The root cast happens last, after every child is confirmed, so a wrong root type
            // surfaces as ClassCastException rather than a missing-view message.
            return new NameplateBinding2((ConstraintLayout) rootView, ivMarker, layout1D,
                    myModuleModule, partialstateTextview, tvProductAge, tvProductName,
                    tvProductWeight, tvTitle, view12);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
