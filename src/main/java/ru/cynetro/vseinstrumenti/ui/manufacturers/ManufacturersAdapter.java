package ru.cynetro.vseinstrumenti.ui.manufacturers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import i9.s_2;

import ru.cynetro.vseinstrumenti.data.model.Manufacturer;

import v9.l_2;

/**
 * Paged list of manufacturer names. A tap on a row's container passes that manufacturer to
 * onItemClick.
 */
public final class ManufacturersAdapter extends PagingDataAdapter<Manufacturer, ManufacturersAdapter.ManufacturerViewHolder> {
    // Does nothing until a listener is set.
    private l_2 onItemClick = manufacturer -> s_2.a;
    
    public ManufacturersAdapter(DiffUtil.ItemCallback<Manufacturer> diffCallback) {
        super(diffCallback);
    }
    
    public final l_2 getOnItemClick() {
        return onItemClick;
    }
    
    public final void setOnItemClick(l_2 onItemClick) {
        this.onItemClick = onItemClick;
    }
    
    @Override
    public void onBindViewHolder(ManufacturerViewHolder holder, int position) {
        Manufacturer manufacturer = k0(position);
        // A null item is skipped, so the holder keeps its previous name and click listener.
        if (manufacturer != null) {
            holder.bind(manufacturer);
        }
    }
    
    @Override
    public ManufacturerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558809, parent, false);
        return new ManufacturerViewHolder(view);
    }
    
    public final boolean isEmpty() {
        // Counts only the items the adapter currently holds. It is true before the first page
        // arrives as well as for an empty result.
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
            // The listener is read at click time, not bind time, so a listener set after binding
            // still gets the clicks.
            container.setOnClickListener(view -> getOnItemClick().invoke(manufacturer));
        }
    }
}
