/*
 * Shows specification entries as rows in a RecyclerView adapter tied to a fragment's lifecycle,
 * each row holding a name and a value. onCreateViewHolder inflates one row layout, and the holder
 * caches its two text views. onBindViewHolder casts the stored list element to SpecificationItem
 * and hands it to the holder's bind method.
 */
package ru.cynetro.vseinstrumenti.ui.product.specification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.text.StringsKt;

import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter;

public final class SpecificationItemAdapter extends FragmentLifecycleAdapter {
   /**
    * Held by reference and read on every count and bind. Elements must be SpecificationItem, or
    * the cast in onBindViewHolder fails.
    */
   private final List items;

   public SpecificationItemAdapter(Fragment lifecycleFragment, List items) {
      super((Fragment) lifecycleFragment);
      this.items = items;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public SpecificationItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      return new SpecificationItemViewHolder(inflater.inflate(2131558898, parent, false));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The generic RecyclerView callback forwards to the typed overload below, which does the
      // binding.
      this.onBindViewHolder((SpecificationItemViewHolder)holder, position);
   }

   public void onBindViewHolder(SpecificationItemViewHolder holder, int position) {
      holder.bind((SpecificationItem)this.items.get(position));
   }

   public final class SpecificationItemViewHolder extends RecyclerView.ViewHolder {
      private final TextView titleView;
      private final TextView valueView;

      public SpecificationItemViewHolder(View view) {
         super(view);
         this.titleView = (TextView)view.findViewById(2131364958);
         this.valueView = (TextView)view.findViewById(2131364959);
      }

      public final void bind(SpecificationItem item) {
         this.titleView.setText((CharSequence)item.getName());
         this.valueView.setText((CharSequence)item.getValue());
         TextView valueView = this.valueView;
         String value = item.getValue();
         // The value line is hidden when there is no value to show.
         int visibility;
         // Example: null, "" and "   " give 8 (GONE), and any text with a non-space character
         // gives 0 (VISIBLE). The text is set before this check in every case.
         if (value != null && !StringsKt.isBlank((CharSequence)value)) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         valueView.setVisibility(visibility);
      }
   }
}
