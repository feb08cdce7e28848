/*
 * Binds a LinearLayout holding four text views. bind finds them by ID in order, firstText to
 * fourthText, and returns a binding with the root cast to LinearLayout, or throws naming the first
 * ID it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuadTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The four text fields share one type, so only the argument order in bind decides which view
     * lands in which field.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * Stores the views as bind passes them, with no checks.
     */
    private QuadTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before each lookup, so when, say, thirdText is missing, id is 2131364756 at
     * the break and fourthText is never looked up.
     */
    @NonNull
    public static QuadTextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = 2131364753;
            TextView firstText = ViewBindings.findChildViewById(rootView, 2131364753);
            if (firstText != null) {
                id = 2131364755;
                TextView secondText = ViewBindings.findChildViewById(rootView, 2131364755);
                if (secondText != null) {
                    id = 2131364756;
                    TextView thirdText = ViewBindings.findChildViewById(rootView, 2131364756);
                    if (thirdText != null) {
                        id = 2131364757;
                        TextView fourthText = ViewBindings.findChildViewById(rootView, 2131364757);
                        if (fourthText != null) {
                            // Reached only when all four are present; the cast then requires the
                            // root to be a LinearLayout or subclass.
                            return new QuadTextBinding((LinearLayout) rootView, firstText, secondText, thirdText, fourthText);
                        }
                    }
                }
            }
            break missingId;
        }
        // Runs only after the break and names the ID left in id.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
