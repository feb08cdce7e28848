/*
 * Holds typed references to a LinearLayout-rooted layout that contains a checkbox and a text input
 * view. bind resolves both references once. It looks up each child by resource ID, stops at the
 * first one it cannot find and reports that view by name; otherwise the references stay fixed for
 * the life of the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckboxFieldBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final AppCompatCheckBox checkBox;

   @NonNull
   public final TextInputLayoutView inputLayout;

   private CheckboxFieldBinding(@NonNull LinearLayout rootView,
       @NonNull AppCompatCheckBox checkBox, @NonNull TextInputLayoutView inputLayout) {
     this.rootView = rootView;
     this.checkBox = checkBox;
     this.inputLayout = inputLayout;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static CheckboxFieldBinding bind(@NonNull View rootView) {
     int id;
     // The labeled block lets any failed lookup jump straight to the error path. id keeps the ID
     // last tried, so the message names exactly the view that was absent.
     missingId: {
       id = 2131362317;
       AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
       if (checkBox == null) {
         break missingId;
       }

       id = 2131363137;
       TextInputLayoutView inputLayout = (TextInputLayoutView) ViewBindings.findChildViewById(rootView, id);
       if (inputLayout == null) {
         break missingId;
       }

       return new CheckboxFieldBinding((LinearLayout) rootView, checkBox, inputLayout);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
