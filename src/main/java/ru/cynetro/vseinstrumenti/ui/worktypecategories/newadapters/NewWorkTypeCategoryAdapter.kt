/*
 * Flattens a work type's categories, popular categories, consumables and manufacturers into one
 * RecyclerView list. Popular categories, consumables and manufacturers each become a single block
 * row with its own nested list, and each category becomes its own row. updateItems rebuilds the
 * whole list, getItemViewType reports each item's ItemType ordinal, and onCreateViewHolder maps
 * that ordinal back to a holder class, so those two must stay in step. Click listeners live in
 * fields that the inner holders reach: category rows read them at click time, while the popular
 * and consumables blocks copy them when their holder is created.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories.newadapters

import adapters.BaseWorkTypeCategoryAdapter
import adapters.ConsumablesAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemListCatalogCategoryBinding
import databinding.ItemListCatalogTitleBinding
import databinding.ItemListManufacturersBinding
import databinding.ItemListPopularCategoriesBinding
import databinding.ItemListWorkTypeConsumablesBlockBinding
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.ui.home.main.ManufacturersAdapter
import ru.cynetro.vseinstrumenti.ui.worktypecategories.PopularCategoriesAdapter
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoryItem

class NewWorkTypeCategoryAdapter(
  private val fragment: Fragment
) : BaseWorkTypeCategoryAdapter(fragment) {

  /**
   * Rebuilt from scratch by updateItems; its order is the display order, and its index is the
   * adapter position.
   */
  private val items: MutableList<WorkTypeCategoryItem> = mutableListOf()

  private var categoryClickListener: ((Category) -> Unit)? = null
  private var manufacturerClickListener: ((Manufacturer) -> Unit)? = null
  private var consumableClickListener: ((Category) -> Unit)? = null

  override fun getItemCount() = items.size

  override fun getItemViewType(position: Int) = items[position].itemType.ordinal

  /**
   * Rows come out in a fixed order: the popular block, then one row per category, then the
   * consumables block, then the manufacturers block. A null or empty list adds nothing. For
   * example, 3 categories, no popular list, 2 consumables and null manufacturers give 4 rows: 3
   * category rows and then one consumables row.
   */
  override fun updateItems(items: List<Category>?, popularCategories: List<Category>?, consumables: List<Category>?, manufacturers: List<Manufacturer>?) {
    this.items.clear()

    if (!popularCategories.isNullOrEmpty()) {
      this.items.add(WorkTypeCategoryItem.PopularCategoriesItem(popularCategories))
    }

    if (!items.isNullOrEmpty()) {
      this.items.addAll(items.map {
        WorkTypeCategoryItem.CategoryItem(it)
      })
    }

    if (!consumables.isNullOrEmpty()) {
      this.items.add(WorkTypeCategoryItem.ConsumablesItem(consumables))
    }

    if (!manufacturers.isNullOrEmpty()) {
      this.items.add(WorkTypeCategoryItem.ManufacturersItem(manufacturers))
    }

    notifyDataSetChanged()
  }

  /**
   * Every holder from onCreateViewHolder extends WorkTypeViewHolder, so this cast holds for
   * holders made here.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
    (holder as WorkTypeViewHolder).bind(items[position])

  /**
   * Maps a view type back to a holder. A number that is not one of the ItemType ordinals listed
   * here throws IllegalArgumentException.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkTypeViewHolder =
    when {
      viewType == WorkTypeCategoryItem.ItemType.TITLE.ordinal -> TitleViewHolder(
        LayoutInflater.from(parent.context)
          .inflate(R.layout.item_list_catalog_title, parent, false)
      )
      viewType == WorkTypeCategoryItem.ItemType.CATEGORY.ordinal -> CategoryViewHolder(
        LayoutInflater.from(parent.context)
          .inflate(R.layout.item_list_catalog_category, parent, false)
      )
      viewType == WorkTypeCategoryItem.ItemType.POPULAR_CATEGORIES.ordinal -> PopularCategoriesViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_list_popular_categories, parent, false)
      )
      viewType == WorkTypeCategoryItem.ItemType.CONSUMABLES.ordinal -> ConsumablesViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_list_work_type_consumables_block, parent, false)
      )
      viewType == WorkTypeCategoryItem.ItemType.MANUFACTURERS.ordinal -> MakesViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_list_manufacturers, parent, false)
      )
      else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

  /**
   * Category rows read this field on each click, so a later change reaches them. The popular block
   * copies it only when its holder is built.
   */
  override fun setOnCategoryClickListener(listener: ((Category) -> Unit)?) {
    categoryClickListener = listener
  }

  /**
   * Copied into each consumables block when its holder is created, so it must be set before the
   * list is shown.
   */
  override fun setOnConsumableClickListener(listener: ((Category) -> Unit)?) {
    consumableClickListener = listener
  }

  /**
   * Read each time a manufacturers row binds, so a change takes effect on the next bind.
   */
  override fun setOnManufacturerClickListener(listener: ((Manufacturer) -> Unit)?) {
    manufacturerClickListener = listener
  }

  abstract class WorkTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: WorkTypeCategoryItem)
  }

  inner class TitleViewHolder(view: View) : NewWorkTypeCategoryAdapter.WorkTypeViewHolder(view) {
    private val binding = ItemListCatalogTitleBinding.bind(view)

    override fun bind(item: WorkTypeCategoryItem) {
      // updateItems never adds a title item, so there is nothing to bind here.
      throw NullPointerException()
    }
  }

  inner class CategoryViewHolder(view: View) : NewWorkTypeCategoryAdapter.WorkTypeViewHolder(view) {

    private val binding = ItemListCatalogCategoryBinding.bind(view)

    override fun bind(item: WorkTypeCategoryItem) {
      // The cast relies on getItemViewType, since only CategoryItem rows get the CATEGORY type.
      val categoryItem = item as WorkTypeCategoryItem.CategoryItem
      val category = categoryItem.category

      binding.textViewName.text = category.name
      // The listener is looked up inside the click, so when the listener is null the click does
      // nothing.
      itemView.setOnClickListener {
        categoryClickListener?.invoke(category)
      }
    }
  }

  inner class PopularCategoriesViewHolder(view: View): NewWorkTypeCategoryAdapter.WorkTypeViewHolder(view) {
    private val binding = ItemListPopularCategoriesBinding.bind(view)
    /**
     * The nested adapter is made once per holder and reused across binds; only its submitted list
     * changes.
     */
    private var adapter = PopularCategoriesAdapter(fragment).apply {
      setOnItemClickListener(categoryClickListener)
    }

    init {
      binding.recyclerView.adapter = adapter
    }

    override fun bind(item: WorkTypeCategoryItem) {
      (item as WorkTypeCategoryItem.PopularCategoriesItem).categories.let { categories ->
        binding.textViewTitle.text = itemView.context.getString(R.string.work_type_popular_categories)
        adapter.submitList(categories)
      }
    }
  }

  inner class ConsumablesViewHolder(view: View) : NewWorkTypeCategoryAdapter.WorkTypeViewHolder(view) {
    private val binding = ItemListWorkTypeConsumablesBlockBinding.bind(view)
    private var adapter = ConsumablesAdapter(fragment).apply {
      setOnItemClickListener(consumableClickListener)
    }

    init {
      binding.recyclerView.adapter = adapter
    }

    override fun bind(item: WorkTypeCategoryItem) {
      (item as WorkTypeCategoryItem.ConsumablesItem).consumables.let { consumables ->
        binding.textViewTitle.text = itemView.context.getString(R.string.work_type_consumables_title)
        adapter.submitList(consumables)
      }
    }
  }

  inner class MakesViewHolder(view: View) : NewWorkTypeCategoryAdapter.WorkTypeViewHolder(view) {

    private val binding = ItemListManufacturersBinding.bind(view)

    override fun bind(item: WorkTypeCategoryItem) {

      (item as WorkTypeCategoryItem.ManufacturersItem).manufacturers.let { makes ->
        binding.textViewTitle.text = itemView.context.getString(R.string.work_type_manufacturers_title)
        // A new ManufacturersAdapter is built on every bind from a mutable copy of the list. A
        // null listener is replaced by a lambda that does nothing.
        binding.recyclerView.adapter = ManufacturersAdapter(fragment, makes.toMutableList()).apply {
          setOnItemClickListener(manufacturerClickListener ?: {})
        }
      }

    }
  }
}
