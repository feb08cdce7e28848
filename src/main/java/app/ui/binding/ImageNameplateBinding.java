/*
 * Binds a FrameLayout-rooted layout that holds an image, an inner frame and a NameplateView. bind
 * resolves the three children in order and either builds the binding or throws a
 * NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageNameplateBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final AppCompatImageView imageView;

   @NonNull
   public final FrameLayout frame;

   @NonNull
   public final NameplateView nameplate;

   private ImageNameplateBinding(@NonNull FrameLayout rootView,
       @NonNull AppCompatImageView imageView, @NonNull FrameLayout frame,
       @NonNull NameplateView nameplate) {
     this.rootView = rootView;
     this.imageView = imageView;
     this.frame = frame;
     this.nameplate = nameplate;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ImageNameplateBinding bind(@NonNull View rootView) {
     // id always holds the ID of the current lookup, and that is the ID the error path after the
     // block reports.
     int id;
     missingId: {
       id = 2131363041;
       AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageView == null) {
         break missingId;
       }

       id = 2131363223;
       FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (frame == null) {
         break missingId;
       }

       id = 2131363577;
       NameplateView nameplate = (NameplateView) ViewBindings.findChildViewById(rootView, id);
       if (nameplate == null) {
         break missingId;
       }

       // Reached only when all three lookups returned non-null. The root must itself be a
       // FrameLayout, or the cast throws ClassCastException.
       return new ImageNameplateBinding((FrameLayout) rootView, imageView, frame, nameplate);
     }
     // Turns the failed ID into its resource name for the exception message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
