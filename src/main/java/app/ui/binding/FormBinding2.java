/*
 * Binds a form screen rooted in a CoordinatorLayout: a Toolbar, a title text, a NestedScrollView,
 * four TextInputLayoutView fields and a Button. inflate builds the view tree from a layout
 * resource and passes it to bind. bind resolves the eight children in a fixed order, button first
 * and toolbar last, and returns the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first absent id, so a layout that drops or renames any of these
 * views fails at bind time, not at first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

public final class FormBinding2 implements ViewBinding {
    /**
     * Not looked up: bind casts the view passed to it and stores it here.
     */
    private final CoordinatorLayout rootLayout;

    public final Button button;

    public final NestedScrollView scrollView;

    public final TextInputLayoutView firstInputLayout;

    public final TextInputLayoutView secondInputLayout;

    public final TextInputLayoutView thirdInputLayout;

    public final TextInputLayoutView fourthInputLayout;

    public final AppCompatTextView titleText;

    public final Toolbar toolbar;

    private FormBinding2(@NonNull CoordinatorLayout rootLayout, @NonNull Button button,
                         @NonNull NestedScrollView scrollView,
                         @NonNull TextInputLayoutView firstInputLayout,
                         @NonNull TextInputLayoutView secondInputLayout,
                         @NonNull TextInputLayoutView thirdInputLayout,
                         @NonNull TextInputLayoutView fourthInputLayout,
                         @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.scrollView = scrollView;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.thirdInputLayout = thirdInputLayout;
        this.fourthInputLayout = fourthInputLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FormBinding2 bind(@NonNull View view) {
        int id;
        // The labeled block sends every failed lookup to one error path. Because id is set before
        // each search, it names the failure: if everything up to the third input layout is missing
        // that layout, id is left at 2131364467.
        missingId: {
            id = 2131362259;
            Button button = ViewBindings.findChildViewById(view, 2131362259);
            if (button != null) {
                id = 2131363629;
                NestedScrollView scrollView = ViewBindings.findChildViewById(view, 2131363629);
                if (scrollView != null) {
                    id = 2131364451;
                    // findChildViewById is generic, so its result is cast on assignment. A view of
                    // an unrelated type under the id throws ClassCastException instead of being
                    // reported as missing.
                    TextInputLayoutView firstInputLayout = ViewBindings.findChildViewById(view, 2131364451);
                    if (firstInputLayout != null) {
                        id = 2131364457;
                        TextInputLayoutView secondInputLayout = ViewBindings.findChildViewById(view, 2131364457);
                        if (secondInputLayout != null) {
                            id = 2131364467;
                            TextInputLayoutView thirdInputLayout = ViewBindings.findChildViewById(view, 2131364467);
                            if (thirdInputLayout != null) {
                                id = 2131364470;
                                TextInputLayoutView fourthInputLayout = ViewBindings.findChildViewById(view, 2131364470);
                                if (fourthInputLayout != null) {
                                    id = 2131364879;
                                    AppCompatTextView titleText = ViewBindings.findChildViewById(view, 2131364879);
                                    if (titleText != null) {
                                        id = 2131365061;
                                        Toolbar toolbar = ViewBindings.findChildViewById(view, 2131365061);
                                        if (toolbar != null) {
                                            // The root is cast only after all eight lookups
                                            // succeed. A root of another type therefore shows up
                                            // as ClassCastException, not as the missing-view
                                            // error.
                                            return new FormBinding2((CoordinatorLayout) view, button, scrollView,
                                                    firstInputLayout, secondInputLayout, thirdInputLayout,
                                                    fourthInputLayout, titleText, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the int id into its resource name so the message identifies the
        // view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Passing false makes inflate return the layout root itself, not the parent, so bind
        // searches the right tree. Attaching is done by hand below and needs a non-null parent
        // when attachToParent is true.
        View view = inflater.inflate(2131558653, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
