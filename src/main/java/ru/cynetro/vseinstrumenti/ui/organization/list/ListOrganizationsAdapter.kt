/*
 * Lists juridical persons as radio rows in a RecyclerView, optionally headed by a deferment block
 * and followed by a loader row while the request state is LOADING. Callers append pages with
 * addItems, report the total with setTotalCount and switch the loader with setRequestState.
 * canLoadMore compares that total with the loaded organization rows. The loader row is never
 * stored in items: getItemCount and getItemViewType add it as a virtual last position. Swipes only
 * report an id, and the row disappears when the caller calls removeItem.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemDefermentBlockBinding
import databinding.ItemListOrganizationBinding
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsAdapter.OrganizationsListItem.OrganizationItem
import ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsAdapter.OrganizationsListItem.ViewType
import ru.cynetro.vseinstrumenti.ui.utils.BaseFragmentAdapter
import ru.cynetro.vseinstrumenti.ui.utils.SwipeForeground
import ru.cynetro.vseinstrumenti.ui.utils.SwipeHelper

class ListOrganizationsAdapter(
    fragment: Fragment,
    private val showDefermentBlock: Boolean
) : BaseFragmentAdapter<ListOrganizationsAdapter.BaseViewHolder>(fragment), SwipeHelper.Listener {

    /**
     * Holds organization rows and at most one deferment block at the front; the loader row is not
     * stored here.
     */
    private val items: MutableList<OrganizationsListItem> = mutableListOf()

    /**
     * Set by setTotalCount and decremented by removeItem; canLoadMore compares it with
     * organizationCount.
     */
    private var totalCount: Int = 0

    /**
     * Compared with each person's id when a row is bound; changing it notifies nothing, so rows
     * show it only when next bound.
     */
    var selectedId: String? = null

    // слушатели
    var onDefermentBlockButtonClick: () -> Unit = { }
    var onOrganizationClickListener: (JuridicalPerson?) -> Unit = { }
    var onRemoveSwipeListener: (String) -> Unit = { }
    private var loadingListener: ((Boolean) -> Unit)? = null
    private var requestState: RequestState? = null

    val isLoading: Boolean
        get() = requestState == RequestState.LOADING
    /**
     * Stays true when the list holds only the deferment block.
     */
    val isEmpty: Boolean
        get() = items.none { it.viewType == ViewType.ORGANIZATION }
    val organizationCount: Int
        get() = items.filter { it is OrganizationItem }.size

    /**
     * With totalCount 25, 20 organizations loaded and no request running, this is true; with
     * totalCount 0 it is always false.
     */
    val canLoadMore: Boolean
        get() = !isLoading && totalCount > organizationCount && totalCount != 0

    fun addItems(items: List<JuridicalPerson>) {
        // The block is added only when the list is empty, so it heads the list once per fill and
        // comes back after clearItems.
        if (this.items.isEmpty() && showDefermentBlock) {
            this.items += OrganizationsListItem.DefermentBlockItem()
        }
        this.items += items.map { OrganizationItem(it) }
        notifyDataSetChanged()
    }

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setLoadingListener(listener: ((Boolean) -> Unit)?) {
        loadingListener = listener
    }

    /**
     * Notifies only when loader visibility flips. When the loader is hidden, itemCount already
     * excludes it and so equals its old index: with 5 items the loader sat at 5 and itemCount is
     * now 5. When it appears, itemCount - 1 is its new index.
     */
    fun setRequestState(state: RequestState?) {
        val oldRequestState = requestState
        val oldLoaderShown = isLoaderShown()
        requestState = state
        val newLoaderShown = isLoaderShown()
        if (oldLoaderShown != newLoaderShown) {
            if (oldLoaderShown) {
                notifyItemRemoved(itemCount)
            } else {
                notifyItemInserted(itemCount - 1)
            }
        } else if (newLoaderShown && oldRequestState != state) {
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            // View types are enum ordinals, matching what getItemViewType returns.
            ViewType.ORGANIZATION.ordinal -> {
                val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_list_organization, parent, false)
                OrganizationViewHolder(v)
            }
            ViewType.DEFERMENT_BLOCK.ordinal -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.view_deferment_block, parent, false)
                DefermentBlockViewHolder(v)
            }
            ViewType.LOADER.ordinal -> {
                val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_list_loader, parent, false)
                LoaderViewHolder(v)
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Positions past items belong to the loader. The deferment block also receives null
        // through the safe cast.
        if (position < items.size) {
            holder.bind((items[position] as? OrganizationItem)?.organization)
        } else {
            holder.bind(null)
        }
    }

    override fun getItemCount(): Int =
        items.size + if (isLoaderShown()) {
            1
        } else {
            0
        }

    override fun getItemViewType(position: Int): Int =
        if (isLoaderShown() && position == itemCount - 1) {
            ViewType.LOADER.ordinal
        } else {
            items[position].viewType.ordinal
        }

    /**
     * Only organization rows trigger the callback. The row is not removed here; the list changes
     * only through removeItem.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        val id = (items[position] as? OrganizationItem)?.organization?.id
        if (id != null) {
            onRemoveSwipeListener(id)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        loadingListener?.invoke(isLoading)
    }

    fun removeItem(juridicalPersonId: String) {
        // Only the first row with a matching id is removed; an unknown id changes nothing.
        val index = items.indexOfFirst { it is OrganizationItem && it.organization.id == juridicalPersonId }
        if (index != -1) {
            items.removeAt(index)
            notifyDataSetChanged()
            // Keeps the total in step with the removed row, so canLoadMore still compares like
            // with like.
            totalCount--
        }
    }

    private fun isLoaderShown(): Boolean =
        requestState == RequestState.LOADING

    inner class OrganizationViewHolder(itemView: View) : BaseViewHolder(itemView), SwipeForeground {
        private val binding = ItemListOrganizationBinding.bind(itemView)

        /**
         * Returns the child view with id viewForeground for SwipeForeground.
         */
        override val viewType: View
            get() = itemView.findViewById(R.id.viewForeground)

        override fun bind(person: JuridicalPerson?) {
            with(binding) {
                radioButtonOrganization.text = person?.name
                radioButtonOrganization.isChecked = person?.id == selectedId
                layoutOrganization.setOnClickListener { onOrganizationClickListener(person) }
            }
        }
    }

    inner class DefermentBlockViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding = ItemDefermentBlockBinding.bind(itemView)

        /**
         * Margins are set again on every bind: margin_16 on the left, top and right, and margin_24
         * at the bottom.
         */
        override fun bind(person: JuridicalPerson?) {
            (binding.root.layoutParams as RecyclerView.LayoutParams).setMargins(
                binding.root.resources.getDimensionPixelSize(R.dimen.margin_16),
                binding.root.resources.getDimensionPixelSize(R.dimen.margin_16),
                binding.root.resources.getDimensionPixelSize(R.dimen.margin_16),
                binding.root.resources.getDimensionPixelSize(R.dimen.margin_24)
            )
            binding.buttonDeferment.setOnClickListener { onDefermentBlockButtonClick() }
        }
    }

    inner class LoaderViewHolder(view: View) : BaseViewHolder(view) {
        override fun bind(person: JuridicalPerson?) {}
    }

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(person: JuridicalPerson?)
    }

    /**
     * The private constructor limits subclasses to the nested item classes. Each one fixes its
     * view type.
     */
    abstract class OrganizationsListItem private constructor(val viewType: ViewType) {
        class OrganizationItem(val organization: JuridicalPerson) : OrganizationsListItem(ViewType.ORGANIZATION)
        class DefermentBlockItem : OrganizationsListItem(ViewType.DEFERMENT_BLOCK)

        enum class ViewType {
            ORGANIZATION,
            DEFERMENT_BLOCK,
            LOADER
        }
    }
}
