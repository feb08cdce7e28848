/*
 * Binds a ConstraintLayout root holding five SkeletonLayout placeholders from the skeletonlayout
 * library, one each for body, footer, image, subtitle and title. There is no inflate method, so
 * the caller supplies an existing view tree. bind checks the five placeholders in alphabetical
 * order and builds the holder only when all are present.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import ru.cynetro.vseinstrumenti.R;

public final class SkeletonScreenBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Each placeholder is a distinct SkeletonLayout found by its own id. Code driving them, such
     * as showing or hiding skeletons, holds these references rather than searching again.
     */
    public final SkeletonLayout skeletonBody;
    public final SkeletonLayout skeletonFooter;
    public final SkeletonLayout skeletonImage;
    public final SkeletonLayout skeletonSubtitle;
    public final SkeletonLayout skeletonTitle;

    private SkeletonScreenBinding3(ConstraintLayout rootView, SkeletonLayout skeletonBody, SkeletonLayout skeletonFooter, SkeletonLayout skeletonImage, SkeletonLayout skeletonSubtitle, SkeletonLayout skeletonTitle) {
        this.rootView = rootView;
        this.skeletonBody = skeletonBody;
        this.skeletonFooter = skeletonFooter;
        this.skeletonImage = skeletonImage;
        this.skeletonSubtitle = skeletonSubtitle;
        this.skeletonTitle = skeletonTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The lookups run skeletonBody, skeletonFooter, skeletonImage, skeletonSubtitle,
     * skeletonTitle, with id updated before each. For example, if only skeletonTitle is missing,
     * the first four succeed, id ends as R.id.skeletonTitle, and the message names it.
     */
    public static SkeletonScreenBinding3 bind(View rootView) {
        int id = R.id.skeletonBody;
        SkeletonLayout skeletonLayout = (SkeletonLayout) ViewBindings.findChildViewById(rootView, R.id.skeletonBody);
        if (skeletonLayout != null) {
            id = R.id.skeletonFooter;
            SkeletonLayout skeletonLayout2 = (SkeletonLayout) ViewBindings.findChildViewById(rootView, R.id.skeletonFooter);
            if (skeletonLayout2 != null) {
                id = R.id.skeletonImage;
                SkeletonLayout skeletonLayout3 = (SkeletonLayout) ViewBindings.findChildViewById(rootView, R.id.skeletonImage);
                if (skeletonLayout3 != null) {
                    id = R.id.skeletonSubtitle;
                    SkeletonLayout skeletonLayout4 = (SkeletonLayout) ViewBindings.findChildViewById(rootView, R.id.skeletonSubtitle);
                    if (skeletonLayout4 != null) {
                        id = R.id.skeletonTitle;
                        SkeletonLayout skeletonLayout5 = (SkeletonLayout) ViewBindings.findChildViewById(rootView, R.id.skeletonTitle);
                        if (skeletonLayout5 != null) {
                            // Only now is the root cast to ConstraintLayout, so a wrong root type
                            // surfaces only after every child has been found.
                            return new SkeletonScreenBinding3((ConstraintLayout) rootView, skeletonLayout, skeletonLayout2, skeletonLayout3, skeletonLayout4, skeletonLayout5);
                        }
                    }
                }
            }
        }
        // The message uses the resource name of the first missing placeholder, not a list of all
        // missing ones.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
