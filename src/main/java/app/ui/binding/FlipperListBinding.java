/*
 * Wraps a FrameLayout-rooted list screen: a button, top and bottom containers, an info bar, two
 * RecyclerViews, a SwipeRefreshLayout, a title, a ViewFlipper and four sections that are each
 * bound through their own binding class. inflate builds the view tree and hands the root to bind.
 * bind resolves every child in a fixed order and either returns a complete binding or throws,
 * naming the first ID it could not find. Callers read the public fields directly, and getRoot
 * gives them the tree to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlipperListBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final Button button;

   @NonNull
   public final FrameLayout bottomContainer;

   @NonNull
   public final LinearLayout infoBar;

   @NonNull
   public final FrameLayout topContainer;

   /**
    * Nested binding over the view found at its ID. Its own bind resolves the children of that
    * subtree, so an absent view inside it is reported by that class's bind rather than here.
    */
   @NonNull
   public final CollapsingChipsBinding headerBinding;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final RecyclerView secondRecycler;

   @NonNull
   public final SwipeRefreshLayout swipeRefresh;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final InputBarNoSearchBinding emptyBinding;

   @NonNull
   public final EmptyStateBinding loaderBinding;

   @NonNull
   public final ViewFlipper flipper;

   @NonNull
   public final ListHeaderBinding errorBinding;

   private FlipperListBinding(@NonNull FrameLayout rootView, @NonNull Button button,
       @NonNull FrameLayout bottomContainer, @NonNull LinearLayout infoBar,
       @NonNull FrameLayout topContainer, @NonNull CollapsingChipsBinding headerBinding,
       @NonNull RecyclerView recyclerView, @NonNull RecyclerView secondRecycler,
       @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView titleText,
       @NonNull InputBarNoSearchBinding emptyBinding, @NonNull EmptyStateBinding loaderBinding,
       @NonNull ViewFlipper flipper, @NonNull ListHeaderBinding errorBinding) {
     this.rootView = rootView;
     this.button = button;
     this.bottomContainer = bottomContainer;
     this.infoBar = infoBar;
     this.topContainer = topContainer;
     this.headerBinding = headerBinding;
     this.recyclerView = recyclerView;
     this.secondRecycler = secondRecycler;
     this.swipeRefresh = swipeRefresh;
     this.titleText = titleText;
     this.emptyBinding = emptyBinding;
     this.loaderBinding = loaderBinding;
     this.flipper = flipper;
     this.errorBinding = errorBinding;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   /**
    * Inflates without attaching, so the parent's layout params still apply, then attaches by hand
    * only on request. When attachToParent is true, parent must be non-null or addView throws
    * NullPointerException.
    */
   @NonNull
   public static FlipperListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(2131558636, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return FlipperListBinding.bind(root);
   }

   @NonNull
   public static FlipperListBinding bind(@NonNull View rootView) {
     // Each step stores the ID before its lookup. A null result breaks out of the block with id
     // still set, so the thrown message names that view; views later in the order are not looked
     // up once one fails.
     int id;
     missingId: {
       id = 2131362245;
       // Each cast assumes the view at that ID has the declared type. A mismatch throws
       // ClassCastException rather than the missing-view error.
       Button button = (Button) ViewBindings.findChildViewById(rootView, id);
       if (button == null) {
         break missingId;
       }

       id = 2131362391;
       FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (bottomContainer == null) {
         break missingId;
       }

       id = 2131363315;
       LinearLayout infoBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (infoBar == null) {
         break missingId;
       }

       id = 2131363316;
       FrameLayout topContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (topContainer == null) {
         break missingId;
       }

       id = 2131363339;
       // Fetched as a plain View because it is the root of a section. It is wrapped next by
       // CollapsingChipsBinding.bind, which may throw for its own children.
       View headerBinding = ViewBindings.findChildViewById(rootView, id);
       if (headerBinding == null) {
         break missingId;
       }
       CollapsingChipsBinding binding_headerBinding = CollapsingChipsBinding.bind(headerBinding);

       id = 2131363873;
       RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = 2131363875;
       RecyclerView secondRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (secondRecycler == null) {
         break missingId;
       }

       id = 2131364400;
       SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
       if (swipeRefresh == null) {
         break missingId;
       }

       id = 2131364918;
       TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = 2131365138;
       View emptyBinding = ViewBindings.findChildViewById(rootView, id);
       if (emptyBinding == null) {
         break missingId;
       }
       InputBarNoSearchBinding binding_emptyBinding = InputBarNoSearchBinding.bind(emptyBinding);

       id = 2131365140;
       View loaderBinding = ViewBindings.findChildViewById(rootView, id);
       if (loaderBinding == null) {
         break missingId;
       }
       EmptyStateBinding binding_loaderBinding = EmptyStateBinding.bind(loaderBinding);

       id = 2131365157;
       ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
       if (flipper == null) {
         break missingId;
       }

       id = 2131365183;
       View errorBinding = ViewBindings.findChildViewById(rootView, id);
       if (errorBinding == null) {
         break missingId;
       }
       ListHeaderBinding binding_errorBinding = ListHeaderBinding.bind(errorBinding);

       // Reached only when all thirteen lookups succeeded. The root cast assumes the top view of
       // the inflated layout is a FrameLayout; otherwise it throws ClassCastException.
       return new FlipperListBinding((FrameLayout) rootView, button, bottomContainer, infoBar,
           topContainer, binding_headerBinding, recyclerView, secondRecycler, swipeRefresh,
           titleText, binding_emptyBinding, binding_loaderBinding, flipper, binding_errorBinding);
     }
     // getResourceName turns the numeric ID into its resource name for the message. It throws
     // Resources.NotFoundException if the resources do not know the ID.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
