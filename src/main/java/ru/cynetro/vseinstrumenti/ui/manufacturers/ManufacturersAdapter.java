/*
 * Paged list adapter that shows each manufacturer's name in a row and reports taps through a
 * replaceable callback. The diff callback passed to the constructor decides how page changes are
 * dispatched. Each row's click listener reads the current callback only when tapped, so
 * setOnItemClick takes effect without rebinding.
 */
package ru.cynetro.vseinstrumenti.ui.manufacturers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import ru.cynetro.vseinstrumenti.data.model.Manufacturer;

import kotlin.jvm.functions.Function1;

public final class ManufacturersAdapter extends PagingDataAdapter<Manufacturer, ManufacturersAdapter.ManufacturerViewHolder> {
    // Does nothing until a listener is set.
    private Function1<? super Manufacturer, Unit> onItemClick = manufacturer -> Unit.INSTANCE;
    
    public ManufacturersAdapter(DiffUtil.ItemCallback<Manufacturer> diffCallback) {
        super(diffCallback);
    }
    
    public final Function1<? super Manufacturer, Unit> getOnItemClick() {
        return onItemClick;
    }
    
    public final void setOnItemClick(Function1<? super Manufacturer, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }
    
    @Override
    public void onBindViewHolder(ManufacturerViewHolder holder, int position) {
        Manufacturer manufacturer = getItem(position);
        // getItem yields null for placeholder positions that are not loaded yet. Such rows are not
        // bound, so a recycled holder keeps its previous text and click listener.
        if (manufacturer != null) {
            holder.bind(manufacturer);
        }
    }
    
    @Override
    public ManufacturerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so that layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558809, parent, false);
        return new ManufacturerViewHolder(view);
    }
    
    public final boolean isEmpty() {
        // Based on getItemCount, so it reflects what the paging adapter currently holds, not
        // whether more pages exist.
        return getItemCount() == 0;
    }
    
    public final class ManufacturerViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout container;
        private final TextView nameView;
        
        public ManufacturerViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(2131363258);
            nameView = (TextView) view.findViewById(2131364721);
        }
        
        public final void bind(Manufacturer manufacturer) {
            nameView.setText(manufacturer.getName());
            // Each bind replaces the listener left by the holder's previous item. The callback is
            // fetched through getOnItemClick at tap time, not captured here.
            container.setOnClickListener(view -> getOnItemClick().invoke(manufacturer));
        }
    }
}
