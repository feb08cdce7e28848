/*
 * Renders a horizontal set of category chips in which the category whose id matches
 * selectedCategory is drawn as selected. A tap on any other chip reports that category through
 * onCategoryClick. The adapter does not change the selection on its own; the owner must assign
 * selectedCategory and rebind to move the highlight.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemConsumableCategoryBinding
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.ui.base.ChipStatus
import ru.cynetro.vseinstrumenti.ui.base.ChipView

class ConsumableCategoryAdapter : ListAdapter<Category, ConsumableCategoryAdapter.ConsumableCategoryViewHolder>(Category.diffCallback) {

    /**
     * Receives only categories that differ from the current selection.
     */
    var onCategoryClick: ((Category) -> Unit)? = null

    /**
     * Compared by id, not by object, and read at bind time, so changing it affects only rows bound
     * afterwards.
     */
    var selectedCategory: Category? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsumableCategoryViewHolder {
        val binding = ItemConsumableCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConsumableCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ConsumableCategoryViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    inner class ConsumableCategoryViewHolder(private val binding: ItemConsumableCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(category: Category) {
            with(binding) {
                chipView.apply {
                    // With selected id "5", the chip for id "5" binds as Selected and all others
                    // as Unselected; a null selection leaves every chip Unselected.
                    setup(
                        category.name,
                        if (category.id == selectedCategory?.id) ChipStatus.Selected else ChipStatus.Unselected,
                        onChipClick = {
                            if (category.id != selectedCategory?.id) {
                                // Tapping the already selected chip, for example id "5" when
                                // selectedCategory has id "5", fires nothing.
                                onCategoryClick?.invoke(category)
                            }
                        }
                    )
                }
            }
        }
    }
}
