/*
 * Shows the user's saved addresses as swipeable rows. A tap on a row's foreground goes to
 * addressClickListener, a swipe is reported to removeSwipeListener, and swipe start and end go to
 * swipeStateListener. The adapter keeps its own list: setAddresses replaces it and removeAddress
 * drops one entry by id. Swipe callbacks look addresses up by adapter position, so this list must
 * match what is on screen.
 */
package ru.cynetro.vseinstrumenti.ui.myaddresses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.notissimus.allinstruments.android.R

import app.mvvm.Emptyable
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.ui.utils.BaseFragmentAdapter
import ru.cynetro.vseinstrumenti.ui.utils.SelectionHost
import ru.cynetro.vseinstrumenti.ui.utils.SwipeableViewHolder

class MyAddressesAdapter(private val fragment: Fragment) :
    BaseFragmentAdapter(fragment), SelectionHost.SelectionListener, Emptyable {

    /**
     * Nullable, unlike the other listeners, so swipe-state changes are ignored while it is unset.
     */
    var swipeStateListener: ((Boolean) -> Unit)? = null

    private val addresses = ArrayList<Address>()

    var addressClickListener: (Address) -> Unit = {}

    var removeSwipeListener: (Address) -> Unit = {}

    override fun onSwipeStateChanged(selecting: Boolean) {
        swipeStateListener?.invoke(selecting)
    }

    /**
     * Only reports the swipe. The row stays in the list until removeAddress is called with the
     * same id.
     */
    override fun onItemSwiped(holder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        removeSwipeListener.invoke(addresses[position])
    }

    override fun getItemCount(): Int = addresses.size

    override fun isEmpty(): Boolean {
        return addresses.isEmpty()
    }

    /**
     * Matches by id and removes only the first match, then stops. With no match, nothing changes.
     * For example, with ids [a, b, c], removing b removes index 1 and calls notifyItemRemoved(1).
     */
    fun removeAddress(address: Address) {
        for ((index, value) in addresses.withIndex()) {
            if (value.id == address.id) {
                addresses.removeAt(index)
                notifyItemRemoved(index)
                break
            }
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not affect it, then rebinds every row.
     */
    fun setAddresses(addresses: List<Address>) {
        this.addresses.clear()
        this.addresses.addAll(addresses)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AddressViewHolder).bind(addresses[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AddressViewHolder(inflater.inflate(R.layout.item_my_address, parent, false))
    }

    inner class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view), SwipeableViewHolder {

        private val backgroundView: View = view.findViewById(R.id.viewBackground)
        private val foregroundView: View = view.findViewById(R.id.viewForeground)
        private val titleView: TextView = view.findViewById(R.id.textViewMyAddressTitle)
        private val subtitleView: TextView = view.findViewById(R.id.textViewMyAddressSubtitle)

        /**
         * When address is null the holder is left as it was, including its old click listener and
         * texts.
         */
        fun bind(address: Address?) {
            address?.let {
                foregroundView.setOnClickListener { this@MyAddressesAdapter.addressClickListener(address) }
                titleView.text = address.detailedString(itemView.resources)

                // Blank or null parts are dropped before joining. A city "Moscow" with a null
                // country gives "Moscow", and if both are blank the subtitle is empty.
                subtitleView.text = listOf<String?>(address.city, address.country)
                    .filterNot(String?::isNullOrBlank)
                    .joinToString(", ")
            }
        }

        /**
         * Gives the swipe handling the same viewForeground view that foregroundView holds.
         */
        override fun getForegroundView(): View = itemView.findViewById(R.id.viewForeground)
    }
}
