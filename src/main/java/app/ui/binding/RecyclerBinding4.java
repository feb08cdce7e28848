/*
 * Binds a FrameLayout that contains one RecyclerView: bind looks the list up by ID, throws with
 * its resource name if it is absent, and otherwise wraps it with the root cast to FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding4 implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView recyclerView;

    private RecyclerBinding4(
            @NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding4 bind(@NonNull View rootView) {
        // With a single required child no labeled block is needed; the null check sits directly
        // after the lookup.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131363812);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(2131363812);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast runs after the lookup, so a root of another type throws ClassCastException only
        // once the list is found.
        return new RecyclerBinding4(
                (FrameLayout) rootView,
                recyclerView);
    }
}
