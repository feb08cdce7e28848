/*
 * Wraps the filter chips layout, whose root is a LinearLayout, giving direct access to its two
 * buttons, chip group, side layouts, filter list, horizontal scroller and title texts. inflate
 * builds the tree from filter_chips and passes the root to bind. bind resolves each child by ID in
 * a fixed order and either returns a complete binding or throws for the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.cynetro.vseinstrumenti.R;

public final class FilterChipsBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final Button buttonFirst;

   @NonNull
   public final Button buttonSecond;

   @NonNull
   public final ChipGroup chipGroup;

   @NonNull
   public final LinearLayout leftLayout;

   @NonNull
   public final LinearLayout rightLayout;

   /**
    * Found under the recycler_view_filters ID.
    */
   @NonNull
   public final RecyclerView recyclerView;

   /**
    * Found under chips_scroll_view; because the ID differs from chip_group, it is a separate view
    * from chipGroup.
    */
   @NonNull
   public final HorizontalScrollView scrollView;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   private FilterChipsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonFirst,
       @NonNull Button buttonSecond, @NonNull ChipGroup chipGroup,
       @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
       @NonNull RecyclerView recyclerView, @NonNull HorizontalScrollView scrollView,
       @NonNull TextView titleText, @NonNull TextView subtitleText) {
     this.rootView = rootView;
     this.buttonFirst = buttonFirst;
     this.buttonSecond = buttonSecond;
     this.chipGroup = chipGroup;
     this.leftLayout = leftLayout;
     this.rightLayout = rightLayout;
     this.recyclerView = recyclerView;
     this.scrollView = scrollView;
     this.titleText = titleText;
     this.subtitleText = subtitleText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   /**
    * parent may be null only when attachToParent is false, since addView is called on it in the
    * true case.
    */
   @NonNull
   public static FilterChipsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.filter_chips, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * Checks the nine children in the order written below, searching only beneath the root, then
    * casts the root to LinearLayout.
    */
   @NonNull
   public static FilterChipsBinding bind(@NonNull View rootView) {
     int id;
     // Each break lands after this block with id still set to the lookup that failed, which the
     // message then reports.
     missingId: {
       id = R.id.button_first;
       Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
       if (buttonFirst == null) {
         break missingId;
       }

       id = R.id.button_second;
       Button buttonSecond = ViewBindings.findChildViewById(rootView, id);
       if (buttonSecond == null) {
         break missingId;
       }

       id = R.id.chip_group;
       ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
       if (chipGroup == null) {
         break missingId;
       }

       id = R.id.left_layout;
       LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
       if (leftLayout == null) {
         break missingId;
       }

       id = R.id.right_layout;
       LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
       if (rightLayout == null) {
         break missingId;
       }

       id = R.id.recycler_view_filters;
       RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = R.id.chips_scroll_view;
       HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
       if (scrollView == null) {
         break missingId;
       }

       id = R.id.filter_title;
       TextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = R.id.filter_subtitle;
       TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       // The cast runs only after all nine lookups succeed, and it throws ClassCastException if
       // the root is not a LinearLayout.
       return new FilterChipsBinding((LinearLayout) rootView, buttonFirst, buttonSecond, chipGroup,
           leftLayout, rightLayout, recyclerView, scrollView, titleText, subtitleText);
     }
     // Example: if chip_group is missing, id holds R.id.chip_group at the break, and the thrown
     // message ends with that resource's full name.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
