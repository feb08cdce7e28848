/*
 * View binding whose root is a single FragmentContainerView. getRoot returns that same container
 * view that the constructor received.
 */
package app.spay;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

public final class ContainerBinding implements androidx.viewbinding.ViewBinding {
    public final FragmentContainerView container;

    public ContainerBinding(FragmentContainerView container) {
        this.container = container;
    }

    @Override
    public View getRoot() {
        return container;
    }
}
