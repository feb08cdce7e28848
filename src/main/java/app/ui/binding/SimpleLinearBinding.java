/*
 * Wraps a LinearLayout root that has no bound children, so bind only checks and casts the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SimpleLinearBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   private SimpleLinearBinding(@NonNull LinearLayout rootView) {
     this.rootView = rootView;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static SimpleLinearBinding bind(@NonNull View rootView) {
     // A null root would otherwise pass the cast and leave getRoot returning null.
     if (rootView == null) {
       throw new NullPointerException("rootView");
     }

     return new SimpleLinearBinding((LinearLayout) rootView);
   }
}
