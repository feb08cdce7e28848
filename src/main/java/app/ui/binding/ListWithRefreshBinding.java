/*
 * Binds a list screen rooted in a TouchableCoordinatorLayout: an app bar, top and bottom
 * containers, a RecyclerView with a SwipeRefreshLayout, and three sections wrapped by their own
 * binding classes. inflate creates the tree and passes it to bind. bind looks the children up in a
 * fixed order and throws at the first one that is absent, naming its ID. The root is exposed
 * through both getRoot and the coordinator field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.ui.utils.TouchableCoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListWithRefreshBinding implements ViewBinding {
   @NonNull
   private final TouchableCoordinatorLayout rootView;

   @NonNull
   public final AppBarLayout appBar;

   @NonNull
   public final FrameLayout bottomContainer;

   @NonNull
   public final FrameLayout topContainer;

   @NonNull
   public final SearchToolbarBinding3 headerBinding;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final SwipeRefreshLayout swipeRefresh;

   /**
    * Same instance as rootView. bind casts the root instead of searching for it.
    */
   @NonNull
   public final TouchableCoordinatorLayout coordinator;

   @NonNull
   public final LottieTextBinding stubBinding;

   @NonNull
   public final EmptyStateBinding loaderBinding;

   @NonNull
   public final ListHeaderBinding errorBinding;

   private ListWithRefreshBinding(@NonNull TouchableCoordinatorLayout rootView, @NonNull AppBarLayout appBar,
       @NonNull FrameLayout bottomContainer, @NonNull FrameLayout topContainer,
       @NonNull SearchToolbarBinding3 headerBinding, @NonNull RecyclerView recyclerView,
       @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TouchableCoordinatorLayout coordinator,
       @NonNull LottieTextBinding stubBinding, @NonNull EmptyStateBinding loaderBinding,
       @NonNull ListHeaderBinding errorBinding) {
     this.rootView = rootView;
     this.appBar = appBar;
     this.bottomContainer = bottomContainer;
     this.topContainer = topContainer;
     this.headerBinding = headerBinding;
     this.recyclerView = recyclerView;
     this.swipeRefresh = swipeRefresh;
     this.coordinator = coordinator;
     this.stubBinding = stubBinding;
     this.loaderBinding = loaderBinding;
     this.errorBinding = errorBinding;
   }

   @Override
   @NonNull
   public TouchableCoordinatorLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ListWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passes parent so inflation can use its layout params, but attaches only when asked. Calling
     // with attachToParent true and a null parent fails at addView.
     View root = inflater.inflate(2131558580, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return ListWithRefreshBinding.bind(root);
   }

   @NonNull
   public static ListWithRefreshBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = 2131362073;
       // The cast assumes the view found is an AppBarLayout. A different type throws
       // ClassCastException, not the NullPointerException below.
       AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
       if (appBar == null) {
         break missingId;
       }

       id = 2131362418;
       FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (bottomContainer == null) {
         break missingId;
       }

       id = 2131362444;
       FrameLayout topContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (topContainer == null) {
         break missingId;
       }

       id = 2131363337;
       // The root of the included header. SearchToolbarBinding3.bind then resolves its children
       // and throws for any it cannot find.
       View headerBinding = ViewBindings.findChildViewById(rootView, id);
       if (headerBinding == null) {
         break missingId;
       }
       SearchToolbarBinding3 binding_headerBinding = SearchToolbarBinding3.bind(headerBinding);

       id = 2131363808;
       RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = 2131364378;
       SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
       if (swipeRefresh == null) {
         break missingId;
       }

       // Not a lookup, so id keeps its last checked value. A root of the wrong type throws
       // ClassCastException here, before the remaining sections are checked.
       TouchableCoordinatorLayout coordinator = (TouchableCoordinatorLayout) rootView;

       id = 2131365135;
       // Sections are bound as soon as they are found, so a failure further down discards any
       // nested bindings already made.
       View stubBinding = ViewBindings.findChildViewById(rootView, id);
       if (stubBinding == null) {
         break missingId;
       }
       LottieTextBinding binding_stubBinding = LottieTextBinding.bind(stubBinding);

       id = 2131365140;
       View loaderBinding = ViewBindings.findChildViewById(rootView, id);
       if (loaderBinding == null) {
         break missingId;
       }
       EmptyStateBinding binding_loaderBinding = EmptyStateBinding.bind(loaderBinding);

       id = 2131365183;
       View errorBinding = ViewBindings.findChildViewById(rootView, id);
       if (errorBinding == null) {
         break missingId;
       }
       ListHeaderBinding binding_errorBinding = ListHeaderBinding.bind(errorBinding);

       // coordinator is passed twice, so both rootView and the coordinator field hold the root.
       return new ListWithRefreshBinding(coordinator, appBar, bottomContainer, topContainer,
           binding_headerBinding, recyclerView, swipeRefresh, coordinator, binding_stubBinding,
           binding_loaderBinding, binding_errorBinding);
     }
     // Maps the last attempted ID to its resource name, so the message names the view that stopped
     // binding.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
