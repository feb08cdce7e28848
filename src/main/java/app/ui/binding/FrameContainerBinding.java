/*
 * Binds a FrameLayout root and one inner FrameLayout. The root is exposed twice, through getRoot
 * and through the container field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameContainerBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final FrameLayout contentContainer;

   /**
    * Same object as rootView. bind assigns it directly rather than looking it up by ID.
    */
   @NonNull
   public final FrameLayout container;

   private FrameContainerBinding(@NonNull FrameLayout rootView,
       @NonNull FrameLayout contentContainer, @NonNull FrameLayout container) {
     this.rootView = rootView;
     this.contentContainer = contentContainer;
     this.container = container;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FrameContainerBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = 2131363157;
       FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (contentContainer == null) {
         break missingId;
       }

       // Cast rather than looked up, since the root is the view passed in. A root that is not a
       // FrameLayout throws ClassCastException, and only after the child lookup has succeeded.
       FrameLayout container = (FrameLayout) rootView;

       return new FrameContainerBinding(container, contentContainer, container);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
