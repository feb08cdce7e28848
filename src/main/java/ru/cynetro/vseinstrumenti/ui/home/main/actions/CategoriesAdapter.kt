/*
 * Lists categories as nameplate cards with a name, sale text and an icon loaded for the fragment.
 * As a list adapter built on categoryDiffCallback, it works out row changes by comparing the old
 * and new lists rather than redrawing everything. setSourceAndClickListener stores the analytics
 * source and tap handler without rebinding, since each row reads both when tapped.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NameplateCardBinding2
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.extensions.loadImageWithVisibility
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

class CategoriesAdapter(
    private val fragment: Fragment
) : FragmentLifecycleListAdapter<SimpleCategory, CategoriesAdapter.CategoryViewHolder>(fragment, categoryDiffCallback) {

    private var categoryClickListener: ((String, SimpleCategory) -> Unit)? = null
    private var analyticsSource: String = ""

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // getItem reads the list most recently applied after diffing.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_nameplate_card, parent, false)
        return CategoryViewHolder(view)
    }

    fun setSourceAndClickListener(
        analyticsSource: String,
        categoryClickListener: ((String, SimpleCategory) -> Unit)?
    ) {
        this.analyticsSource = analyticsSource
        this.categoryClickListener = categoryClickListener
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = NameplateCardBinding2.bind(view)

        fun bind(simpleCategory: SimpleCategory) {
            binding.firstIcon.contentDescription = simpleCategory.name
            binding.nameplateView.bindText(simpleCategory.saleText)
            binding.nameplateText.text = simpleCategory.name
            // The outcome of the icon load toggles iconImage: visible on success, gone on failure.
            binding.firstIcon.loadImageWithVisibility(
                fragment = fragment,
                url = simpleCategory.image,
                loadSuccess = {
                    binding.iconImage.visibility = View.VISIBLE
                },
                loadFailed = {
                    binding.iconImage.visibility = View.GONE
                }
            )

            itemView.setOnClickListener {
                // With no handler set, the tap is ignored.
                categoryClickListener?.invoke(analyticsSource, simpleCategory)
            }
        }
    }

    companion object {
        /**
         * Rows match by id and are rebound only when equality differs; for example, a category
         * with the same id but new saleText is updated in place rather than removed and inserted.
         */
        private val categoryDiffCallback = object : DiffUtil.ItemCallback<SimpleCategory>() {
            override fun areContentsTheSame(oldItem: SimpleCategory, newItem: SimpleCategory) = oldItem == newItem
            override fun areItemsTheSame(oldItem: SimpleCategory, newItem: SimpleCategory) = oldItem.id == newItem.id
        }
    }
}
