/*
 * Shows paged manufacturers in a RecyclerView, one row per loaded item with the manufacturer's
 * name, and passes taps on a row to a single replaceable callback. PagingDataAdapter supplies the
 * items and uses the given DiffUtil callback to work out changes between pages. onCreateViewHolder
 * inflates a row and onBindViewHolder hands the item to the holder's bind.
 */
package ru.cynetro.vseinstrumenti.ui.manufacturers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.notissimus.allinstruments.android.R

import ru.cynetro.vseinstrumenti.data.model.Manufacturer

class ManufacturersPagingAdapter(diffCallback: DiffUtil.ItemCallback<Manufacturer>) :
    PagingDataAdapter<Manufacturer, ManufacturersPagingAdapter.ManufacturerViewHolder>(diffCallback) {

    /**
     * Defaults to a no-op, so taps do nothing until a handler is set. Holders read this property
     * when the tap happens, so a new handler also applies to rows that are already bound.
     */
    var onManufacturerClickListener: (Manufacturer) -> Unit = {}

    /**
     * Uses PagingDataAdapter's itemCount, which counts only what has been loaded so far, plus
     * placeholders when they are enabled.
     */
    val isEmpty: Boolean
        get() = itemCount == 0

    override fun onBindViewHolder(holder: ManufacturerViewHolder, position: Int) {
        // getItem returns null at placeholder positions. Such a holder is not rebound and keeps
        // the name and click listener it had before.
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManufacturerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ManufacturerViewHolder(inflater.inflate(R.layout.item_list_manufacturer, parent, false))
    }

    inner class ManufacturerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val layoutManufacturer: LinearLayout = itemView.findViewById(R.id.layoutManufacturer)
        private val nameView: TextView = itemView.findViewById(R.id.textViewName)

        fun bind(manufacturer: Manufacturer) {
            nameView.text = manufacturer.name

            layoutManufacturer.setOnClickListener {
                onManufacturerClickListener.invoke(manufacturer)
            }
        }
    }
}
