/*
 * Gives typed, final references to the views of the detail_screen layout. inflate builds the
 * layout and hands the root to bind. bind looks up each required child by id, in a fixed order,
 * and binds the two nested includes through their own bind methods. It then builds the immutable
 * holder, whose fields never change afterwards. If any child is absent, bind stops at the first
 * gap and throws with that view's resource name, so no partly filled instance can exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.R;

public final class DetailScreenBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final ImageView home;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final LinearLayout linearLayout6;
    public final LinearLayout linearLayout7;
    public final NestedScrollView nestedScrollView;
    public final TextView textView57;
    public final TextView textView58;
    public final TextView textView59;
    /**
     * Kept private and exposed only through getRoot(), which narrows the ViewBinding return type
     * to CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;
    public final Toolbar toolbar;
    public final TextInputFormBinding2 vInformation;
    public final SettingsFormBinding vInformationCheck;

    private DetailScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar, ImageView home, ImageView imageView, ImageView imageView2, LinearLayout linearLayout6, LinearLayout linearLayout7, NestedScrollView nestedScrollView, TextView textView57, TextView textView58, TextView textView59, Toolbar toolbar, TextInputFormBinding2 vInformation, SettingsFormBinding vInformationCheck) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.home = home;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.nestedScrollView = nestedScrollView;
        this.textView57 = textView57;
        this.textView58 = textView58;
        this.textView59 = textView59;
        this.toolbar = toolbar;
        this.vInformation = vInformation;
        this.vInformationCheck = vInformationCheck;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passing parent to inflate with attachToRoot false lets LayoutInflater build layout params
     * from parent without adding the view. That makes the explicit addView below the only attach
     * step. When attachToParent is true, parent must be non-null or addView fails.
     */
    public static DetailScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id always holds the id of the lookup in progress. When a lookup returns null, control falls
     * out of the nested ifs with id still naming that view. For example, if appBar and home are
     * found but imageView is not, id is R.id.imageView, and the message names that resource.
     */
    public static DetailScreenBinding bind(View rootView) {
        int id = R.id.appBar;
        // ViewBindings.findChildViewById searches below rootView, not rootView itself. Each cast
        // throws ClassCastException if the found view has another type.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBar);
        if (appBarLayout != null) {
            id = R.id.home;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.home);
            if (imageView != null) {
                id = R.id.imageView;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
                if (imageView2 != null) {
                    id = R.id.imageView2;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView2);
                    if (imageView3 != null) {
                        id = R.id.linearLayout6;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout6);
                        if (linearLayout != null) {
                            id = R.id.linearLayout7;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout7);
                            if (linearLayout2 != null) {
                                id = R.id.nestedScrollView;
                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
                                if (nestedScrollView != null) {
                                    id = R.id.textView57;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView57);
                                    if (textView != null) {
                                        id = R.id.textView58;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView58);
                                        if (textView2 != null) {
                                            id = R.id.textView59;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView59);
                                            if (textView3 != null) {
                                                id = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                if (toolbar != null) {
                                                    id = R.id.vInformation;
                                                    View vInformationView = ViewBindings.findChildViewById(rootView, R.id.vInformation);
                                                    if (vInformationView != null) {
                                                        // The nested binding is built as soon as its
                                                        // container is found, before vInformationCheck is
                                                        // looked up. A failure inside
                                                        // TextInputFormBinding2.bind therefore propagates
                                                        // first, and the missing-id message below is never
                                                        // reached.
                                                        TextInputFormBinding2 vInformation = TextInputFormBinding2.bind(vInformationView);
                                                        id = R.id.vInformationCheck;
                                                        View vInformationCheckView = ViewBindings.findChildViewById(rootView, R.id.vInformationCheck);
                                                        if (vInformationCheckView != null) {
                                                            SettingsFormBinding vInformationCheck = SettingsFormBinding.bind(vInformationCheckView);
                                                            // Only reached when all twelve lookups succeed. The
                                                            // root cast requires detail_screen's top view to be
                                                            // a CoordinatorLayout. Argument order must match the
                                                            // constructor, which differs from the lookup order
                                                            // only in putting rootView first.
                                                            return new DetailScreenBinding((CoordinatorLayout) rootView, appBarLayout, imageView, imageView2, imageView3, linearLayout, linearLayout2, nestedScrollView, textView, textView2, textView3, toolbar, vInformation, vInformationCheck);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form. It throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
