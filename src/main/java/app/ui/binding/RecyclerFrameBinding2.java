/*
 * Binds a FrameLayout root that contains one RecyclerView, found under recycler_view. inflate
 * builds the tree from recycler_frame and calls bind, which either returns a binding holding both
 * views or throws an exception naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class RecyclerFrameBinding2 implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final RecyclerView recyclerView;

   private RecyclerFrameBinding2(@NonNull FrameLayout rootView,
       @NonNull RecyclerView recyclerView) {
     this.rootView = rootView;
     this.recyclerView = recyclerView;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   /**
    * Inflates without attaching, then adds the view only if attachToParent is true; in that case
    * parent must be non-null.
    */
   @NonNull
   public static RecyclerFrameBinding2 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.recycler_frame, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static RecyclerFrameBinding2 bind(@NonNull View rootView) {
     int id;
     // A single lookup, but it uses the same break-and-report pattern, so a missing list yields
     // the recycler_view resource name in the message.
     missingId: {
       id = R.id.recycler_view;
       RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       // The cast requires a FrameLayout root and is reached only after the list has been found.
       return new RecyclerFrameBinding2((FrameLayout) rootView, recyclerView);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
