/*
 * Binds a layout whose root is a ViewFlipper and exposes a nested state section and a
 * RecyclerView. bind finds the state view, wraps it with ButtonRowBinding2, then finds the list.
 * The first absent ID ends binding with an exception that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlipperRecyclerBinding implements ViewBinding {
   @NonNull
   private final ViewFlipper rootView;

   @NonNull
   public final ButtonRowBinding2 stateBinding;

   @NonNull
   public final RecyclerView recyclerView;

   private FlipperRecyclerBinding(@NonNull ViewFlipper rootView,
       @NonNull ButtonRowBinding2 stateBinding, @NonNull RecyclerView recyclerView) {
     this.rootView = rootView;
     this.stateBinding = stateBinding;
     this.recyclerView = recyclerView;
   }

   @Override
   @NonNull
   public ViewFlipper getRoot() {
     return rootView;
   }

   @NonNull
   public static FlipperRecyclerBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = 2131363216;
       // Found as a plain View and handed to ButtonRowBinding2.bind, which resolves that section's
       // own children and may throw for them.
       View stateBinding = ViewBindings.findChildViewById(rootView, id);
       if (stateBinding == null) {
         break missingId;
       }
       ButtonRowBinding2 binding_stateBinding = ButtonRowBinding2.bind(stateBinding);

       id = 2131363849;
       RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       // The root cast requires the bound view itself to be a ViewFlipper, or it throws
       // ClassCastException.
       return new FlipperRecyclerBinding((ViewFlipper) rootView, binding_stateBinding, recyclerView);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
