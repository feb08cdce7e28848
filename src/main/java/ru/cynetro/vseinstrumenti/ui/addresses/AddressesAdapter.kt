/*
 * Feeds a RecyclerView with an optional map header row followed by one row per address, choosing a
 * plain or a swipeable saved-address layout by each address's isMyAddress flag. While
 * mapHeaderVisible is true every adapter position sits one ahead of its index in addresses, and
 * getItemViewType, onBindViewHolder, removeAddress and onSwiped all apply that same offset. Clicks
 * and swipes are not handled here but passed to listener lambdas that the owner assigns, which do
 * nothing by default.
 */
package ru.cynetro.vseinstrumenti.ui.addresses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.analytics.DeliverySelectType
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.ui.utils.ActivityRecyclerAdapter
import ru.cynetro.vseinstrumenti.ui.utils.SelectionHost
import ru.cynetro.vseinstrumenti.ui.utils.SwipeableViewHolder

/**
 * Also receives swipe callbacks as a SelectionHost.SelectionListener, but only swipes on
 * saved-address rows are passed on.
 */
class AddressesAdapter(activity: AppCompatActivity) : ActivityRecyclerAdapter(activity),
    SelectionHost.SelectionListener {

    companion object {
        private const val VIEW_TYPE_MAP = 0
        private const val VIEW_TYPE_ADDRESS = 1
        private const val VIEW_TYPE_MY_ADDRESS = 2
    }

    /**
     * Adds a row at position 0; hideMapHeader changes it together with a refresh, while setting it
     * directly leaves the displayed positions stale.
     */
    var mapHeaderVisible = true
    /**
     * Mutated in place by removeAddress; assigning a new list does not notify the RecyclerView by
     * itself.
     */
    var addresses: MutableList<Address> = ArrayList()
    var mapItemClickListener: () -> Unit = {}
    /**
     * Receives the tapped address with HAND for plain rows or LIST for saved-address rows.
     */
    var addressItemClickListener: (Address, DeliverySelectType) -> Unit = { _, _ -> }
    /**
     * Only reports the swiped saved address; the row stays in the list until removeAddress is
     * called.
     */
    var removeSwipeListener: (Address) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_MAP -> MapHolder(inflater.inflate(R.layout.item_addresses_map, parent, false))
            VIEW_TYPE_ADDRESS -> AddressHolder(inflater.inflate(R.layout.item_addresses_address, parent, false))
            VIEW_TYPE_MY_ADDRESS -> MyAddressHolder(inflater.inflate(R.layout.item_addresses_my_address, parent, false))
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With the header shown, position 3 binds addresses[2]; for the header itself pos is -1
        // but is never read.
        val pos = if (mapHeaderVisible) position - 1 else position
        when (getItemViewType(position)) {
            VIEW_TYPE_MAP -> (holder as MapHolder).bind()
            VIEW_TYPE_ADDRESS -> (holder as AddressHolder).bind(addresses[pos])
            VIEW_TYPE_MY_ADDRESS -> (holder as MyAddressHolder).bind(addresses[pos])
        }
    }

    override fun getItemViewType(position: Int): Int = if (mapHeaderVisible) {
        when {
            position == 0 -> VIEW_TYPE_MAP
            // isMyAddress is nullable, so null is treated as a plain address.
            addresses[position - 1].isMyAddress == true -> VIEW_TYPE_MY_ADDRESS
            else -> VIEW_TYPE_ADDRESS
        }
    } else {
        when {
            addresses[position].isMyAddress == true -> VIEW_TYPE_MY_ADDRESS
            else -> VIEW_TYPE_ADDRESS
        }
    }

    /**
     * Two addresses give 3 rows with the header and 2 without it.
     */
    override fun getItemCount(): Int = if (mapHeaderVisible) addresses.size + 1 else addresses.size

    fun hideMapHeader() {
        mapHeaderVisible = false
        // A full refresh is used because every remaining row moves up by one position.
        notifyDataSetChanged()
    }

    fun removeAddress(address: Address) {
        // Matches by id, so another instance with the same id is removed too; only the first match
        // is removed.
        addresses.forEachIndexed { index, item ->
            if (item.id == address.id) {
                addresses.removeAt(index)
                // Converts the list index to an adapter position, e.g. index 0 becomes position 1
                // under the header.
                notifyItemRemoved(if (mapHeaderVisible) index + 1 else index)
                // Returning right away stops the loop from continuing over the list it has just
                // shortened.
                return
            }
        }
    }

    override fun onSwipeEnabledChanged(enabled: Boolean) = Unit

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        // Map and plain address rows ignore swipes.
        if (viewHolder is MyAddressHolder) {
            val realPos = if (mapHeaderVisible) position - 1 else position
            removeSwipeListener(addresses[realPos])
        }
    }

    inner class AddressHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(address: Address) {
            itemView.setOnClickListener {
                addressItemClickListener(address, DeliverySelectType.HAND)
            }
            val textViewMainAddress = itemView.findViewById<TextView>(R.id.textViewMainAddress)
            val textViewGlobalAddress = itemView.findViewById<TextView>(R.id.textViewGlobalAddress)
            // The second line shows the city only when a street text also exists; otherwise the
            // main line already shows the city, or nothing.
            val globalAddress =
                if (address.city.isNullOrBlank() || address.address.isNullOrBlank()) ""
                else address.city
            textViewMainAddress.text = if (address.address.isNullOrBlank()) address.city else address.address
            textViewGlobalAddress.text = globalAddress
        }
    }

    inner class MapHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            itemView.setOnClickListener {
                mapItemClickListener()
            }
        }
    }

    inner class MyAddressHolder(view: View) : RecyclerView.ViewHolder(view), SwipeableViewHolder {
        private val backgroundView: View = view.findViewById(R.id.viewBackground)
        private val foregroundLayout: View = view.findViewById(R.id.viewForeground)
        /**
         * Looks the same view up again on every access, while foregroundLayout holds it from
         * construction.
         */
        override val foregroundView: View
            get() = itemView.findViewById(R.id.viewForeground)

        fun bind(address: Address) {
            foregroundLayout.setOnClickListener {
                addressItemClickListener(address, DeliverySelectType.LIST)
            }
            val textViewMainAddress = itemView.findViewById<TextView>(R.id.textViewMainAddress)
            val textViewGlobalAddress = itemView.findViewById<TextView>(R.id.textViewGlobalAddress)
            // Example: city "Tula", a street and country "Russia" give "Tula, Russia"; with a
            // blank street the city moves to the main line and only "Russia" remains here.
            val globalAddress = ArrayList<String?>().apply {
                if (!address.city.isNullOrBlank() && !address.address.isNullOrBlank()) add(address.city)
                if (!address.country.isNullOrBlank()) add(address.country)
            }.joinToString(", ")
            // With a street present the main line uses detailedString, which is given the view's
            // resources.
            textViewMainAddress.text =
                if (address.address.isNullOrBlank())
                    address.city
                else
                    address.detailedString(itemView.resources)
            textViewGlobalAddress.text = globalAddress
        }
    }
}
