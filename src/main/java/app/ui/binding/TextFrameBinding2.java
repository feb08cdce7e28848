/*
 * Binds a FrameLayout root to its single AppCompatTextView child, found under text_view. Only bind
 * is offered, so the caller supplies an inflated root; a missing text view raises an exception
 * naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class TextFrameBinding2 implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final AppCompatTextView textView;

   private TextFrameBinding2(@NonNull FrameLayout rootView, @NonNull AppCompatTextView textView) {
     this.rootView = rootView;
     this.textView = textView;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static TextFrameBinding2 bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.text_view;
       AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
       if (textView == null) {
         break missingId;
       }

       // Casts the root to FrameLayout, so any other root type throws ClassCastException here
       // after the text view was found.
       return new TextFrameBinding2((FrameLayout) rootView, textView);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
