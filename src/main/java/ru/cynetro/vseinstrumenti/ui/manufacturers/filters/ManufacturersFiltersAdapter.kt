/*
 * Lists manufacturer categories as filter rows, each showing a name and a manufacturer count. The
 * row whose id equals selectedCategoryId is highlighted, and taps are reported through
 * onFilterClickListener. Data arrives through setCategories and the selection through its public
 * property. Neither one notifies the adapter, so the caller must trigger a rebind, for example
 * with notifyDataSetChanged, before rows show the change. getItemCount and onBindViewHolder both
 * read the same categories list.
 */
package ru.cynetro.vseinstrumenti.ui.manufacturers.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.notissimus.allinstruments.android.R

import ru.cynetro.vseinstrumenti.data.model.ManufacturerCategory
import ru.cynetro.vseinstrumenti.ui.utils.ActivityLifecycleAdapter as ActivityRecyclerAdapter

class ManufacturersFiltersAdapter(private val activity: AppCompatActivity) :
    ActivityRecyclerAdapter(activity) {

    /**
     * Declared above categories but only called after construction, so the order of declaration
     * has no effect.
     */
    override fun getItemCount(): Int = categories.size

    /**
     * Starts empty, so the list shows zero rows until setCategories is called.
     */
    private var categories: List<ManufacturerCategory> = ArrayList()

    /**
     * Compared with each category's id during bind to choose the highlight colours.
     */
    var selectedCategoryId: String? = null

    var onFilterClickListener: (String?) -> Unit = {}

    /**
     * Stores the given list reference without copying it and without notifying the RecyclerView.
     */
    fun setCategories(categories: List<ManufacturerCategory>) {
        this.categories = categories
    }

    /**
     * The cast always succeeds because onCreateViewHolder only creates CategoryViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).bind(categories[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CategoryViewHolder(
            inflater.inflate(
                R.layout.item_list_manufacturers_filter,
                parent,
                false
            )
        )
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val layoutCategory: LinearLayout =
            itemView.findViewById(R.id.layoutManufacturersFilter)

        private val nameView: TextView = itemView.findViewById(R.id.textViewCategoryName)

        private val countView: TextView = itemView.findViewById(R.id.textViewCategoryCount)

        fun bind(category: ManufacturerCategory) {
            nameView.text = category.name

            countView.text = category.manufacturersCount.toString()

            // A selected row gets scarlet for both texts. Any other row gets tundora for the name
            // and black for the count. Both branches set colours so that a recycled view does not
            // keep an earlier highlight.
            if (selectedCategoryId == category.id) {
                nameView.setTextColor(
                    ResourcesCompat.getColor(
                        itemView.context.resources,
                        R.color.scarlet,
                        null
                    )
                )
                countView.setTextColor(
                    ResourcesCompat.getColor(
                        itemView.context.resources,
                        R.color.scarlet,
                        null
                    )
                )
            } else {
                nameView.setTextColor(
                    ResourcesCompat.getColor(
                        itemView.context.resources,
                        R.color.tundora,
                        null
                    )
                )
                countView.setTextColor(
                    ResourcesCompat.getColor(
                        itemView.context.resources,
                        R.color.black,
                        null
                    )
                )
            }

            // Reports only the category id, not the whole category, so the listener chooses what
            // selection to apply.
            layoutCategory.setOnClickListener {
                onFilterClickListener.invoke(category.id)
            }
        }
    }
}
