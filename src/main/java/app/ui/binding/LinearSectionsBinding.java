/*
 * Inflates or wraps a layout whose LinearLayout root holds four LinearLayout sections and exposes
 * each section as a field. inflate builds the tree from its layout resource and passes the root to
 * bind. bind finds the sections from first to fourth and either returns the binding or throws an
 * exception naming the first section that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

/** Contains four linear sections. */
public final class LinearSectionsBinding implements ViewBinding {
    @NonNull private final LinearLayout root;

    @NonNull public final LinearLayout firstSection;

    @NonNull public final LinearLayout secondSection;

    @NonNull public final LinearLayout thirdSection;

    @NonNull public final LinearLayout fourthSection;

    private LinearSectionsBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout firstSection,
            @NonNull LinearLayout secondSection,
            @NonNull LinearLayout thirdSection,
            @NonNull LinearLayout fourthSection) {
        this.root = root;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearSectionsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand, so parent only supplies layout parameters
        // unless attachToParent is true; in that case parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.include_linear_sections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Even a freshly inflated tree goes through bind, so a layout that lacks any section fails
        // here with the same missing-view exception.
        return bind(root);
    }

    @NonNull
    public static LinearSectionsBinding bind(@NonNull View view) {
        // Holds the section ID being searched; if secondSection and thirdSection are both absent,
        // the chain stops at the second and the message names secondSection.
        int id;
        missingId:
        {
            id = R.id.firstSection;
            LinearLayout firstSection = ViewBindings.findChildViewById(view, id);
            if (firstSection != null) {
                id = R.id.secondSection;
                LinearLayout secondSection = ViewBindings.findChildViewById(view, id);
                if (secondSection != null) {
                    id = R.id.thirdSection;
                    LinearLayout thirdSection = ViewBindings.findChildViewById(view, id);
                    if (thirdSection != null) {
                        id = R.id.fourthSection;
                        LinearLayout fourthSection = ViewBindings.findChildViewById(view, id);
                        if (fourthSection != null) {
                            // Reached only with all four sections found; the cast throws
                            // ClassCastException if the root is not a LinearLayout.
                            return new LinearSectionsBinding(
                                    (LinearLayout) view,
                                    firstSection,
                                    secondSection,
                                    thirdSection,
                                    fourthSection);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId2 = view.getResources().getResourceName(id);
        // The message carries the full resource name returned by getResourceName for whichever
        // section ID id held last.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
