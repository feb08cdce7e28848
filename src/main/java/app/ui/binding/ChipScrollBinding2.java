/*
 * Binds a horizontally scrolling layout whose root is itself the scroll container and holds one
 * chip group. bind looks up the chip group by resource ID and throws with its resource name if it
 * is absent. It then reuses the root view both as the binding root and as the scrollView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

public final class ChipScrollBinding2 implements ViewBinding {
    private final HorizontalScrollView rootView;

    /**
     * Found by ID under the root; bind throws before construction if it is absent, so this is
     * never null.
     */
    public final ChipGroup chipGroup;

    /**
     * Refers to the same object as rootView, not to a separate child.
     */
    public final HorizontalScrollView scrollView;

    private ChipScrollBinding2(
            @NonNull HorizontalScrollView rootView,
            @NonNull ChipGroup chipGroup,
            @NonNull HorizontalScrollView scrollView) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipScrollBinding2 bind(@NonNull View rootView) {
        // The chip group is the only child looked up; a null result means the layout has no view
        // with this ID.
        ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, 2131362328);
        if (chipGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362328)));
        }

        // No lookup is done here: the root itself is cast, so a root of any other type throws
        // ClassCastException.
        HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

        return new ChipScrollBinding2(
                (HorizontalScrollView) rootView,
                chipGroup,
                scrollView);
    }
}
