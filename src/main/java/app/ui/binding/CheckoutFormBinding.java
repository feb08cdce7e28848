/*
 * Binds the checkout form, a CoordinatorLayout root with ten required descendants: app bar,
 * toolbar, title text, scroll view, content column, radio group, three TextInputLayoutView fields
 * and a submit button. inflate creates the tree from R.layout.fragment_checkout_form and defers to
 * bind. bind resolves every child by id in a fixed order and builds the binding only when all are
 * present, otherwise it throws naming the first absent id. Each view is exposed through a public
 * final field, and getRoot returns the coordinator itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

public final class CheckoutFormBinding implements ViewBinding {
    /**
     * The root passed to bind, kept private and reachable only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RadioGroup optionsGroup;

    /**
     * nameInput, phoneInput and emailInput share one view type and differ only in the id they are
     * found by.
     */
    @NonNull
    public final TextInputLayoutView nameInput;

    @NonNull
    public final TextInputLayoutView phoneInput;

    @NonNull
    public final TextInputLayoutView emailInput;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final Toolbar toolbar;

    private CheckoutFormBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull Button submitButton, @NonNull LinearLayout contentLayout,
            @NonNull NestedScrollView scrollView, @NonNull RadioGroup optionsGroup,
            @NonNull TextInputLayoutView nameInput, @NonNull TextInputLayoutView phoneInput,
            @NonNull TextInputLayoutView emailInput, @NonNull AppCompatTextView titleText,
            @NonNull Toolbar toolbar) {
        this.root = rootView;
        this.appBar = appBar;
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.optionsGroup = optionsGroup;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static CheckoutFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed so the inflater can derive layout params for the root, but attaching is
        // left to the explicit addView below; with attachToParent true, parent must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_checkout_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckoutFormBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id to the error below.
        int id;
        // Each step stores the id before looking it up, so when a lookup returns null and the
        // block is left, id still holds that view's id. Ten lookups run from appBar to toolbar; if
        // appBar and submitButton resolve but contentLayout does not, binding stops there and the
        // message names contentLayout, even if later views are also absent.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.optionsGroup;
            RadioGroup optionsGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionsGroup == null) {
                break missingId;
            }

            id = R.id.nameInput;
            TextInputLayoutView nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.phoneInput;
            TextInputLayoutView phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.emailInput;
            TextInputLayoutView emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; the cast requires rootView to be a
            // CoordinatorLayout, else ClassCastException.
            return new CheckoutFormBinding((CoordinatorLayout) rootView, appBar, submitButton, contentLayout,
                    scrollView, optionsGroup, nameInput, phoneInput, emailInput, titleText, toolbar);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message, and the failure is raised as NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
