/*
 * Binds a CoordinatorLayout-rooted search screen: an app bar, a toolbar, a SearchField, a button,
 * an image, a title, a RecyclerView, a LinearLayout and top and bottom FrameLayouts. inflate
 * builds the tree, and bind resolves the ten children in a fixed order. The first ID with no view
 * ends binding with a NullPointerException naming it. Every field is set once in the constructor
 * and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.ui.base.SearchField;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchToolbarBinding implements ViewBinding {
   @NonNull
   private final CoordinatorLayout rootView;

   @NonNull
   public final AppBarLayout appBar;

   @NonNull
   public final Button button;

   @NonNull
   public final FrameLayout bottomContainer;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final LinearLayout linearContainer;

   @NonNull
   public final RecyclerView recyclerView;

   /**
    * Typed as SearchField, so the view at that ID must be that class or a subclass, or bind throws
    * ClassCastException.
    */
   @NonNull
   public final SearchField searchField;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final Toolbar toolbar;

   @NonNull
   public final FrameLayout topContainer;

   private SearchToolbarBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
       @NonNull Button button, @NonNull FrameLayout bottomContainer,
       @NonNull ImageView imageView, @NonNull LinearLayout linearContainer,
       @NonNull RecyclerView recyclerView, @NonNull SearchField searchField,
       @NonNull TextView titleText, @NonNull Toolbar toolbar, @NonNull FrameLayout topContainer) {
     this.rootView = rootView;
     this.appBar = appBar;
     this.button = button;
     this.bottomContainer = bottomContainer;
     this.imageView = imageView;
     this.linearContainer = linearContainer;
     this.recyclerView = recyclerView;
     this.searchField = searchField;
     this.titleText = titleText;
     this.toolbar = toolbar;
     this.topContainer = topContainer;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passes parent to inflate only for layout params. The root is added through addView when
     // attachToParent is true, which then requires a non-null parent.
     View root = inflater.inflate(2131558637, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return SearchToolbarBinding.bind(root);
   }

   @NonNull
   public static SearchToolbarBinding bind(@NonNull View rootView) {
     // id is set before each lookup and read only on the error path, where it names the view whose
     // lookup returned null.
     int id;
     missingId: {
       id = 2131362073;
       AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
       if (appBar == null) {
         break missingId;
       }

       id = 2131362148;
       Button button = (Button) ViewBindings.findChildViewById(rootView, id);
       if (button == null) {
         break missingId;
       }

       id = 2131362837;
       FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (bottomContainer == null) {
         break missingId;
       }

       id = 2131363072;
       ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageView == null) {
         break missingId;
       }

       id = 2131363429;
       LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (linearContainer == null) {
         break missingId;
       }

       // Each null check breaks out at once, so views later in the order are not searched after a
       // failure.
       id = 2131363850;
       RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = 2131363961;
       SearchField searchField = (SearchField) ViewBindings.findChildViewById(rootView, id);
       if (searchField == null) {
         break missingId;
       }

       id = 2131364967;
       TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = 2131365061;
       Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
       if (toolbar == null) {
         break missingId;
       }

       // Looked up as a FrameLayout. The cast throws ClassCastException if the view at this ID is
       // of another type.
       id = 2131365183;
       FrameLayout topContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (topContainer == null) {
         break missingId;
       }

       // Reached only after all ten lookups succeed. The root must be a CoordinatorLayout for the
       // cast to pass.
       return new SearchToolbarBinding((CoordinatorLayout) rootView, appBar, button, bottomContainer,
           imageView, linearContainer, recyclerView, searchField, titleText, toolbar, topContainer);
     }
     // getResourceName gives the readable resource name of the failed ID. An ID the resources do
     // not know would throw Resources.NotFoundException instead.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
