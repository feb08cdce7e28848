/*
 * Binds the catalog screen layout, whose root is a CoordinatorLayout, to typed fields for its app
 * bar, header and status blocks, scroll and list views, refresh layout, state views and flippers.
 * inflate builds the view tree from catalog_screen, optionally adds it to a parent, and hands the
 * root to bind. bind can also be called directly on a root that was inflated elsewhere. It finds
 * each required child by ID in a fixed order, wraps included layouts in their own binding classes,
 * and throws on the first ID it cannot find, so a returned instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.R;

public final class CatalogScreenBinding3 implements ViewBinding {
   @NonNull
   private final CoordinatorLayout rootView;

   @NonNull
   public final AppBarLayout appBar;

   @NonNull
   public final LinearLayout headerLayout;

   /**
    * Binding for the included header_block layout, typed as PagerIndicatorBinding.
    */
   @NonNull
   public final PagerIndicatorBinding headerBlock;

   /**
    * Binding for the included status_block layout, typed as SearchToolbarBinding2.
    */
   @NonNull
   public final SearchToolbarBinding2 statusBlock;

   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final NestedScrollView scrollView;

   @NonNull
   public final RecyclerView recyclerViewTop;

   /**
    * Found under recycler_view_catalog; recyclerViewTop is a separate list found under
    * recycler_view_top.
    */
   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final SwipeRefreshLayout swipeRefresh;

   /**
    * stateTop and stateBottom share the ButtonTextViewBinding type but wrap different included
    * views, state_top and state_bottom.
    */
   @NonNull
   public final ButtonTextViewBinding stateTop;

   @NonNull
   public final ButtonTextViewBinding stateBottom;

   @NonNull
   public final ViewFlipper flipperTop;

   @NonNull
   public final ViewFlipper flipperBottom;

   private CatalogScreenBinding3(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
       @NonNull LinearLayout headerLayout, @NonNull PagerIndicatorBinding headerBlock,
       @NonNull SearchToolbarBinding2 statusBlock, @NonNull LinearLayout contentLayout,
       @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerViewTop,
       @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
       @NonNull ButtonTextViewBinding stateTop, @NonNull ButtonTextViewBinding stateBottom,
       @NonNull ViewFlipper flipperTop, @NonNull ViewFlipper flipperBottom) {
     this.rootView = rootView;
     this.appBar = appBar;
     this.headerLayout = headerLayout;
     this.headerBlock = headerBlock;
     this.statusBlock = statusBlock;
     this.contentLayout = contentLayout;
     this.scrollView = scrollView;
     this.recyclerViewTop = recyclerViewTop;
     this.recyclerView = recyclerView;
     this.swipeRefresh = swipeRefresh;
     this.stateTop = stateTop;
     this.stateBottom = stateBottom;
     this.flipperTop = flipperTop;
     this.flipperBottom = flipperBottom;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
     return rootView;
   }

   /**
    * Inflates with attachToRoot false so the parent can still supply layout params, and leaves any
    * attaching to the explicit addView below. When attachToParent is true, parent must be non-null
    * because addView is called on it directly.
    */
   @NonNull
   public static CatalogScreenBinding3 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.catalog_screen, parent, false);
     if (attachToParent) {
       // The view is added before bind runs; bind only reads the subtree, so attaching first does
       // not change which views are found.
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * Accepts any View, but the final cast requires a CoordinatorLayout root; lookups search only
    * the views beneath the root.
    */
   @NonNull
   public static CatalogScreenBinding3 bind(@NonNull View rootView) {
     int id;
     // Every failed lookup breaks out of this block with id still holding the ID that missed, and
     // control goes on to the error code below.
     missingId: {
       id = R.id.appBar;
       AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
       if (appBar == null) {
         break missingId;
       }

       id = R.id.header_layout;
       LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
       if (headerLayout == null) {
         break missingId;
       }

       id = R.id.header_block;
       View headerBlock = ViewBindings.findChildViewById(rootView, id);
       if (headerBlock == null) {
         break missingId;
       }
       // PagerIndicatorBinding.bind runs right away on the found container, so a view missing
       // inside it throws before status_block is looked up.
       PagerIndicatorBinding binding_headerBlock = PagerIndicatorBinding.bind(headerBlock);

       id = R.id.status_block;
       View statusBlock = ViewBindings.findChildViewById(rootView, id);
       if (statusBlock == null) {
         break missingId;
       }
       SearchToolbarBinding2 binding_statusBlock = SearchToolbarBinding2.bind(statusBlock);

       id = R.id.catalog_content_layout;
       LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
       if (contentLayout == null) {
         break missingId;
       }

       id = R.id.catalog_scroll_view;
       NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
       if (scrollView == null) {
         break missingId;
       }

       id = R.id.recycler_view_top;
       RecyclerView recyclerViewTop = ViewBindings.findChildViewById(rootView, id);
       if (recyclerViewTop == null) {
         break missingId;
       }

       id = R.id.recycler_view_catalog;
       RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = R.id.swipe_refresh;
       SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
       if (swipeRefresh == null) {
         break missingId;
       }

       id = R.id.state_top;
       View stateTop = ViewBindings.findChildViewById(rootView, id);
       if (stateTop == null) {
         break missingId;
       }
       ButtonTextViewBinding binding_stateTop = ButtonTextViewBinding.bind(stateTop);

       id = R.id.state_bottom;
       View stateBottom = ViewBindings.findChildViewById(rootView, id);
       if (stateBottom == null) {
         break missingId;
       }
       ButtonTextViewBinding binding_stateBottom = ButtonTextViewBinding.bind(stateBottom);

       id = R.id.flipper_top;
       ViewFlipper flipperTop = ViewBindings.findChildViewById(rootView, id);
       if (flipperTop == null) {
         break missingId;
       }

       id = R.id.flipper_bottom;
       ViewFlipper flipperBottom = ViewBindings.findChildViewById(rootView, id);
       if (flipperBottom == null) {
         break missingId;
       }

       // Reached only when all fourteen children have been found; the cast then throws
       // ClassCastException if the root is not a CoordinatorLayout.
       return new CatalogScreenBinding3((CoordinatorLayout) rootView, appBar, headerLayout,
           binding_headerBlock, binding_statusBlock, contentLayout, scrollView, recyclerViewTop,
           recyclerView, swipeRefresh, binding_stateTop, binding_stateBottom, flipperTop,
           flipperBottom);
     }
     // Example: a layout without recycler_view_top leaves id at R.id.recycler_view_top when its
     // check breaks, so the message names that ID even if the flippers are missing too.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
