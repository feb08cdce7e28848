/*
 * Binds a layout whose root is a FrameLayout containing a RecyclerView, exposing the root both
 * through getRoot() and as frameContainer. bind makes a single lookup, for the recycler view, and
 * throws if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class RecyclerContainerBinding implements ViewBinding {
    private final FrameLayout root;

    /**
     * Same object as root.
     */
    public final FrameLayout frameContainer;

    public final RecyclerView recyclerView;

    private RecyclerContainerBinding(FrameLayout root, FrameLayout frameContainer,
            RecyclerView recyclerView) {
        this.root = root;
        this.frameContainer = frameContainer;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static RecyclerContainerBinding bind(View rootView) {
        int id;
        missingId: {
            // The root cast runs before the lookup, so a root of the wrong type throws
            // ClassCastException even when the recycler view exists.
            FrameLayout frameContainer = (FrameLayout) rootView;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new RecyclerContainerBinding((FrameLayout) rootView, frameContainer, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
