/*
 * Binds a CoordinatorLayout-rooted layout that holds a FragmentContainerView, and can also inflate
 * that layout first. The inflate overloads create the view tree, optionally add it to a parent,
 * then hand it to bind. bind looks up the container by id and throws a NullPointerException naming
 * it if it is absent. fragmentContainer and the root are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FragmentContainerView coordinator;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final CoordinatorLayout fragmentContainer;

    private FragmentContainerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FragmentContainerView coordinator,
            @NonNull CoordinatorLayout fragmentContainer) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = 2131362088;
            FragmentContainerView coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            // The root doubles as fragmentContainer, so both constructor arguments below receive
            // this one cast reference.
            CoordinatorLayout fragmentContainer = (CoordinatorLayout) rootView;

            return new FragmentContainerBinding(fragmentContainer, coordinator, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the inflater has no parent to build the
        // root's layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params and
        // the view is added separately below. A true attachToParent needs a non-null parent for
        // that addView call.
        View root = inflater.inflate(2131558431, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
