/*
 * Binds the web-page screen: a CoordinatorLayout root with a FrameLayout, a toolbar and a WebView
 * as required descendants. Both inflate forms build R.layout.content_web_page and end in bind.
 * bind checks the three children in order and constructs the binding only when all exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    /**
     * Filled from the id containerFrame, so the lookup in bind uses that id.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    private WebPageBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout contentFrame,
            @NonNull Toolbar toolbar, @NonNull WebView webView) {
        this.root = rootView;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the addView branch below is never taken for
        // this form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_web_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id to the error below.
        int id;
        // containerFrame is checked first, then toolbar, then webView; with the first two present
        // and webView absent, id holds R.id.webView when the block is left and the message names
        // it.
        missingId: {
            id = R.id.containerFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast runs after the lookups, so only a tree with all three views and a
            // CoordinatorLayout root yields a binding.
            return new WebPageBinding((CoordinatorLayout) rootView, contentFrame, toolbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
