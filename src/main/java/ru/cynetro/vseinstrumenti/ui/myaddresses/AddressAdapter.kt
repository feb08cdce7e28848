/*
 * Adapter for the saved-address list, backed by a private mutable list that setItems replaces as a
 * whole and removeAddress shrinks by one. A left swipe reported through SwipeToDeleteCallback does
 * not remove the row here. Instead it passes the address to the listener set with
 * setOnAddressSelectedListener, and the row goes away only when removeAddress is called later. The
 * start and end of a swipe are forwarded to the optional loading listener.
 */
package ru.cynetro.vseinstrumenti.ui.myaddresses

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.mvvm.Emptyable
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Address
import app.ui.binding.RelativeFrameBinding
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter
import ru.cynetro.vseinstrumenti.ui.utils.SelectableView
import ru.cynetro.vseinstrumenti.ui.utils.SwipeToDeleteCallback

class AddressAdapter(private val fragment: Fragment) :
    FragmentLifecycleAdapter<RecyclerView.ViewHolder>(fragment),
    SwipeToDeleteCallback.Listener,
    Emptyable {

    val clickListener: (address: Address) -> Unit = {
        // Do nothing on click
    }
    private var addressSelectedListener: ((address: Address) -> Unit) = {
        // Do nothing on select
    }
    /**
     * Nullable, so swiping changes are ignored until setOnLoadingListener has been called.
     */
    private var loadingListener: ((isLoading: Boolean) -> Unit)? = null

    private val addresses: MutableList<Address> = mutableListOf()

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AddressViewHolder).bind(addresses[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflater.inflate(R.layout.view_address_item, parent, false)
        return AddressViewHolder(binding)
    }

    override fun isEmpty(): Boolean {
        return addresses.isEmpty()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(addresses: List<Address>) {
        this.addresses.clear()
        this.addresses.addAll(addresses)
        notifyDataSetChanged()
    }

    fun removeAddress(address: Address) {
        // Removes only the first address whose id matches. The return right after removeAt exits
        // the whole function, which stops iterating over the list that was just changed and so
        // avoids a ConcurrentModificationException. With no match, both the list and the view stay
        // unchanged.
        addresses.forEachIndexed { index, a ->
            if (a.id == address.id) {
                addresses.removeAt(index)
                notifyItemRemoved(index)
                return
            }
        }
    }

    fun setOnAddressSelectedListener(listener: (address: Address) -> Unit) {
        addressSelectedListener = listener
    }

    fun setOnLoadingListener(listener: (isLoading: Boolean) -> Unit) {
        loadingListener = listener
    }

    override fun onSwipingChanged(swiping: Boolean) {
        loadingListener?.invoke(swiping)
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        // The position comes from the swipe callback and indexes the current list; the item stays
        // in the list until removeAddress runs.
        val address = addresses[position]
        addressSelectedListener.invoke(address)
    }

    inner class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view), SelectableView {

        private val binding = RelativeFrameBinding.bind(view)

        private fun notifyClick(address: Address, itemView: View) {
            clickListener.invoke(address)
        }

        /**
         * A null address leaves the row unbound and returns null; otherwise it sets the click
         * handler on the overlay and the address text.
         */
        fun bind(address: Address?): Unit? = address?.let {
            binding.overlayFrame.setOnClickListener { view ->
                notifyClick(address, view)
            }

            binding.text.text = address.detailedString(itemView.resources)
        }

        override fun getView(): View = binding.overlayFrame
    }
}
