/*
 * Wraps a horizontal scroll view that hosts a single ChipGroup and exposes the group as a field.
 * bind looks the group up once and either returns the binding or throws an exception naming the
 * missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import ru.cynetro.vseinstrumenti.R;

/** Contains horizontal scroll view with chip group layout. */
public final class ChipScrollBinding implements ViewBinding {
    @NonNull private final HorizontalScrollView root;

    @NonNull public final ChipGroup chipGroup;

    private ChipScrollBinding(@NonNull HorizontalScrollView root, @NonNull ChipGroup chipGroup) {
        this.root = root;
        this.chipGroup = chipGroup;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ChipScrollBinding bind(@NonNull View view) {
        int id;
        ChipGroup chipGroup;
        missingId:
        {
            id = R.id.chipGroup;
            chipGroup = ViewBindings.findChildViewById(view, id);
            if (chipGroup != null) {
                // Casting the root throws ClassCastException, not the missing-view exception, if
                // view is not a HorizontalScrollView.
                return new ChipScrollBinding((HorizontalScrollView) view, chipGroup);
            }
            break missingId;
        }
        // Reached only by breaking out of the labelled block, which happens only when the chip
        // group lookup returned null.
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
