/*
 * Binds the main screen, a CoordinatorLayout holding an app bar, toolbar, button, swipe-refresh,
 * recycler view, nested scroll view, three frame containers and four included sub-layouts. inflate
 * builds the layout and hands its root to bind. bind finds each required child by id in a fixed
 * order and wraps the four included views in their own binding classes. Only after that does it
 * construct the immutable holder. The first absent child stops the search and raises an exception
 * naming its id, so a partly filled binding is never returned.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class MainScreenBinding2 implements androidx.viewbinding.ViewBinding {
    /**
     * Typed as CoordinatorLayout because bind casts the supplied root to it; getRoot hands back
     * this same object.
     */
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    
    
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    
    
    @androidx.annotation.NonNull
    public final android.widget.Button button;
    
    
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout contentContainer;
    
    
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout emptyContainer;
    
    
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout errorContainer;
    
    
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    
    
    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    
    
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    
    
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    
    
    /**
     * Built by ItemHeaderBinding.bind over the view with id header_binding, and only after that
     * view is found.
     */
    @androidx.annotation.NonNull
    public final app.ui.binding.ItemHeaderBinding headerBinding;
    
    
    /**
     * Declared as ListHeaderBinding; bind creates it from the view with id footer_binding.
     */
    @androidx.annotation.NonNull
    public final app.ui.binding.ListHeaderBinding footerBinding;
    
    
    @androidx.annotation.NonNull
    public final app.ui.binding.ItemPriceBinding priceBinding;
    
    
    /**
     * Declared as EmptyStateBinding; bind creates it from the view with id actions_binding.
     */
    @androidx.annotation.NonNull
    public final app.ui.binding.EmptyStateBinding actionsBinding;
    
    /**
     * Private, so instances come only from bind, after every argument has been looked up and found
     * non-null.
     */
    private MainScreenBinding2(@androidx.annotation.NonNull
    androidx.coordinatorlayout.widget.CoordinatorLayout rootView, @androidx.annotation.NonNull
    com.google.android.material.appbar.AppBarLayout appBar, @androidx.annotation.NonNull
    android.widget.Button button, @androidx.annotation.NonNull
    android.widget.FrameLayout contentContainer, @androidx.annotation.NonNull
    android.widget.FrameLayout emptyContainer, @androidx.annotation.NonNull
    android.widget.FrameLayout errorContainer, @androidx.annotation.NonNull
    androidx.recyclerview.widget.RecyclerView recyclerView, @androidx.annotation.NonNull
    androidx.core.widget.NestedScrollView nestedScrollView, @androidx.annotation.NonNull
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, @androidx.annotation.NonNull
    androidx.appcompat.widget.Toolbar toolbar, @androidx.annotation.NonNull
    app.ui.binding.ItemHeaderBinding headerBinding, @androidx.annotation.NonNull
    app.ui.binding.ListHeaderBinding footerBinding, @androidx.annotation.NonNull
    app.ui.binding.ItemPriceBinding priceBinding, @androidx.annotation.NonNull
    app.ui.binding.EmptyStateBinding actionsBinding) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.button = button;
        this.contentContainer = contentContainer;
        this.emptyContainer = emptyContainer;
        this.errorContainer = errorContainer;
        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.priceBinding = priceBinding;
        this.actionsBinding = actionsBinding;
    }
    
    @androidx.annotation.NonNull
    @Override
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }
    
    
    @androidx.annotation.NonNull
    public static app.ui.binding.MainScreenBinding2 inflate(@androidx.annotation.NonNull
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable
    android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, which bind casts, while
        // a given parent still supplies layout params. Passing true would return the parent
        // instead.
        android.view.View root = inflater.inflate(R.layout.main_screen, parent, false);
        // A true flag needs a non-null parent because addView is called on it directly; a null
        // parent with true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    
    @androidx.annotation.NonNull
    public static app.ui.binding.MainScreenBinding2 bind(@androidx.annotation.NonNull
    android.view.View rootView) {
        
        // A missing required view breaks out to the exception below.
        int id;
        // id is reassigned just before each required lookup. When a lookup yields null and the
        // break jumps past the return, id still holds the id of the view that was not found.
        missingId: {
            id = R.id.app_bar;
            // findChildViewById searches beneath the children of rootView, not rootView itself,
            // and returns null when nothing there carries the id.
            com.google.android.material.appbar.AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            
            id = R.id.button;
            android.widget.Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            
            id = R.id.content_container;
            android.widget.FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            
            id = R.id.empty_container;
            android.widget.FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }
            
            id = R.id.error_container;
            android.widget.FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }
            
            id = R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            
            id = R.id.nested_scroll_view;
            androidx.core.widget.NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }
            
            id = R.id.swipe_refresh;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = ViewBindings
                    .findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            
            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            
            id = R.id.header_binding;
            // Included layouts are first found as plain views, and their nested bind runs only
            // once the view is known to exist. An absent include therefore ends in the
            // missing-view message, not inside the sub-binding.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            app.ui.binding.ItemHeaderBinding bindingHeaderBinding = app.ui.binding.ItemHeaderBinding
                    .bind(headerBinding);
            
            id = R.id.footer_binding;
            View footerBinding = ViewBindings.findChildViewById(rootView, id);
            if (footerBinding == null) {
                break missingId;
            }
            app.ui.binding.ListHeaderBinding bindingFooterBinding = app.ui.binding.ListHeaderBinding
                    .bind(footerBinding);
            
            id = R.id.price_binding;
            View priceBinding = ViewBindings.findChildViewById(rootView, id);
            if (priceBinding == null) {
                break missingId;
            }
            app.ui.binding.ItemPriceBinding bindingPriceBinding = app.ui.binding.ItemPriceBinding.bind(priceBinding);
            
            id = R.id.actions_binding;
            View actionsBinding = ViewBindings.findChildViewById(rootView, id);
            if (actionsBinding == null) {
                break missingId;
            }
            app.ui.binding.EmptyStateBinding bindingActionsBinding = app.ui.binding.EmptyStateBinding
                    .bind(actionsBinding);
            
            // Reached only after all thirteen lookups succeed. A root that is not a
            // CoordinatorLayout fails here with ClassCastException rather than the missing-view
            // message.
            return new app.ui.binding.MainScreenBinding2((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                    appBar, button, contentContainer, emptyContainer, errorContainer, recyclerView, nestedScrollView, swipeRefresh, toolbar,
                    bindingHeaderBinding, bindingFooterBinding, bindingPriceBinding, bindingActionsBinding);
        }
        // Only a break reaches this line. Example: if app_bar, button and content_container are
        // found but empty_container is not, id was last set to empty_container, so the message
        // names it and the remaining lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout mismatch surfaces as a NullPointerException whose message ends in the full
        // resource name returned by getResourceName. Code that catches it must expect this type,
        // not a dedicated one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
