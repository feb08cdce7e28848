/*
 * Shows information items in a RecyclerView tied to a fragment's lifecycle. Each row displays one
 * item's name and reports taps to a listener. setItems replaces the whole list and redraws all
 * rows. onBindViewHolder casts the holder to InformationViewHolder and fetches the item by
 * position before binding.
 */
package ru.cynetro.vseinstrumenti.ui.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.cynetro.vseinstrumenti.data.model.InformationItem;
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter;

public final class InformationAdapter extends FragmentLifecycleAdapter {
   private final InformationAdapter.OnInformationItemClickListener listener;
   /**
    * Raw list: bindViewHolder casts each entry to InformationItem, so setItems must only receive
    * lists of InformationItem.
    */
   private final ArrayList items;

   public InformationAdapter(Fragment fragment, InformationAdapter.OnInformationItemClickListener listener) {
      super(fragment);
      this.listener = listener;
      this.items = new ArrayList();
   }

   @Override
   public InformationAdapter.InformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Not attached to parent here, because RecyclerView attaches the row itself.
      return new InformationAdapter.InformationViewHolder(inflater.inflate(2131558785, parent, false));
   }

   public void bindViewHolder(InformationAdapter.InformationViewHolder holder, int position) {
      holder.bind((InformationItem)this.items.get(position));
   }

   public final InformationAdapter.OnInformationItemClickListener getListener() {
      return this.listener;
   }

   /**
    * Clearing before adding replaces rather than appends. An empty list leaves zero rows, since
    * getItemCount reads this list's size.
    */
   public final void setItems(List items) {
      this.items.clear();
      this.items.addAll((Collection)items);
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindViewHolder((InformationAdapter.InformationViewHolder)holder, position);
   }

   public interface OnInformationItemClickListener {
      void onInformationItemClick(InformationItem item);
   }

   public final class InformationViewHolder extends RecyclerView.ViewHolder {
      private final TextView titleView;

      public InformationViewHolder(View itemView) {
         super(itemView);
         // Looked up once per holder and reused on every bind.
         this.titleView = (TextView) itemView.findViewById(2131364675);
      }

      private static final void handleItemClick(InformationAdapter adapter, InformationItem item, View view) {
         adapter.getListener().onInformationItemClick(item);
      }

      public final void bind(InformationItem item) {
         this.titleView.setText(item.getName());
         InformationAdapter adapter = InformationAdapter.this;
         // A new click listener is set on each bind, so a recycled row reports the item it
         // currently shows, not the one it showed before.
         this.itemView.setOnClickListener((view) -> {
            handleItemClick(adapter, item, view);
         });
      }
   }
}
