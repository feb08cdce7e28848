/*
 * RecyclerView adapter that lists JuridicalPerson entries, each row bound through QuadTextBinding.
 * setItems replaces the whole list and redraws every row. onCreateViewHolder inflates one row
 * layout, and bind fills the fourth, second and first text views from the person and wires a row
 * click. Each click goes through getOnItemClick when it happens rather than through a handler
 * captured at bind time, so setOnItemClick can swap the handler at any point and rows already
 * shown use the new one.
 */
package ru.cynetro.vseinstrumenti.ui.organization.search;

import app.ui.binding.QuadTextBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson;
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter;

public final class JuridicalPersonAdapter extends FragmentLifecycleAdapter {
   /**
    * Raw list cast to JuridicalPerson on bind; starts empty, so getItemCount is 0 until setItems
    * is called.
    */
   private List items;
   private Function1 onItemClick;

   public JuridicalPersonAdapter(Fragment fragment) {
      super(fragment);
      this.items = CollectionsKt.emptyList();
      // The default handler ignores the click, so rows do nothing until setOnItemClick supplies a
      // handler.
      this.onItemClick = item -> onDefaultItemClick((JuridicalPerson) item);
   }

   private static final Unit onDefaultItemClick(JuridicalPerson person) {
      return Unit.INSTANCE;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindViewHolder((JuridicalPersonViewHolder) holder, position);
   }

   public final Function1 getOnItemClick() {
      return this.onItemClick;
   }

   public void bindViewHolder(JuridicalPersonViewHolder holder, int position) {
      // position must be below items.size(), and the cast fails if the list holds anything other
      // than JuridicalPerson.
      holder.bind((JuridicalPerson)this.items.get(position));
   }

   @Override
   public JuridicalPersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // attachToRoot is false because RecyclerView attaches the row view itself.
      View view = inflater.inflate(2131558835, parent, false);
      return new JuridicalPersonViewHolder(view);
   }

   public final void setItems(List items) {
      // Keeps a reference to the caller's list; notifyDataSetChanged then rebinds every row, with
      // no per-item diff.
      this.items = items;
      this.notifyDataSetChanged();
   }

   public final void setOnItemClick(Function1 onItemClick) {
      this.onItemClick = onItemClick;
   }

   public final class JuridicalPersonViewHolder extends RecyclerView.ViewHolder {
      private final QuadTextBinding binding;

      public JuridicalPersonViewHolder(View view) {
         super(view);
         QuadTextBinding binding = QuadTextBinding.bind(view);
         this.binding = binding;
      }

      private static final void onItemClicked(JuridicalPersonAdapter adapter, JuridicalPerson person, View view) {
         // Reads the adapter's handler when the click happens, so a handler set after binding
         // still receives it.
         adapter.getOnItemClick().invoke(person);
      }

      public final void bind(JuridicalPerson person) {
         QuadTextBinding binding = this.binding;
         JuridicalPersonAdapter adapter = JuridicalPersonAdapter.this;
         TextView text = binding.fourthText;
         text.setText(person.getName());
         String value = person.getName();
         byte visibility;
         // A null, empty or whitespace-only name hides the view (8, GONE) instead of leaving a
         // blank line; any other name shows it (0, VISIBLE).
         if (value != null && !StringsKt.isBlank(value)) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         text.setVisibility(visibility);
         text = binding.secondText;
         // A non-empty getKpp() value selects the two-argument format filled with getInn() and
         // getKpp(); a null or empty one selects the one-argument format with getInn() alone.
         if (person.getKpp() != null && person.getKpp().length() != 0) {
            value = this.itemView.getContext().getString(2132019249, new Object[]{person.getInn(), person.getKpp()});
         } else {
            value = this.itemView.getContext().getString(2132019248, new Object[]{person.getInn()});
         }

         text.setText(value);
         text = binding.firstText;
         text.setText(person.getLegalAddress());
         String legalAddress = person.getLegalAddress();
         byte addressVisibility;
         // Same rule as the name: a blank legal address hides the first text view.
         if (legalAddress != null && !StringsKt.isBlank(legalAddress)) {
            addressVisibility = 0;
         } else {
            addressVisibility = 8;
         }

         text.setVisibility(addressVisibility);
         // A fresh listener is set on every bind, so a recycled row reports the person it now
         // shows rather than the one it showed before.
         this.itemView.setOnClickListener(view -> onItemClicked(adapter, person, view));
      }
   }
}
