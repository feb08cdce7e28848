/*
 * Shows organizations (JuridicalPerson) as rows with name, an inn/kpp line and the legal address,
 * and reports a tapped row's item through onOrganizationClick. The items setter feeds the list,
 * and each OrganizationViewHolder fills its row from the item at its position.
 */
package ru.cynetro.vseinstrumenti.ui.organization.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.OrganizationItemBinding
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.ui.utils.BaseFragmentAdapter

class SearchOrganizationsAdapter(fragment: Fragment) : BaseFragmentAdapter(fragment) {

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged, with no per-item diff,
     * so updates must replace the list rather than change it in place.
     */
    var items: List<JuridicalPerson> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Defaults to a no-op, so taps do nothing until a handler is set.
     */
    var onOrganizationClick: (JuridicalPerson) -> Unit = {}

    override fun getItemCount(): Int = items.size

    fun bind(holder: OrganizationViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrganizationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return OrganizationViewHolder(
            inflater.inflate(R.layout.item_list_organization_new, parent, false)
        )
    }

    /**
     * The cast holds only because onCreateViewHolder creates nothing but OrganizationViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bind(holder as OrganizationViewHolder, position)

    inner class OrganizationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = OrganizationItemBinding.bind(view)

        fun bind(item: JuridicalPerson) {
            binding.run {
                textViewName.text = item.name
                textViewName.isVisible = !item.name.isNullOrBlank()

                // A null or empty kpp picks the inn-only string; otherwise both values fill the
                // second format.
                textViewInnKpp.text = if (item.kpp.isNullOrEmpty()) {
                    itemView.context.getString(R.string.search_organization_inn, item.inn)
                } else {
                    itemView.context.getString(R.string.search_organization_inn_with_kpp, item.inn, item.kpp)
                }

                textViewAddress.text = item.legalAddress
                textViewAddress.isVisible = !item.legalAddress.isNullOrBlank()
            }

            // Set again on every bind so a recycled row reports the item it now shows, and it
            // reads onOrganizationClick at tap time, so a handler set later still applies.
            itemView.setOnClickListener { onOrganizationClick(item) }
        }
    }
}
