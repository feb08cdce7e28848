/*
 * Binds a ConstraintLayout screen made of a button, a toolbar, and a nested scroll view holding a
 * linear content area. inflate creates it from toolbar_scroll and hands the root to bind. bind
 * resolves the four children by ID in a fixed order and throws for the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ToolbarScrollBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final Button button;

   /**
    * Found under toolbar_content_layout.
    */
   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final NestedScrollView scrollView;

   @NonNull
   public final Toolbar toolbar;

   private ToolbarScrollBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
       @NonNull LinearLayout contentLayout, @NonNull NestedScrollView scrollView,
       @NonNull Toolbar toolbar) {
     this.rootView = rootView;
     this.button = button;
     this.contentLayout = contentLayout;
     this.scrollView = scrollView;
     this.toolbar = toolbar;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   /**
    * parent is nullable, but when attachToParent is true it must be non-null because addView is
    * called on it.
    */
   @NonNull
   public static ToolbarScrollBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.toolbar_scroll, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * Searches only beneath rootView, so a root that itself has one of these IDs does not satisfy
    * the lookup.
    */
   @NonNull
   public static ToolbarScrollBinding bind(@NonNull View rootView) {
     int id;
     // Example: a layout lacking both scroll_view and toolbar breaks at the scroll_view check, so
     // the message names scroll_view only.
     missingId: {
       id = R.id.button;
       Button button = ViewBindings.findChildViewById(rootView, id);
       if (button == null) {
         break missingId;
       }

       id = R.id.toolbar_content_layout;
       LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
       if (contentLayout == null) {
         break missingId;
       }

       id = R.id.scroll_view;
       NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
       if (scrollView == null) {
         break missingId;
       }

       id = R.id.toolbar;
       Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
       if (toolbar == null) {
         break missingId;
       }

       // The cast requires a ConstraintLayout root; otherwise ClassCastException is thrown here
       // instead of the missing-view error.
       return new ToolbarScrollBinding((ConstraintLayout) rootView, button, contentLayout,
           scrollView, toolbar);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
