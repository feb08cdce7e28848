/*
 * Binds a form screen rooted in a CoordinatorLayout: an AppBarLayout, a Toolbar, a
 * NestedScrollView and three TextInputLayoutView fields. inflate produces the tree, and bind
 * resolves the six children in order. It returns a fully populated binding or throws a
 * NullPointerException that names the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollableFormBinding implements ViewBinding {
   @NonNull
   private final CoordinatorLayout rootView;

   @NonNull
   public final AppBarLayout appBar;

   @NonNull
   public final NestedScrollView scrollView;

   /**
    * The three inputs share a type and differ only by ID. Swapping their IDs in bind would
    * therefore silently swap the fields without any error.
    */
   @NonNull
   public final TextInputLayoutView firstInput;

   @NonNull
   public final TextInputLayoutView secondInput;

   @NonNull
   public final TextInputLayoutView thirdInput;

   @NonNull
   public final Toolbar toolbar;

   private ScrollableFormBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
       @NonNull NestedScrollView scrollView, @NonNull TextInputLayoutView firstInput,
       @NonNull TextInputLayoutView secondInput, @NonNull TextInputLayoutView thirdInput,
       @NonNull Toolbar toolbar) {
     this.rootView = rootView;
     this.appBar = appBar;
     this.scrollView = scrollView;
     this.firstInput = firstInput;
     this.secondInput = secondInput;
     this.thirdInput = thirdInput;
     this.toolbar = toolbar;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ScrollableFormBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates with parent for layout params and attaches only on request. When attachToParent is
     // true, parent must not be null.
     View root = inflater.inflate(2131558581, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return ScrollableFormBinding.bind(root);
   }

   @NonNull
   public static ScrollableFormBinding bind(@NonNull View rootView) {
     // A labeled block plus the shared id variable routes every failed lookup to a single error
     // path that knows which ID failed.
     int id;
     missingId: {
       // Lookup order decides which view is reported when several are absent: the app bar is
       // checked first and the toolbar last.
       id = 2131362073;
       AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
       if (appBar == null) {
         break missingId;
       }

       id = 2131363615;
       NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
       if (scrollView == null) {
         break missingId;
       }

       id = 2131364458;
       TextInputLayoutView firstInput = (TextInputLayoutView) ViewBindings.findChildViewById(rootView, id);
       if (firstInput == null) {
         break missingId;
       }

       id = 2131364461;
       TextInputLayoutView secondInput = (TextInputLayoutView) ViewBindings.findChildViewById(rootView, id);
       if (secondInput == null) {
         break missingId;
       }

       id = 2131364468;
       TextInputLayoutView thirdInput = (TextInputLayoutView) ViewBindings.findChildViewById(rootView, id);
       if (thirdInput == null) {
         break missingId;
       }

       id = 2131365061;
       Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
       if (toolbar == null) {
         break missingId;
       }

       // Reached only when all six views were found. The cast requires the root to be a
       // CoordinatorLayout.
       return new ScrollableFormBinding((CoordinatorLayout) rootView, appBar, scrollView, firstInput,
           secondInput, thirdInput, toolbar);
     }
     // Converts the recorded ID to its resource name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
