/*
 * Binds a layout whose root is a custom TouchableFrameLayout, holding two ImageButtons, a
 * FrameLayout, two LinearLayouts, a TextView and one included section wrapped in
 * IncludedLayoutBinding. inflate creates the view from its layout resource, adds it to a parent
 * when asked, then calls bind. bind resolves the children by ID in order, binds the included
 * section as soon as its child is found, and returns a binding only when every lookup succeeded;
 * otherwise it throws NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout;

public final class TouchableLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final IncludedLayoutBinding includedBinding;

    @NonNull
    public final LinearLayout layoutOne;

    @NonNull
    private final TouchableFrameLayout root;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView titleView;

    /**
     * The two LinearLayout arguments are separated by the nested binding and the TextView: the
     * first becomes layoutOne and the last becomes footerLayout, matching bind's lookup order.
     */
    private TouchableLayoutBinding(@NonNull TouchableFrameLayout touchableFrameLayout, @NonNull ImageButton imageButton, @NonNull ImageButton imageButton2, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull IncludedLayoutBinding includedLayoutBinding, @NonNull TextView textView, @NonNull LinearLayout linearLayout2) {
        this.root = touchableFrameLayout;
        this.backButton = imageButton;
        this.closeButton = imageButton2;
        this.frame = frameLayout;
        this.layoutOne = linearLayout;
        this.includedBinding = includedLayoutBinding;
        this.titleView = textView;
        this.footerLayout = linearLayout2;
    }

    @NonNull
    public static TouchableLayoutBinding bind(@NonNull View view) {
        // i holds the ID being looked up at each step so the throw names the failing view; e.g.
        // with every view up to the TextView present but the final LinearLayout missing, i is
        // 2131365120.
        int i = 2131362898;
        ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362898);
        if (imageButton != null) {
            i = 2131362912;
            ImageButton imageButton2 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362912);
            if (imageButton2 != null) {
                i = 2131363298;
                FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363298);
                if (frameLayout != null) {
                    i = 2131363369;
                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363369);
                    if (linearLayout != null) {
                        i = 2131363755;
                        // Fetched as a plain View since it is used only as the root passed to
                        // IncludedLayoutBinding.bind.
                        View viewFindChildViewById = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363755);
                        if (viewFindChildViewById != null) {
                            IncludedLayoutBinding includedLayoutBindingBind = IncludedLayoutBinding.bind(viewFindChildViewById);
                            i = 2131365005;
                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131365005);
                            if (textView != null) {
                                i = 2131365120;
                                LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131365120);
                                if (linearLayout2 != null) {
                                    // The root is cast to TouchableFrameLayout only after all
                                    // seven lookups succeed; another root type fails with
                                    // ClassCastException here.
                                    return new TouchableLayoutBinding((TouchableFrameLayout) view, imageButton, imageButton2, frameLayout, linearLayout, includedLayoutBindingBind, textView, linearLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TouchableLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with the parent but unattached, so layout params come from viewGroup. When attachToParent is
        // true the view is added, and viewGroup must not be null.
        View viewInflate = layoutInflater.inflate(2131558522, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // When attachToParent is true, the add happens before bind, so a failed lookup throws with
        // the view already in viewGroup.
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public TouchableFrameLayout getRoot() {
        return this.root;
    }
}
