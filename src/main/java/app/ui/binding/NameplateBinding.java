/*
 * Wraps a layout whose only bound view is a NameplateView root, with no children to resolve.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import ru.cynetro.vseinstrumenti.ui.base.NameplateView;

import androidx.viewbinding.ViewBinding;

public final class NameplateBinding implements ViewBinding {
   @NonNull
   private final NameplateView rootView;

   private NameplateBinding(@NonNull NameplateView rootView) {
     this.rootView = rootView;
   }

   @Override
   @NonNull
   public NameplateView getRoot() {
     return rootView;
   }

   @NonNull
   public static NameplateBinding bind(@NonNull View rootView) {
     // Without this check, a null root would pass the cast and leave getRoot returning null
     // despite its NonNull contract.
     if (rootView == null) {
       throw new NullPointerException("rootView");
     }

     return new NameplateBinding((NameplateView) rootView);
   }
}
