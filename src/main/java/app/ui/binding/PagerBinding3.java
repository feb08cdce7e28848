/*
 * Wraps a layout whose root is itself a ViewPager2. There are no children to find, so bind only
 * checks for null and casts the root, storing the same object as both root and pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding3 implements ViewBinding {
    @NonNull
    private final ViewPager2 rootView;

    @NonNull
    public final ViewPager2 pager;

    private PagerBinding3(@NonNull ViewPager2 rootView, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ViewPager2 getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerBinding3 inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only for layout params. addView below attaches the view only on
        // request, and needs a non-null parent then.
        View root = inflater.inflate(2131558703, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerBinding3 bind(@NonNull View rootView) {
        // No child lookup touches the root, so without this check a null root would pass the cast
        // and yield a binding holding null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ViewPager2 view = (ViewPager2) rootView;
        return new PagerBinding3(view, view);
    }
}
