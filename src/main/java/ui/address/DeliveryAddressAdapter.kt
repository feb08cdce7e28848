/*
 * RecyclerView adapter for delivery addresses. It can show an "add address" header at position 0,
 * followed by one row per address, with a saved-address layout for entries where isMyAddress is
 * true and a plain layout otherwise. Every position-to-index conversion subtracts one while the
 * header is shown, so hideHeader, binding, swiping and removal all depend on the same hasHeader
 * flag. Row clicks go to selectListener together with a DeliverySelectType. Swipes on saved rows
 * go to the edit listener, and the header click goes to addClickListener.
 */
package ui.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemAddressBinding
import app.ui.binding.ItemSavedAddressBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.DeliverySelectType
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.ui.utils.ActivityLifecycleAdapter
import ru.cynetro.vseinstrumenti.ui.utils.SelectableView
import ru.cynetro.vseinstrumenti.ui.utils.SwipeToDeleteCallback

class DeliveryAddressAdapter(
    activity: AppCompatActivity
) : ActivityLifecycleAdapter(activity), SwipeToDeleteCallback.Listener {

    /**
     * Replaced by reference in setAddresses, and changed in place by removeAddress.
     */
    private var addresses: MutableList<Address> = mutableListOf()

    private var onAddClick: () -> Unit = {}

    private var onSelectListener: (Address, DeliverySelectType) -> Unit = { _,_ -> }
    var selectListener: (Address, DeliverySelectType) -> Unit
        get() = onSelectListener
        set(value) {
            onSelectListener = value
        }

    var addClickListener: () -> Unit
        get() = onAddClick
        set(value) {
            onAddClick = value
        }

    private var onEditListener: (Address) -> Unit = {}

    /**
     * While true, the header occupies position 0 and every address sits one position later.
     */
    private var hasHeader: Boolean = true

    /**
     * For example, 3 addresses with the header give 4 items, and 3 without it.
     */
    override fun getItemCount(): Int = addresses.size + if (hasHeader) 1 else 0

    /**
     * An isMyAddress value of null counts as false, which gives TYPE_USER.
     */
    override fun getItemViewType(position: Int): Int =
        if (hasHeader) {
            if (position == 0) TYPE_HEADER
            else if (addresses[position - 1].isMyAddress == true) TYPE_SAVED else TYPE_USER
        } else {
            if (addresses[position].isMyAddress == true) TYPE_SAVED else TYPE_USER
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For example, with the header shown, position 2 maps to addresses[1]. For the header
        // itself the index is -1, but it is never used.
        val index = position - if (hasHeader) 1 else 0

        when (getItemViewType(position)) {
            TYPE_HEADER -> (holder as AddAddressViewHolder).bind()
            TYPE_USER -> (holder as AddressViewHolder).bind(addresses[index])
            TYPE_SAVED -> (holder as SavedAddressViewHolder).bind(addresses[index])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> AddAddressViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_delivery_add_address,
                    parent,
                    false
                )
            )
            TYPE_USER -> AddressViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_address,
                    parent,
                    false
                )
            )
            TYPE_SAVED -> SavedAddressViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_saved_address,
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException()
        }

    /**
     * A full refresh is needed because removing the header shifts every row up by one.
     */
    fun hideHeader() {
        hasHeader = false
        notifyDataSetChanged()
    }

    /**
     * Stores the list without notifying the adapter of any change.
     */
    fun setAddresses(addresses: MutableList<Address>) {
        this.addresses = addresses
    }

    fun setEditListener(listener: (Address) -> Unit) {
        onEditListener = listener
    }

    override fun onSwipingChanged(isSwiping: Boolean) {
    }

    /**
     * Only saved-address rows react to swipes, and they pass the address to the edit listener. For
     * example, with the header shown, a swipe at position 3 gives addresses[2].
     */
    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        if (viewHolder is SavedAddressViewHolder) {
            val index = position - if (hasHeader) 1 else 0
            val address = addresses[index]
            onEditListener(address)
        }
    }

    /**
     * Matches by id and removes only the first match. Returning right after the removal stops the
     * iteration once the list has changed. For example, a match at i = 1 with the header shown
     * notifies position 2.
     */
    fun removeAddress(address: Address) {
        addresses.withIndex().forEach { (i, a) ->
            if (a.id == address.id) {
                addresses.removeAt(i)
                notifyItemRemoved(if (hasHeader) i + 1 else i)
                return
            }
        }
    }

    inner class AddAddressViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            // onAddClick is read when the click happens, so a later addClickListener assignment
            // still takes effect.
            view.setOnClickListener { onAddClick() }
        }
    }

    inner class AddressViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemAddressBinding.bind(view)

        fun bind(address: Address) {
            with(binding) {
                root.setOnClickListener { onSelectClick(address) }
                addressText.text = address.fullAddress
            }
        }

        private fun onSelectClick(address: Address) {
            // Rows typed in by hand report HAND.
            selectListener(address, DeliverySelectType.HAND)
        }
    }

    inner class SavedAddressViewHolder(private val view: View) : RecyclerView.ViewHolder(view),
        SelectableView {
        private val binding = ItemSavedAddressBinding.bind(view)

        fun bind(address: Address) {
            with(binding) {
                container.setOnClickListener { onSelectClick(address) }
                addressText.text = address.fullAddress
            }
        }

        /**
         * Gives SelectableView the container, the same view that receives the select click.
         */
        override fun getView(): View = binding.container

        private fun onSelectClick(address: Address) {
            // Saved rows report LIST.
            selectListener(address, DeliverySelectType.LIST)
        }
    }

    companion object {
        /**
         * View types used by getItemViewType and onCreateViewHolder. Any other value makes
         * onCreateViewHolder throw IllegalArgumentException.
         */
        const val TYPE_HEADER = 0
        const val TYPE_USER = 1
        const val TYPE_SAVED = 2
    }
}
