/*
 * Binds a ConstraintLayout root holding two SkeletonLayout widgets and a label text, exposing the
 * root a second time as container. Only bind is offered. It casts the root, then resolves both
 * skeletons and the label, throwing on the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class SkeletonBinding3 implements ViewBinding {
    private final ConstraintLayout root;

    public final ConstraintLayout container;

    public final SkeletonLayout firstSkeleton;

    public final SkeletonLayout secondSkeleton;

    public final TextView labelText;

    private SkeletonBinding3(ConstraintLayout root, ConstraintLayout container,
            SkeletonLayout firstSkeleton, SkeletonLayout secondSkeleton, TextView labelText) {
        this.root = root;
        this.container = container;
        this.firstSkeleton = firstSkeleton;
        this.secondSkeleton = secondSkeleton;
        this.labelText = labelText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SkeletonBinding3 bind(View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of the wrong type throws
            // ClassCastException even when all children exist. container is that same root object.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.firstSkeleton;
            SkeletonLayout firstSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (firstSkeleton == null) {
                break missingId;
            }
            id = R.id.secondSkeleton;
            SkeletonLayout secondSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (secondSkeleton == null) {
                break missingId;
            }
            // The label is found by the skeletonLabelText id; if it is missing, id keeps that
            // value for the message below.
            id = R.id.skeletonLabelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            return new SkeletonBinding3((ConstraintLayout) rootView, container, firstSkeleton, secondSkeleton, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
