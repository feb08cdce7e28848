/*
 * Turns a list of Filter models into RecyclerView rows of eight view types: boolean switches,
 * numeric ranges, multi-select collections, single-choice option lists, nested categories, color
 * pickers, a "missing filters" button row and a strip of applied filters. setFilters2 rebuilds the
 * private items list, pairing each accepted filter with a view type number, and onCreateViewHolder
 * and onBindViewHolder dispatch on that number. The newLayout flag, when fastFilters is false,
 * picks the always-open bindNew variants over the collapsible bind variants. Holders write the
 * user's choices straight into the same Filter objects and then report them through
 * onFilterAddListener, with analytics sent through analyticsTracker. Two maps outlive rebinds and
 * calls to setFilters2: openedStates keeps each collection's expanded state, and collectionCounts
 * keeps how many popular entries each collection showed on its first new-layout bind.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.notissimus.allinstruments.android.R
import fj.ItemListFilterBooleanBinding
import fj.ItemListFilterCategoriesBinding
import fj.ItemListFilterCollectionColorPickerBinding
import fj.ItemListFilterCollectionOptionBinding
import fj.ItemListFilterRangeBinding
import fj.ItemListFilterRangeNewBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsTracker2
import ru.cynetro.vseinstrumenti.data.analytics.FilterChangeFrom
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.FilterCollection
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import ru.cynetro.vseinstrumenti.extensions.digitsOnly
import ru.cynetro.vseinstrumenti.extensions.dp
import ru.cynetro.vseinstrumenti.extensions.normalizeNumber
import ru.cynetro.vseinstrumenti.extensions.setTextColorEnabled
import ru.cynetro.vseinstrumenti.extensions.withDot
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView
import ru.cynetro.vseinstrumenti.ui.base.TextInputValue
import ru.cynetro.vseinstrumenti.ui.home.rubricator.GridSpacingItemDecoration
import ru.cynetro.vseinstrumenti.ui.utils.DecimalInputFilter
import ru.cynetro.vseinstrumenti.ui.utils.ExtendedInputEditText

/**
 * fastFilters keeps every collection expanded with no arrow and switches the analytics source in
 * getChangeFrom. newLayout adds the applied-filters row at the top and allows the missing-filters
 * logic, and it selects the new binds when fastFilters is false.
 */
class FiltersAdapter(val context: Context, val analyticsTracker: AnalyticsTracker2, val screenType: ScreenType, val fastFilters: Boolean = false, val newLayout: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only by setFilters2 in new layout mode, where it decides whether the scroll check runs
     * at all. It also gates whether either missing-filters callback may fire.
     */
    private var scrollCheckEnabled = false
    /**
     * Set on attach and cleared on detach, so scrolling and the scrollability check become no-ops
     * while the adapter is not attached.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Keyed by the filters' id (not filterId). The value is the number of popular, non-blocked
     * entries counted on the first new-layout bind. That first bind passes a null show count, and
     * later binds pass the stored number, so the visible chip set keeps its length as selections
     * change. setFilters2 never clears it.
     */
    private val collectionCounts = mutableMapOf<String?, Int>()
    /**
     * Lets the first non-empty new-layout call of setFilters2 skip the scroll check and both
     * missing-filters callbacks.
     */
    private var initialLoad = true

    /**
     * Called when the list fits on screen, so the missing-filters button can be shown outside the
     * list instead of as row type 6.
     */
    private var showFiltersMissingButtonCallback: () -> Unit = {}
    /**
     * Called when the list scrolls and the in-list missing-filters row is appended instead.
     */
    private var hideFiltersMissingButtonCallback: () -> Unit = {}

    /**
     * One entry per row, in display order: optional applied-filters row, then accepted filters in
     * input order, then an optional missing-filters row.
     */
    private val items = mutableListOf<Item>()
    /**
     * Maps filterId to expanded; a missing entry reads as collapsed. bindCollectionToggle reads
     * only this map, not filter.isOpened.
     */
    private val openedStates = hashMapOf<String, Boolean>()

    /**
     * Receives the filter after a holder has already written the new selection into it.
     */
    var onFilterAddListener: (Filter) -> Unit = {}
    var onShowAllClickListener: (Filter) -> Unit = {}

    /**
     * Invoked only when the collection whose filterId is "shops" is expanded by a header click.
     */
    private var onShopsClick: () -> Unit = {}
    /**
     * Fired when a radio option whose type is "collection_shop_filter_item" becomes checked.
     */
    var onShopSelected: () -> Unit = {}
    var onEditStarted: () -> Unit = {}
    /**
     * Invoked when the IME done action is pressed in a range row's "to" field, after its focus is
     * cleared.
     */
    var onEditFinished: () -> Unit = {}
    /**
     * Invoked when the type 6 row is tapped.
     */
    var onFilterMissingButtonClickListener: () -> Unit = {}


    /**
     * Measures the vertical gap between the clicked header and the list's top edge, both in screen
     * coordinates. It scrolls only when the header lies below that edge. Example: header at y=900
     * and list at y=300 gives smoothScrollBy(0, 600), bringing the header to the top. A header
     * above the edge gives a negative offset and no scroll.
     */
    private fun scrollRecyclerToView(toggle: View) {
        val loc = IntArray(2)
        val origin = IntArray(2)
        toggle.getLocationOnScreen(loc)
        recyclerView?.getLocationOnScreen(origin)
        val offset = loc[1] - origin[1]
        if (offset > 0) recyclerView?.smoothScrollBy(0, offset)
    }

    override fun getItemCount() = items.size
    /**
     * The id is simply the position, so ids follow rows, not filters, and change when items is
     * rebuilt.
     */
    override fun getItemId(position: Int) = position.toLong()
    /**
     * The numbers come from the Item entries built in setFilters2.
     */
    override fun getItemViewType(i: Int) = items[i].viewType

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Each cast relies on onCreateViewHolder having built the matching holder for the same type.
     * The newLayout and fastFilters test here must therefore stay identical to the one there, or
     * type 1 would hit the wrong holder class and fail the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (getItemViewType(i)) {
            0 -> (holder as BooleanFilterViewHolder).bind(items[i].filter as Filter.FilterItemBoolean, i)
            // Types 1, 2, 3 and 5 use the same condition. Only type 1 has two holder classes; the
            // others switch between bind and bindNew on one class.
            1 -> if (newLayout && fastFilters.not()) {
                (holder as RangeFilterItemViewHolderNew).bind(items[i].filter as Filter.FilterItemRange)
            } else {
                (holder as RangeFilterItemViewHolder).bind(items[i].filter as Filter.FilterItemRange, i)
            }

            2 -> if (newLayout && fastFilters.not()) {
                (holder as CollectionFilterItemViewHolder).bindNew(context, items[i].filter as Filter.FilterItemCollection)
            } else {
                (holder as CollectionFilterItemViewHolder).bind(context, items[i].filter as Filter.FilterItemCollection, i)
            }

            3 -> if (newLayout && fastFilters.not()) {
                (holder as CollectionOptionFilterViewHolder).bindNew(context, items[i].filter as Filter.FilterItemCollectionOption)
            } else {
                (holder as CollectionOptionFilterViewHolder).bind(context, items[i].filter as Filter.FilterItemCollectionOption, i)
            }

            // The nested holder always uses bind, which checks newLayout itself to hide or show
            // its header.
            4 -> (holder as CollectionOptionNestedFilterViewHolder).bind(items[i].filter as Filter.FilterItemCollectionOptionNested, i)
            5 -> if (newLayout && fastFilters.not()) {
                (holder as ColorPickerFilterViewHolder).bindNew(items[i].filter as Filter.FilterCollectionColorPicker)
            } else {
                (holder as ColorPickerFilterViewHolder).bind(items[i].filter as Filter.FilterCollectionColorPicker)
            }

            6 -> (holder as MissingFiltersViewHolder).bindMissingFilters()
            // filtersList is set only for type 7 entries, which setFilters2 creates with the full
            // input list, so requireNotNull holds for rows it built.
            7 -> (holder as AppliedFiltersViewHolder).bindAppliedFilters(requireNotNull(items[i].filtersList))
        }
    }

    /**
     * An unknown view type throws IllegalArgumentException. Each branch inflates without
     * attaching, and RecyclerView attaches the view later.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int) =
        when (i) {
            0 -> BooleanFilterViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_list_filter_boolean, viewGroup, false))

            // Must mirror the type 1 test in onBindViewHolder.
            1 -> if (newLayout && fastFilters.not()) {
                RangeFilterItemViewHolderNew(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_list_filter_range_new, viewGroup, false))
            } else {
                RangeFilterItemViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_list_filter_range, viewGroup, false))
            }

            2 -> CollectionFilterItemViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_list_filter_collection, viewGroup, false))

            3 -> CollectionOptionFilterViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_list_filter_collection_option, viewGroup, false))

            4 -> CollectionOptionNestedFilterViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_list_filter_categories, viewGroup, false))

            5 -> ColorPickerFilterViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_list_filter_collection_color_picker, viewGroup, false))

            6 -> MissingFiltersViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_list_filters_missing, viewGroup, false))

            7 -> AppliedFiltersViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_list_applied_filters, viewGroup, false))

            else -> throw IllegalArgumentException()
        }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }


    /**
     * A null id stores nothing. A null state is stored as false, i.e. collapsed.
     */
    private fun storeOpenedState(filterId: String?, isOpened: Boolean?) {
        filterId?.let { openedStates[filterId] = isOpened ?: false }
    }

    /**
     * Shows the child container according to openedStates and installs a header click that toggles
     * it with an arrow rotation. The click writes the new state to both filter.isOpened and
     * openedStates, so the state survives rebinds of recycled holders. In fast-filter mode it
     * returns before setting any click listener.
     */
    private fun bindCollectionToggle(
        filter: FilterCollection,
        headerLayout: View,
        childContainer: View,
        iconView: View
    ) {
        // Коллекции в быстрых фильтрах показываются всегда
        if (fastFilters) {
            // Hiding the arrow signals the section cannot be collapsed.
            iconView.visibility = View.GONE
            childContainer.visibility = View.VISIBLE
            return
        }

        // Инициализируем состояние
        if (isOpened(filter.filterId)) {
            // A rotation of -180 marks the open arrow; the click handler animates between 0 and
            // -180.
            childContainer.visibility = View.VISIBLE
            iconView.rotation = -180f
        } else {
            childContainer.visibility = View.GONE
            iconView.rotation = 0f
        }

        // Обработчик клика на заголовок
        headerLayout.setOnClickListener { clickedView ->
            iconView.animate().cancel()
            // The state is re-read at click time rather than captured at bind, so consecutive
            // clicks alternate even though the lambda is created once per bind.
            val currentlyOpened = isOpened(filter.filterId)

            // Uses the absolute value because the open rotation is negative. After cancel() a
            // half-finished animation leaves a value between 0 and 180.
            val currentAngle = abs(iconView.rotation)

            if (!currentlyOpened) { // Открываем
                if (filter.filterId == "shops") {
                    onShopsClick.invoke()
                }

                // Длительность пропорциональна оставшемуся углу поворота
                val angleDiff = abs(180f - currentAngle)
                // For any angle from 0 to 180, angleDiff is already at most 180, so targetAngle
                // equals 180 minus the current angle.
                val targetAngle = minOf(180f, angleDiff)
                val closeDuration = abs(currentAngle - targetAngle)
                // The result is in milliseconds. From rest at 0 degrees: target 180, difference
                // 180, 129.6, so 129 ms. From 45 degrees: target 135, difference 90, so 64 ms.
                // From 90 degrees: difference 0, so the arrow jumps at once.
                val duration = closeDuration * 0.72f

                // Показываем контейнер ДО анимации
                childContainer.visibility = View.VISIBLE

                // Always ends at -180 with a linear interpolator, whatever the start angle.
                iconView
                    .animate()
                    .rotation(-180f)
                    .setDuration(duration.toLong())
                    .setInterpolator(LinearInterpolator())
                    .start()

                // Скроллим к заголовку
                scrollRecyclerToView(clickedView)
            } else { // Закрываем
                // From a fully open 180 degrees this gives 129.6, so 129 ms. From 90 degrees after
                // an interrupted animation it gives 64 ms.
                val clampedAngle = minOf(currentAngle, 180f)
                val duration = clampedAngle * 0.72f

                iconView
                    .animate()
                    .rotation(0f)
                    .setDuration(duration.toLong())
                    .setInterpolator(LinearInterpolator())
                    .start()

                // The container hides at once when the collapse starts, not when the rotation
                // ends.
                childContainer.visibility = View.GONE
            }

            // Writing both places keeps filter.isOpened in step with the map, so syncOpenedStates
            // copies back the same value.
            filter.isOpened = !currentlyOpened
            storeOpenedState(filter.filterId, !currentlyOpened)
        }
    }

    /**
     * Returns the enum's string form for analytics, depending only on the constructor flag.
     */
    private fun getChangeFrom() =
        if (fastFilters) FilterChangeFrom.FAST_FILTERS.toString() else FilterChangeFrom.POPULAR_FILTERS.toString()


    /**
     * A null id or an id never stored both read as collapsed.
     */
    private fun isOpened(filterIt: String?) =
        filterIt?.let { openedStates[it] } ?: false

    /**
     * Copies isOpened from every FilterCollection currently in items into openedStates. Because
     * bindCollectionToggle reads only the map, a flag set on a model elsewhere reaches the UI only
     * after this copy and a rebind. A null flag is stored as collapsed.
     */
    fun syncOpenedStates() {
        items.map { it.filter }.forEach {
            when (it) {
                is FilterCollection -> storeOpenedState(it.filterId, it.isOpened)
            }
        }
    }

    /**
     * Rebuilds items from scratch on every call. A null or empty list leaves no rows at all,
     * without even the applied-filters row, and it skips the initialLoad and missing-filters
     * handling.
     */
    fun setFilters2(filters: List<Filter>?) {
        items.clear()
        if (filters.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }

        // The applied-filters row receives the whole input list, including filters rejected below.
        if (newLayout) items.add(Item(7, filtersList = filters)) //добавляем примененные фильтры
        for (filterItem in filters) {
            when (filterItem) {
                is Filter.FilterItemBoolean -> items.add(Item(0, filter = filterItem))
                is Filter.FilterItemRange -> {
                    // Range rows need both a current value and bounds data; otherwise the filter
                    // is silently dropped.
                    if (filterItem.value == null) continue
                    val data = filterItem.data ?: continue
                    val min = data.min
                    val max = data.max
                    // A missing scale becomes 0, which fails the check below, so ranges without a
                    // scale are never shown.
                    val scale = filterItem.scale ?: 0f

                    // Accepts only a non-inverted range whose step is positive and no larger than
                    // the span. Example: min 0, max 100, scale 5 is shown. Scale 0, scale 150, or
                    // min 120 with max 100 each go to the Crashlytics log instead.
                    if (min <= max && scale > 0f && scale <= max - min) {
                        items.add(Item(1, filter = filterItem))
                        // Issued mid-rebuild; the whole list is notified again at the end.
                        notifyItemChanged(items.size - 1)
                    } else {
                        FirebaseCrashlytics
                            .getInstance()
                            .log("Filters skip range item: min($min), max($max), scale($scale)")
                    }
                }

                is Filter.FilterItemCollection -> {
                    // Collections, options and nested options need only non-null data; an empty
                    // list still gets a row.
                    filterItem.data ?: continue
                    items.add(Item(2, filter = filterItem))
                }

                is Filter.FilterItemCollectionOption -> {
                    // Same rule as the other collection types, written with let instead of
                    // continue.
                    filterItem.data?.let {
                        items.add(Item(3, filter = filterItem))
                    }
                }

                is Filter.FilterItemCollectionOptionNested -> {
                    // The nested row requires non-null data, matching the requireNotNull in its
                    // bind.
                    filterItem.data ?: continue
                    items.add(Item(4, filter = filterItem))
                }

                is Filter.FilterCollectionColorPicker -> filterItem.data.takeIf { !it.isNullOrEmpty() }
                    ?.let { items.add(Item(5, filter = filterItem)) }

                else -> continue
            }
        }

        // Runs after the rows are built. The first new-layout call only clears initialLoad. Later
        // calls with the scroll check on either append the type 6 row and hide the external
        // button, or show the external button.
        if (newLayout) {
            if (initialLoad) {
                initialLoad = false
            } else {
                if (scrollCheckEnabled) {
                    // canScrollVertically measures the layout on screen at call time, that is, the
                    // previous set of rows, because the new items are laid out only after the
                    // notify. A detached adapter counts as not scrollable.
                    val canScrollDown = recyclerView?.canScrollVertically(1) ?: false
                    val canScrollUp = recyclerView?.canScrollVertically(-1) ?: false
                    // Either direction counts, so a list already scrolled to its bottom still gets
                    // the in-list row.
                    if (canScrollDown || canScrollUp) {
                        // Список прокручивается — добавляем кнопку в конец списка
                        items.add(Item(6))
                        hideFiltersMissingButtonCallback.invoke()
                        notifyDataSetChanged()
                        return
                    }
                }

                // Reached only when the list fits on screen; when the check is off neither
                // callback runs.
                if (scrollCheckEnabled) {
                    showFiltersMissingButtonCallback.invoke()
                }
            }
        }
        // A full notify is used because items may differ in length, order and types from the
        // previous list.
        notifyDataSetChanged()
    }



    fun setHideFiltersMissingButtonCallback(callback: () -> Unit) {
        hideFiltersMissingButtonCallback = callback
    }

    /**
     * Takes effect on the next setFilters2 call; rows already built are left as they are.
     */
    fun setScrollCheckEnabled(enabled: Boolean) {
        scrollCheckEnabled = enabled
    }

    fun setOnShopsClick(onShopsClick: () -> Unit) {
        this.onShopsClick = onShopsClick
    }

    fun setShowFiltersMissingButtonCallback(callback: () -> Unit) {
        showFiltersMissingButtonCallback = callback
    }

    /**
     * Searches the rows' filters in display order and returns the first whose filterId equals id.
     * Rows 6 and 7 carry no filter, so a null id can match one of them and yield null.
     */
    fun findFilterById(id: String?): Filter? {
        return items.map { it.filter }.find { it?.filterId == id }
    }

    /**
     * Returns the filters in display order, without the applied and missing rows and without
     * filters setFilters2 dropped. These are the live objects the holders mutate.
     */
    fun getFilters() =
        items.mapNotNull { it.filter }


    /**
     * Each row has a view type. filter is set for types 0 to 5, filtersList only for type 7, and
     * neither for type 6.
     */
    data class Item(val viewType: Int, val filter: Filter? = null, val filtersList: List<Filter>? = null)

    /**
     * Binds one on/off switch straight to filter.isChecked.
     */
    inner class BooleanFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemListFilterBooleanBinding.bind(view)

        fun bind(filter: Filter.FilterItemBoolean, position: Int) = with(binding) {
            // Order: analytics with the new state, then the model update, then the listener. The
            // listener therefore sees the changed flag.
            fun onBooleanChecked(button: CompoundButton, isChecked: Boolean) {
                analyticsTracker.trackFilterChange(screenType, filter.name ?: "", filter.dataType ?: "bool", getChangeFrom(), isChecked)
                filter.isChecked = isChecked
                onFilterAddListener.invoke(filter)
            }

            // Снимаем слушатель, чтобы установка isChecked его не вызвала
            switchItem.setOnCheckedChangeListener(null)
            switchItem.isChecked = filter.isChecked
            textViewName.text = filter.name

            // Only an explicit true blocks the row; null counts as enabled. A blocked row keeps
            // its checked state but cannot be toggled.
            setItemEnabled(filter.isBlocked != true)

            switchItem.setOnCheckedChangeListener { button, isChecked ->
                onBooleanChecked(button, isChecked)
            }
        }

        fun setItemEnabled(enabled: Boolean) = with(binding) {
            switchItem.isEnabled = enabled
            textViewName.setTextColorEnabled(enabled)
        }
    }

    /**
     * Multi-select collection row. bind puts a FiltersChildAdapter list under a collapsible
     * header. bindNew lays out non-blocked values as wrapping chips through
     * NewFiltersChildAdapter, trimmed to the stored popular count.
     */
    inner class CollectionFilterItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageIcon: ImageView = view.findViewById(R.id.imageViewIcon)
        private val nameView = view.findViewById<TextView>(R.id.textViewName)
        val countView: TextView = view.findViewById(R.id.textViewCollectionCount)
        private val recyclerView: RecyclerView = view.findViewById(R.id.recyclerViewCollection)
        private val collectionLayout: LinearLayout = view.findViewById(R.id.layoutCollection)
        private val showAllView = view.findViewById<TextView>(R.id.textViewShowAll)
        private val showAllLayout = view.findViewById<LinearLayout>(R.id.linearLayoutShow)

        private fun onShowAllClicked(collection: Filter.FilterItemCollection, it: View?) {
            onShowAllClickListener.invoke(collection)
        }

        /**
         * True shows the "show all" text greyed and disabled, which bindNew uses when there is
         * nothing to list. False re-enables it in scarlet and hides it, and bindNew may then make
         * it visible again for popular collections.
         */
        private fun setShowAllVisible(visible: Boolean) {
            if (visible) {
                showAllView.visibility = View.VISIBLE
                showAllView.isEnabled = false
                showAllView.setTextColor(ContextCompat.getColor(itemView.context, R.color.dusty_gray))
            } else {
                showAllView.isEnabled = true
                showAllView.setTextColor(ContextCompat.getColor(itemView.context, R.color.scarlet))
                showAllView.visibility = View.GONE
            }
        }

        /**
         * Counts over the full data list, including values not shown.
         */
        private fun countChecked(list: ArrayList<FilterItemCollectionItem>): Int {
            return list.count { it.isChecked }
        }

        /**
         * Picks the values to show as chips. The base is the popular non-blocked values, or all
         * non-blocked values when includePopular is false. With a show count, it first pads with
         * checked non-popular values, then with unchecked non-popular ones, up to that count. Each
         * checked non-blocked non-popular value then overwrites one of the last unchecked slots.
         * Example: A and B popular, C non-popular and checked, D non-popular, count 2: the base
         * [A, B] is full, the unchecked slots [0, 1] trim to [1], and the result is [A, C]. Here
         * "non-popular" means isPopular == false exactly, so a null flag belongs to neither group.
         */
        private fun selectVisibleItems(data: ArrayList<FilterItemCollectionItem>, includePopular: Boolean, showCount: Int?): List<FilterItemCollectionItem> {
            val result = if (includePopular) {
                data.filter { it.isBlocked == false && it.isPopular == true }
            } else {
                data.filter { it.isBlocked == false }
            }.toMutableList()

            // A null count, as on a collection's first bind or for any collection with a null id,
            // returns the base list unchanged.
            showCount ?: return result

            //Дополнить выбранными не popular значениями
            if (includePopular && result.size < showCount) {
                for (item in data) {
                    if (item.isChecked && item.isPopular == false) {
                        result.add(item)
                        if (result.size == showCount) break
                    }
                }
            }

            //Если всё еще не хватает, добавим не popular
            if (includePopular && result.size < showCount) {
                for (item in data) {
                    if (item.isChecked.not()) {
                        if (item.isPopular == false && item.isBlocked == false) {
                            result.add(item)
                            if (result.size == showCount) break
                        }
                    }
                }
            }

            val checkedUnpopular = data.filter { it.isChecked && it.isPopular == false && it.isBlocked == false }
            if (checkedUnpopular.isEmpty()) return result

            // Only the last unchecked slots are used, as many as there are checked values, so
            // earlier entries keep their places.
            var indices = result.indices.filter { result[it].isChecked.not() }
            if (indices.size > checkedUnpopular.size) {
                indices = indices.subList(indices.size - checkedUnpopular.size, indices.size)
            }
            // The replacement pairs slots and checked values by order and never changes the list's
            // length.
            indices.indices.forEach { index ->
                result[indices[index]] = checkedUnpopular[index]
            }

            return result
        }

        /**
         * Old layout. The header shows the checked count and toggles the list. A fresh child
         * adapter is created on each bind, so no listeners from the previous binding survive.
         */
        fun bind(context: Context, collection: Filter.FilterItemCollection, position: Int) {
            fun updateCollectionItem(data: ArrayList<FilterItemCollectionItem>, collection: Filter.FilterItemCollection) {
                countView.text = countChecked(data).toString()
                onFilterAddListener.invoke(collection)
            }

            // setFilters2 only adds collections with non-null data, so this holds for rows it
            // created.
            val dataList = requireNotNull(collection.data)
            nameView.text = collection.name
            countView.text = countChecked(dataList).toString()
            bindCollectionToggle(collection, collectionLayout, recyclerView, imageIcon)

            recyclerView.layoutManager = LinearLayoutManager(context)

            // Popular collections list only their popular values, with a "show all" entry titled
            // popularTitle or the common "all" string. Others list every value.
            recyclerView.adapter = if (collection.isPopular == true) {
                val showList = dataList.filter { it.isPopular == true }
                FiltersChildAdapter(ArrayList(showList), isPopular = true, popularTitle = collection.popularTitle ?: itemView.resources.getString(R.string.common_all))
            } else {
                FiltersChildAdapter(dataList)
            }

            (recyclerView.adapter as FiltersChildAdapter).setOnFilterChildAddListener {
                // Recounts over the full data list and then reports the collection, so the badge
                // stays correct even though the child adapter may show a subset.
                updateCollectionItem(dataList, collection)
            }

            (recyclerView.adapter as FiltersChildAdapter).setOnShowAllClickListener {
                onShowAllClickListener.invoke(collection)
            }
        }

        /**
         * New layout. There is no toggle and no count badge, and the chips are always shown.
         * Blocked or empty collections show only the disabled "show all" text.
         */
        fun bindNew(context: Context, collection: Filter.FilterItemCollection) {
            fun updateCollectionItem(data: ArrayList<FilterItemCollectionItem>, collection: Filter.FilterItemCollection) {
                onFilterAddListener.invoke(collection)
            }

            // Disabling the header leaves this layout with no click handler of its own, since
            // bindCollectionToggle is not called here.
            collectionLayout.isEnabled = false
            countView.visibility = View.GONE
            showAllLayout.visibility = View.GONE
            nameView.text = collection.name
            // A blocked collection drops its list adapter, so a recycled holder shows no stale
            // chips.
            if (collection.isBlocked == true) {
                setShowAllVisible(true)
                recyclerView.adapter = null
                return
            } else {
                setShowAllVisible(false)
            }
            val dataList = requireNotNull(collection.data)

            // Example: ten values, four popular with one of them blocked. The first bind stores 3
            // and shows the base list unpadded. Every later bind asks selectVisibleItems for
            // exactly 3 chips, so checking a non-popular value swaps it in rather than adding a
            // fourth.
            val showCount: Int?
            if (collectionCounts.containsKey(collection.id)) {
                showCount = collectionCounts[collection.id]
            } else {
                //нужно рассчитать показ
                if (collection.id != null) {
                    // An empty list stores 0, so later binds request zero chips and still run the
                    // replacement step.
                    val count = if (dataList.isNotEmpty()) dataList.filter { it.isPopular == true && it.isBlocked == false }.size else 0
                    collectionCounts.put(collection.id!!, count)
                }
                showCount = null
            }

            val items = selectVisibleItems(dataList, collection.isPopular == true, showCount)
            // An empty selection drops the adapter and shows the disabled text instead of an empty
            // area.
            if (items.isEmpty()) {
                setShowAllVisible(true)
                recyclerView.adapter = null
                return
            } else {
                setShowAllVisible(false)
            }


            (recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Margins are set on every bind because the holder may have been laid out by
                // another binding.
                leftMargin = dp(16)
                rightMargin = dp(16)
            }

            // The flexbox manager wraps chips into rows from the start edge.
            recyclerView.layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }

            // The list is copied, but the chip items are the same model objects, so checking a
            // chip changes dataList too.
            recyclerView.adapter = NewFiltersChildAdapter(ArrayList(items))
            recyclerView.visibility = View.VISIBLE

            (recyclerView.adapter as NewFiltersChildAdapter).setOnFilterChildAddListener {
                // Reports the whole collection, not the single chip that changed.
                updateCollectionItem(dataList, collection)
            }


            // Popular collections get a live "show all" link that opens the full list through
            // onShowAllClickListener.
            if (collection.isPopular == true) {
                showAllView.apply {
                    visibility = View.VISIBLE
                    setOnClickListener { onShowAllClicked(collection, it) }
                }
            } else {
                showAllView.visibility = View.GONE
            }
        }
    }

    /**
     * Single-choice list. Each bind inflates a new RadioGroup, fills it with one RadioButton per
     * visible option, and replaces the previous group in radioGroupLayout. bind uses the
     * collapsible header and shows the selected name, while bindNew keeps the list open and trims
     * it to the stored popular count.
     */
    inner class CollectionOptionFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemListFilterCollectionOptionBinding.bind(view)
        private val iconView: ImageView = view.findViewById(R.id.imageViewIcon)
        private val nameView = view.findViewById<TextView>(R.id.textViewName)
        private val selectedOptionView = view.findViewById<TextView>(R.id.textViewSelectedOption)
        private val headerLayout: ConstraintLayout = binding.layoutHeader
        private val radioGroupLayout: LinearLayout = binding.layoutRadioGroup
        private val popularContainer: FrameLayout = view.findViewById(R.id.containerPopular)
        private val popularButtonLayout: LinearLayout = view.findViewById(R.id.layoutPopularButton)
        private val popularTitleView: TextView = view.findViewById(R.id.textViewPopularTitle)
        private val popularButtonNewLayout = view.findViewById<LinearLayout>(R.id.layoutPopularButtonNew)
        private val popularTitleNewView = view.findViewById<TextView>(R.id.textViewPopularTitleNew)

        private fun onPopularClicked(filter: Filter.FilterItemCollectionOption, it: View?) {
            onShowAllClickListener.invoke(filter)
        }

        private fun onGroupChecked(filter: Filter.FilterItemCollectionOption, group: RadioGroup, checkedId: Int) {
            onFilterAddListener.invoke(filter)
        }

        /**
         * New-layout variant: it skips the selected-name text, which bindNew hides. Analytics fire
         * only on check. When the group unchecks the previous button, this runs with false and
         * clears that option's flag.
         */
        private fun onNewOptionChecked(filter: Filter.FilterItemCollectionOption, indexedValue: IndexedValue<FilterItemCollectionItem>, button: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                analyticsTracker.trackFilterChange(screenType, filter.name ?: "", filter.dataType ?: "collection_option", getChangeFrom(), true, indexedValue.value.name)
                if (indexedValue.value.type == "collection_shop_filter_item") {
                    onShopSelected.invoke()
                }
            }
            indexedValue.value.isChecked = isChecked
        }

        /**
         * Runs for both the newly checked and the unchecked button. So after a selection the
         * models hold exactly one checked option, among those shown.
         */
        private fun onOptionChecked(filter: Filter.FilterItemCollectionOption, indexedValue: IndexedValue<FilterItemCollectionItem>, button: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                analyticsTracker.trackFilterChange(screenType, filter.name ?: "", filter.dataType ?: "collection_option", getChangeFrom(), true, indexedValue.value.name)
                selectedOptionView.text = indexedValue.value.name
                if (indexedValue.value.type == "collection_shop_filter_item") {
                    onShopSelected.invoke()
                }
            }
            indexedValue.value.isChecked = isChecked
        }

        /**
         * Like the chip selection, but it returns early when the base already holds every value,
         * and it pads only with unchecked non-popular options. Example: A popular, B non-popular,
         * C non-popular and checked, count 2. The base [A] is padded with B to [A, B]. Then C
         * overwrites the last unchecked slot, giving [A, C].
         */
        private fun selectVisibleOptions(
            data: ArrayList<FilterItemCollectionItem>,
            includePopular: Boolean,
            showCount: Int?
        ): List<FilterItemCollectionItem> {
            val result = if (includePopular) {
                data.filter { it.isBlocked == false && it.isPopular == true }
            } else {
                data.filter { it.isBlocked == false }
            }.toMutableList()

            // A null count or a base covering all data returns the base unchanged.
            if(showCount == null || result.size == data.size) return result

            //Дополнить не popular значениями
            if (includePopular && result.size < showCount) {
                for (item in data) {
                    if (!item.isChecked && item.isPopular == false && item.isBlocked == false) {
                        result.add(item)
                        if (result.size == showCount) break
                    }
                }
            }

            val checkedUnpopular = data
                .filter { it.isChecked && it.isPopular == false && it.isBlocked == false }
            if (checkedUnpopular.isEmpty()) return result

            // Every shown option that is not checked is a candidate slot; only the last ones are
            // kept.
            var indices = result.indices.filter { !result[it].isChecked }
            if (indices.size > checkedUnpopular.size) {
                indices = indices.subList(indices.size - checkedUnpopular.size, indices.size)
            }
            val size = indices.size
            for (index in 0 until size) {
                result[indices[index]] = checkedUnpopular[index]
            }

            return result
        }


        /**
         * Old layout. The header shows the selected name and toggles the radio list; a popular
         * filter lists only popular options plus a "show all" button.
         */
        fun bind(context: Context, filter: Filter.FilterItemCollectionOption, position: Int) {
            val dataList = requireNotNull(filter.data)
            nameView.text = filter.name

            val showOptions = if (filter.isPopular == true) {
                dataList.filter { it.isPopular == true }
            } else {
                dataList
            }

            // Shows the first checked option's name, or an empty label when nothing is checked.
            val selected = dataList.firstOrNull { it.isChecked }?.name ?: ""
            selectedOptionView.text = selected
            selectedOptionView.setTextColor(
                if (fastFilters) {
                    ResourcesCompat.getColor(itemView.resources, R.color.dusty_gray, null)
                } else {
                    Color.BLACK
                }
            )

            bindCollectionToggle(filter, headerLayout, radioGroupLayout, iconView)

            // Inflated without attaching. The group's layout id is used below to find and remove
            // the group from the previous bind.
            val radioGroup = LayoutInflater.from(context)
                .inflate(R.layout.view_collection_option_radio_group, radioGroupLayout, false) as RadioGroup

            for (indexedValue in showOptions.withIndex()) {
                val optionItem = LayoutInflater.from(context)
                    .inflate(R.layout.item_list_filter_collection_option_item, radioGroup, false) as RadioButton
                // Button ids are the option's index in the shown list, so they restart at 0 in
                // every group.
                optionItem.id = indexedValue.index
                // The checked state is set before this button's listener and before the group's
                // listener exist, so restoring it at bind fires no callbacks.
                optionItem.isChecked = indexedValue.value.isChecked
                optionItem.isEnabled = indexedValue.value.isBlocked != true

                optionItem.setOnCheckedChangeListener { button, isChecked ->
                    onOptionChecked(filter, indexedValue, button, isChecked)
                }
                // A non-empty colour code adds a tinted dot before the name. A code that
                // Color.parseColor rejects falls back to scarlet. If the drawable or the name is
                // missing, the text ends up null.
                val code = indexedValue.value.dotColorCode
                val text = if (!code.isNullOrEmpty()) {
                    val dot = ContextCompat.getDrawable(itemView.context, R.drawable.ic_metro_small)
                    val color = try {
                        Color.parseColor(code)
                    } catch (e: Exception) {
                        ResourcesCompat.getColor(itemView.resources, R.color.scarlet, null)
                    }
                    dot?.let {
                        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                        it.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                        indexedValue.value.name?.withDot(itemView.context, it, 6)
                    }
                } else {
                    indexedValue.value.name
                }

                optionItem.text = text
                // Each button fills the width with a 12dp gap above it.
                val params = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )
                params.topMargin = dp(12)
                optionItem.layoutParams = params
                radioGroup.addView(optionItem)
            }
            // Removes the group from the previous bind before the new one goes in at index 0, so
            // they never pile up.
            radioGroupLayout.findViewById<RadioGroup>(radioGroup.id)?.let { radioGroupLayout.removeView(it) }
            radioGroupLayout.addView(radioGroup, 0)

            // Popular filters show a titled button that opens the full list, with popularTitle or
            // the common "all" text.
            if (filter.isPopular == true) {
                popularButtonLayout.setOnClickListener { onPopularClicked(filter, it) }
                popularTitleView.text = filter.popularTitle ?: itemView.resources.getString(R.string.common_all)
                popularContainer.visibility = View.VISIBLE
            } else {
                popularContainer.visibility = View.GONE
            }

            // The group's listener runs after the button listeners have updated the option flags,
            // so the reported filter already holds the new selection.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                onGroupChecked(filter, group, checkedId)
            }
        }

        /**
         * New layout: the header is inert, the selected name and arrow are hidden, the radio list
         * is always visible, and the shown options come from selectVisibleOptions with the stored
         * count.
         */
        fun bindNew(context: Context, filter: Filter.FilterItemCollectionOption) {
            nameView.text = filter.name
            val dataList = requireNotNull(filter.data)

            // Same first-bind counting as the chip collection: popular non-blocked options are
            // stored under the filter's id, and the first bind passes null.
            val showCount: Int?
            if (collectionCounts.containsKey(filter.id)) {
                showCount = collectionCounts[filter.id]
            } else {
                //нужно рассчитать показ
                if (filter.id != null) {
                    var count = 0
                    for (option in dataList) {
                        if (option.isPopular == true && option.isBlocked == false) {
                            count++
                        }
                    }
                    collectionCounts.put(filter.id!!, count)
                }
                showCount = null
            }

            val showOptions = selectVisibleOptions(dataList, filter.isPopular == true, showCount)

            headerLayout.isEnabled = false
            selectedOptionView.visibility = View.GONE
            iconView.visibility = View.GONE
            radioGroupLayout.visibility = View.VISIBLE

            val radioGroup = LayoutInflater.from(context)
                .inflate(R.layout.view_collection_option_radio_group, radioGroupLayout, false) as RadioGroup

            for (indexedValue in showOptions.withIndex()) {
                val optionItem = LayoutInflater.from(context)
                    .inflate(R.layout.item_list_filter_collection_option_item, radioGroup, false) as RadioButton
                optionItem.id = indexedValue.index
                optionItem.isChecked = indexedValue.value.isChecked
                optionItem.isEnabled = indexedValue.value.isBlocked != true

                optionItem.setOnCheckedChangeListener { button, isChecked ->
                    onNewOptionChecked(filter, indexedValue, button, isChecked)
                }
                val code = indexedValue.value.dotColorCode
                val text = if (!code.isNullOrEmpty()) {
                    val dot = ContextCompat.getDrawable(itemView.context, R.drawable.ic_metro_small)
                    val color = try {
                        Color.parseColor(code)
                    } catch (e: Exception) {
                        ResourcesCompat.getColor(itemView.resources, R.color.scarlet, null)
                    }
                    dot?.let {
                        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                        it.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                        indexedValue.value.name?.withDot(itemView.context, it, 6)
                    }
                } else {
                    indexedValue.value.name
                }

                optionItem.text = text
                val params = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )
                params.topMargin = dp(12)
                optionItem.layoutParams = params
                radioGroup.addView(optionItem)
            }
            radioGroupLayout.findViewById<RadioGroup>(radioGroup.id)?.let { radioGroupLayout.removeView(it) }
            radioGroupLayout.addView(radioGroup, 0)

            // Switches to the newer "show all list" button with a fixed title and hides the older
            // titled one.
            if (filter.isPopular == true) {
                popularButtonLayout.visibility = View.GONE
                popularButtonNewLayout.visibility = View.VISIBLE
                popularButtonNewLayout.setOnClickListener {
                    onShowAllClickListener.invoke(filter)
                }
                popularTitleNewView.text = itemView.resources.getString(R.string.filters_show_all_list)
                popularContainer.visibility = View.VISIBLE
            } else {
                popularContainer.visibility = View.GONE
            }

            // Reports a copy whose data is only the shown options. Options hidden by the trimming,
            // and their checked flags, are absent from what the listener receives, while the shown
            // option objects are shared with the original.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                onFilterAddListener.invoke(filter.copy(data = ArrayList(showOptions)))
            }
        }

    }

    /**
     * Nested category list. One FiltersCategoriesAdapter is created per holder and attached once
     * in init; each bind only replaces its items and listener.
     */
    inner class CollectionOptionNestedFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val categoriesAdapter = FiltersCategoriesAdapter()
        val binding = ItemListFilterCategoriesBinding.bind(view)

        init {
            binding.recyclerViewCategories.adapter = categoriesAdapter
        }

        private fun onShowAllClicked(filter: Filter.FilterItemCollectionOptionNested, it: View?) {
            onShowAllClickListener.invoke(filter)
        }

        private fun onPopularClicked(filter: Filter.FilterItemCollectionOptionNested, it: View?) {
            onShowAllClickListener.invoke(filter)
        }

        fun bind(filter: Filter.FilterItemCollectionOptionNested, position: Int) = with(binding) {
            textViewName.text = filter.name
            val dataList = requireNotNull(filter.data)

            // The selected label comes from the first nested option found checked, or stays blank.
            val selectedOption = filter.findNestedOption { it.isChecked }
            textViewSelected.text = selectedOption?.name ?: ""

            if (newLayout) {
                // новый лейаут: не показываем хедер, список всегда открыт
                layoutToggle.visibility = View.GONE
                containerCategories.visibility = View.VISIBLE
            } else {
                // с хедером и коллапсом
                layoutToggle.visibility = View.VISIBLE
                bindCollectionToggle(filter, layoutHeader, containerCategories, imageIcon)
            }

            categoriesAdapter.setPopularOnly(filter.isPopular)
            categoriesAdapter.setItems(dataList)
            // Any category pick reports the whole nested filter, not the single option.
            categoriesAdapter.setOnCategorySelectedListener {
                onFilterAddListener.invoke(filter)
            }

            // Popular nested filters show the new-layout button or the older titled button, never
            // both.
            if (filter.isPopular) {
                if (newLayout) {
                    popularButtonNew.setOnClickListener { onShowAllClicked(filter, it) }
                    popularButtonNew.visibility = View.VISIBLE
                    popularButton.visibility = View.GONE
                } else {
                    popularButton.setOnClickListener { onPopularClicked(filter, it) }
                    popularTitleView.text = filter.popularTitle
                        ?: itemView.resources.getString(R.string.common_all)
                    popularButtonNew.visibility = View.GONE
                    popularButton.visibility = View.VISIBLE
                }
                popularContainer.visibility = View.VISIBLE
            } else {
                popularContainer.visibility = View.GONE
            }
        }

    }


    /**
     * Color swatch row. Its layout manager and spacing are fixed in init from newLayout. bind uses
     * a collapsible header with a checked count, and bindNew shows trimmed swatches with no header
     * toggle.
     */
    inner class ColorPickerFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemListFilterCollectionColorPickerBinding.bind(view)
        /**
         * One colour adapter per holder, built for the adapter-wide layout mode.
         */
        private val colorAdapter = ColorPickerAdapter(newLayout)

        /**
         * newLayout cannot change after construction, so the layout is configured once per holder.
         * The new mode wraps swatches with flexbox. The old mode uses a grid whose column count
         * fits the screen, with 20dp side padding and spacing decorations.
         */
        init {
            setLayoutParamsForMode(newLayout)
            val rv = binding.recyclerViewColors
            if (newLayout) {
                rv.layoutManager = FlexboxLayoutManager(rv.context).apply {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                }
                rv.adapter = colorAdapter
            } else {
                // The 20dp padding must match horizontalPadding in spanCount, or the computed
                // columns would not fit.
                val horizSpace = dp(20)
                val cols = spanCount()

                rv.adapter = colorAdapter
                rv.setPadding(horizSpace, rv.paddingTop, horizSpace, rv.paddingBottom)
                (rv.layoutManager as GridLayoutManager).spanCount = cols

                val spacingPx = dp(10)
                val itemSpacingPx = dp(8)
                rv.addItemDecoration(GridSpacingItemDecoration(itemSpacingPx, spacingPx))
            }
        }

        private fun onPopularClicked(filter: Filter.FilterCollectionColorPicker, it: View?) {
            onShowAllClickListener.invoke(filter)
        }

        private fun onShowAllClicked(filter: Filter.FilterCollectionColorPicker, view: View) {
            onShowAllClickListener.invoke(filter)
        }

        private fun setShowAllVisible(visible: Boolean) = with(binding){
            if (visible) {
                textViewShowAll.visibility = View.VISIBLE
                textViewShowAll.isEnabled = false
                textViewShowAll.setTextColor(ContextCompat.getColor(itemView.context, R.color.dusty_gray))
            } else {
                textViewShowAll.isEnabled = true
                textViewShowAll.setTextColor(ContextCompat.getColor(itemView.context, R.color.scarlet))
                textViewShowAll.visibility = View.GONE
            }
        }

        /**
         * The new mode assumes margin-capable layout params; the old mode assumes the list sits in
         * a LinearLayout and centres it.
         */
        private fun setLayoutParamsForMode(isNewLayout: Boolean) {
            if (isNewLayout) {
                binding.recyclerViewColors.layoutParams = (binding.recyclerViewColors.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = dp(16)
                    rightMargin = dp(16)
                }
            } else {
                binding.recyclerViewColors.layoutParams = (binding.recyclerViewColors.layoutParams as LinearLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER
                }
            }
        }


        /**
         * Fits as many columns as the width allows, counting no spacing after the last one. With
         * dp(32)=96, dp(10)=30, dp(20)=60 and a 1080px screen: available 960, gross 126, 960/126
         * gives 7, and 8 columns would need 978, so 7 stays. With an available width of 978 the
         * extra column fits and 8 is returned.
         */
        private fun spanCount(): Int {
            val colorSize = dp(32)
            val spacing = dp(10)
            val horizontalPadding = dp(20)
            val availableWidth = itemView.resources.displayMetrics.widthPixels - horizontalPadding * 2
            val gross = colorSize + spacing

            var cols = availableWidth / gross
            val total = (cols + 1) * gross - spacing
            if (total <= availableWidth) cols += 1
            return cols
        }

        /**
         * A null checked flag counts as unchecked; null data counts as zero.
         */
        private fun countChecked(it: Filter.FilterCollectionColorPicker): Int {
            return it.data?.count { it.isChecked == true } ?: 0
        }

        /**
         * Same selection as for collection chips, with the early return when the base covers all
         * data. The flags are nullable, so null values fall into neither the checked/unchecked nor
         * the popular/non-popular group.
         */
        private fun selectVisibleColors(data: List<Filter.FilterItemColorPicker>, includePopular: Boolean, showCount: Int?): List<Filter.FilterItemColorPicker> {
            val result = if (includePopular) {
                data.filter { it.isBlocked == false && it.isPopular == true }
            } else {
                data.filter { it.isBlocked == false }
            }.toMutableList()

            if (showCount == null || result.size == data.size) return result

            // Дополнить выбранными не popular значениями
            if (includePopular && result.size < showCount) {
                for (item in data) {
                    if (item.isChecked == true && item.isPopular == false) {
                        result.add(item)
                        if (result.size == showCount) break
                    }
                }
            }

            // Если всё еще не хватает, добавим не popular
            if (includePopular && result.size < showCount) {
                for (item in data) {
                    if (item.isChecked == false && item.isPopular == false && item.isBlocked == false) {
                        result.add(item)
                        if (result.size == showCount) break
                    }
                }
            }

            val checkedUnpopular = data.filter {
                it.isChecked == true && it.isPopular == false && it.isBlocked == false
            }
            if (checkedUnpopular.isEmpty()) return result

            var indices = result.indices.filter { result[it].isChecked == false }
            if (indices.size > checkedUnpopular.size) {
                indices = indices.subList(indices.size - checkedUnpopular.size, indices.size)
            }
            indices.indices.forEach { index ->
                result[indices[index]] = checkedUnpopular[index]
            }

            return result
        }


        /**
         * Old layout. Popular pickers show only popular swatches plus a titled button. Each bind
         * gives the adapter a new selection listener holding this binding, holder, filter and
         * adapter.
         */
        fun bind(filter: Filter.FilterCollectionColorPicker) = with(binding){
            textViewName.text = filter.name
            textViewCount.text = countChecked(filter).toString()

            // Null data yields a null list, but setFilters2 only adds pickers whose data is
            // non-empty.
            val showList = if (filter.isPopular == true) {
                filter.data?.filter { it.isPopular == true }
            } else filter.data

            if (filter.isPopular == true) {
                layoutPopularButton.setOnClickListener { onPopularClicked(filter, it) }
                textViewPopularTitle.text = filter.popularTitle ?: itemView.resources.getString(R.string.common_all)
                containerPopular.visibility = View.VISIBLE
            } else {
                containerPopular.visibility = View.GONE
            }

            colorAdapter.submitList(showList)
            colorAdapter.setListener(ColorPickerSelectListener(binding, this@ColorPickerFilterViewHolder, filter, this@FiltersAdapter))

            bindCollectionToggle(filter, layoutColors, containerColors, imageIcon)
        }

        /**
         * New layout: title, count and divider are hidden, and the header is disabled with no
         * toggle bound.
         */
        fun bindNew(filter: Filter.FilterCollectionColorPicker) = with(binding){
            textViewPopularTitle.visibility = View.GONE
            textViewCount.visibility = View.GONE
            viewDivider.visibility = View.GONE

            textViewName.text = filter.name
            layoutColors.isEnabled = false
            val dataList = requireNotNull(filter.data)

            // First bind counts popular non-blocked swatches under the filter's id and passes
            // null; later binds reuse that number.
            val showCount: Int?
            if (collectionCounts.containsKey(filter.id)) {
                showCount = collectionCounts[filter.id]
            } else {
                //нужно рассчитать показ
                if (filter.id != null) {
                    var count = 0
                    for (option in dataList) {
                        if (option.isPopular == true && option.isBlocked == false) {
                            count++
                        }
                    }
                    collectionCounts.put(filter.id!!, count)
                }
                showCount = null
            }

            val items = selectVisibleColors(dataList, filter.isPopular == true, showCount)
            // The empty list is still submitted so a recycled holder drops its old swatches before
            // the disabled text appears.
            if (items.isEmpty()) {
                colorAdapter.submitList(items)
                setShowAllVisible(true)
                return
            } else {
                setShowAllVisible(false)
            }

            colorAdapter.submitList(items)
            colorAdapter.setListener(ColorPickerUpdateListener(filter, this@FiltersAdapter))

            // Only popular pickers expose the clickable "show all" link.
            if (filter.isPopular == true) {
                textViewShowAll.apply {
                    visibility = View.VISIBLE
                    setOnClickListener { onShowAllClicked(filter, it) }
                }
            } else {
                textViewShowAll.visibility = View.GONE
            }
        }
    }

    inner class MissingFiltersViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The whole row acts as the button.
         */
        fun bindMissingFilters() {
            itemView.setOnClickListener {
                onFilterMissingButtonClickListener.invoke()
            }
        }

    }


    /**
     * Range row with a slider and "from"/"to" text fields. bind derives bounds and a display step
     * from the filter, restores both fields and the slider, and attaches listeners. A finished
     * slider drag writes the rounded ends into filter.value and reports the filter. Typed input is
     * handled by the Min/Max range text watchers, which receive this holder.
     */
    inner class RangeFilterItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Kept so the next bind can remove the previous touch listener before adding its own.
         */
        private var sliderListener: RangeSlider.OnSliderTouchListener? = null
        private val binding = ItemListFilterRangeBinding.bind(view)

        private val nameView = binding.textViewName
        val fromInput: TextInputLayoutView = binding.inputFrom
        val toInput: TextInputLayoutView = binding.inputTo
        private val slider = binding.slider
        /**
         * The no-argument Handler uses the creating thread's looper. Holders are created in
         * onCreateViewHolder, so the posted error-clearing runs on the main thread after the
         * current callback returns.
         */
        val fromHandler = Handler()
        val toHandler = Handler()


        /**
         * Returns the first step that divides every value, trying the filter's scale, then 1, then
         * 0.1, and otherwise 0.01. Example: bounds 0 and 1000, range 150 to 1000, scale 100:
         * 150/100 = 1.5 fails, every value divides by 1, so 1 is used.
         */
        private fun findStep(values: FloatArray, scale: Float): Float {
            if (values.isStep(scale)) return scale
            if (values.isStep(1f)) return 1f
            if (values.isStep(0.1f)) return 0.1f
            return 0.01f
        }

        /**
         * A value passes when its quotient exceeds a whole number by at most 0.001; only quotients
         * at or just above a whole number qualify.
         */
        private fun FloatArray.isStep(step: Float) = all { value -> (value / step).toDouble().let { it - floor(it) } <= 0.001 }

        private fun formatText(text: EditText, watcher: TextWatcher, editable: Editable) {
            val formatted = editable.toString().normalizeNumber()
            text.removeTextChangedListener(watcher)
            val end = text.selectionEnd + (formatted.length - editable.length)
            text.setText(formatted)
            text.addTextChangedListener(watcher)
            if (end > 0 && end <= formatted.length) text.setSelection(end)
        }

        /**
         * Example: 3.14159 becomes 314.159, rounds to 314 and comes back as 3.14.
         */
        private fun Float.roundToCents() = (this * 100).roundToInt() / 100f


        /**
         * A whole-number step shows the truncated integer, so 12.7 with step 1 shows "12". A whole
         * value shows without ".0", so 5.0 shows "5". Anything else shows Float.toString, such as
         * "2.5". The cursor moves to the end only if the field has focus.
         */
        private fun setInputValue(text: TextInputEditText, step: Float, value: Float) {
            when {
                step % 1 == 0f -> text.setText(value.toInt().toString().normalizeNumber())
                value % 1 == 0f -> text.setText(value.toInt().toString().normalizeNumber())
                else -> text.setText(value.toString().normalizeNumber())
            }

            if (text.hasFocus()) {
                text.text?.length?.let { length ->
                    text.setSelection(length)
                }
            }
        }


        /**
         * bind has already required value and data, so after bind this condition always holds.
         */
        private fun bindFromListener(filter: Filter.FilterItemRange) {
            if (filter.value != null && filter.data != null) {
                fromInput.setOnTextChangedListener(MinRangeTextWatcher(this@FiltersAdapter, this, filter))
            }
        }

        private fun bindToListener(filter: Filter.FilterItemRange) {
            if (filter.value != null && filter.data != null) {
                toInput.setOnTextChangedListener(MaxRangeTextWatcher(this@FiltersAdapter, this, filter))
            }
        }


        /**
         * Order matters. Old watchers and focus listeners are cleared first, then the fields are
         * configured and filled, and the new text watchers are attached last. The programmatic
         * setText calls therefore run with no range watcher attached.
         */
        fun bind(filter: Filter.FilterItemRange, position: Int) {
            val data = requireNotNull(filter.data)
            val value = requireNotNull(filter.value)
            val itemEnabled = filter.isBlocked != true

            slider.isEnabled = itemEnabled

            if (filter.unit == null) {
                nameView.text = filter.name
            } else {
                nameView.text = context.getString(R.string.filter_range_name, filter.name, filter.unit)
            }

            // Without a scale, 0.1 is used. A fractional scale rounds the bounds and the current
            // ends to cents; a whole one keeps them as they are.
            var scale = filter.scale ?: 0.1f
            val min = if (scale % 1 == 0f) data.min.toFloat() else data.min.toFloat().roundToCents()
            val max = if (scale % 1 == 0f) data.max.toFloat() else data.max.toFloat().roundToCents()

            // Both ends are clamped into the bounds; for example, a stored 5 with bounds 10 to 100
            // shows as 10. Values outside the bounds would make the slider throw.
            val from = (if (scale % 1 == 0f) value.min.toFloat() else value.min.toFloat().roundToCents()).coerceIn(min, max)
            val to = (if (scale % 1 == 0f) value.max.toFloat() else value.max.toFloat().roundToCents()).coerceIn(min, max)

            // From here on, scale is the display step and not the filter's own value.
            scale = findStep(floatArrayOf(min, max, from, to), scale)

            fromInput.editText.let { view ->
                view.clearTextChangedListeners()
                view.onFocusChangeListener = null
            }

            toInput.editText.let { view ->
                view.clearTextChangedListeners()
                view.onFocusChangeListener = null
            }

            // A whole step allows only digits; a fractional one also allows a decimal point.
            fromInput.setup(
                type = if (itemEnabled) TextInputValue.Enabled else TextInputValue.Disabled,
                label = toInput.resources.getString(R.string.filter_range_from),
                inputTypes = if (scale % 1 == 0f) listOf(InputType.TYPE_CLASS_NUMBER) else listOf(
                    InputType.TYPE_CLASS_NUMBER,
                    InputType.TYPE_NUMBER_FLAG_DECIMAL
                ),
                imeOptions = EditorInfo.IME_ACTION_NEXT,
                onChanged = {
                    fromHandler.post { fromInput.setErrorMessage(null) }
                }, onFocus = {
                    fromHandler.post { fromInput.setErrorMessage(null) }
                })
            toInput.setup(
                type = if (itemEnabled) TextInputValue.Enabled else TextInputValue.Disabled,
                label = toInput.resources.getString(R.string.filter_range_to),
                inputTypes = if (scale % 1 == 0f) listOf(InputType.TYPE_CLASS_NUMBER) else listOf(
                    InputType.TYPE_CLASS_NUMBER,
                    InputType.TYPE_NUMBER_FLAG_DECIMAL
                ),
                imeOptions = EditorInfo.IME_ACTION_DONE,
                onChanged = {
                    toHandler.post { toInput.setErrorMessage(null) }
                }, onDone = {
                    toInput.editText.clearFocus()
                    onEditFinished.invoke()
                })

            // Fractional steps cap input at two decimals. The length comes from data.max's Double
            // text plus 2, so 1500.0 gives "1500.0", which is 6, plus 2 = 8.
            if (scale % 1 != 0f) {
                val maxLength = data.max.toString().length + 2
                fromInput.editText.filters = arrayOf<InputFilter>(DecimalInputFilter(maxLength, 2))
                toInput.editText.filters = arrayOf<InputFilter>(DecimalInputFilter(maxLength, 2))
            }


            // Blocked rows are dimmed as well as disabled.
            slider.alpha = if (filter.isBlocked == true) 0.4f else 1f

            // Without this, each rebind of a recycled holder would add another touch listener.
            sliderListener?.let { slider.removeOnSliderTouchListener(it) }

            // The step size of 0 lets the slider move continuously, so its values are not snapped
            // to scale.
            slider.valueFrom = min
            slider.valueTo = max
            slider.values = listOf(from, to)
            slider.stepSize = 0f

            setInputValue(fromInput.editText, scale, from)
            setInputValue(toInput.editText, scale, to)

            // Dropping focus from both fields when a drag starts keeps typed edits from competing
            // with the slider.
            val listener = object : RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) {
                    toInput.editText.clearFocus()
                    fromInput.editText.clearFocus()
                }

                // Rounds each end with "##.##" and a fixed '.' separator, so 12.3456 becomes
                // "12.35" whatever the locale. An end is written to filter.value only if its field
                // is non-empty and differs from the number in that field.
                override fun onStopTrackingTouch(slider: RangeSlider) {
                    try {
                        val sliderFrom = slider.values.first()
                        val sliderTo = slider.values.last()
                        val decimalFormat: DecimalFormat = DecimalFormat("##.##")
                        val symbols: DecimalFormatSymbols = DecimalFormatSymbols.getInstance()

                        symbols.decimalSeparator = '.'
                        decimalFormat.decimalFormatSymbols = symbols
                        var hasChanges = false
                        // An empty field leaves its end untouched, even if the slider moved.
                        if (fromInput.text.isNotEmpty() && sliderFrom.toDouble() != fromInput.text.digitsOnly()?.ifBlank { null }?.toDouble()) {
                            value.min = decimalFormat.format(sliderFrom).toDouble()
                            setInputValue(fromInput.editText, scale, decimalFormat.format(sliderFrom).toFloat())
                            hasChanges = true
                        }

                        if (toInput.text.isNotEmpty() && sliderTo.toDouble() != toInput.text.digitsOnly()?.ifBlank { null }?.toDouble()) {
                            value.max = decimalFormat.format(sliderTo).toDouble()
                            setInputValue(toInput.editText, scale, decimalFormat.format(sliderTo).toFloat())
                            hasChanges = true
                        }
                        // Analytics and the listener fire once per drag, and only when at least
                        // one end changed. The value is sent as "min-max".
                        if(hasChanges){
                            analyticsTracker.trackFilterChange(screenType, filter.name ?: "", filter.dataType ?: "range", getChangeFrom(), true, "${value.min}-${value.max}")
                            onFilterAddListener.invoke(filter)
                        }
                    } catch (e: IllegalStateException) {
                        // Any IllegalStateException raised while reading or applying the values is
                        // logged here, and the filter is left as it was at that point.
                        Log.e("AppTag", "steps out of range")
                    }
                }
            }

            slider.addOnSliderTouchListener(listener)
            sliderListener = listener

            bindFromListener(filter)
            bindToListener(filter)
        }
    }

    /**
     * New-layout range row. It behaves like the old one, but it removes the old touch listener
     * before reconfiguring, applies no dimming, and leaves field focus alone when a drag starts.
     */
    inner class RangeFilterItemViewHolderNew(view: View) : RecyclerView.ViewHolder(view) {
        private var sliderListener: RangeSlider.OnSliderTouchListener? = null
        private val binding = ItemListFilterRangeNewBinding.bind(view)

        private val nameView = binding.textViewName
        val fromInput: TextInputLayoutView = binding.inputFrom
        val toInput: TextInputLayoutView = binding.inputTo
        private val slider = binding.slider

        /**
         * Same looper rule as the old holder: posts run on the thread that created the holder.
         */
        val fromHandler = Handler()
        val toHandler = Handler()


        private fun findStep(values: FloatArray, scale: Float): Float {
            if (values.isStep(scale)) return scale
            if (values.isStep(1f)) return 1f
            if (values.isStep(0.1f)) return 0.1f
            return 0.01f
        }

        private fun FloatArray.isStep(step: Float) = all { value -> (value / step).toDouble().let { it - floor(it) } <= 0.001 }

        private fun formatText(text: EditText, watcher: TextWatcher, editable: Editable) {
            val formatted = editable.toString().normalizeNumber()
            text.removeTextChangedListener(watcher)
            val end = text.selectionEnd + (formatted.length - editable.length)
            text.setText(formatted)
            text.addTextChangedListener(watcher)
            if (end > 0 && end <= formatted.length) text.setSelection(end)
        }

        private fun Float.roundToCents() = (this * 100).roundToInt() / 100f


        /**
         * Same formatting as the old holder, for the ExtendedInputEditText fields of this layout.
         */
        private fun setInputValue(text: ExtendedInputEditText, step: Float, value: Float) {
            when {
                step % 1 == 0f -> text.setText(value.toInt().toString().normalizeNumber())
                value % 1 == 0f -> text.setText(value.toInt().toString().normalizeNumber())
                else -> text.setText(value.toString().normalizeNumber())
            }

            if (text.hasFocus()) {
                text.text?.length?.let { length ->
                    text.setSelection(length)
                }
            }
        }


        private fun bindFromListener(filter: Filter.FilterItemRange) {
            if (filter.value != null && filter.data != null) {
                fromInput.setOnTextChangedListener(MinRangeTextWatcher(this@FiltersAdapter, this, filter))
            }
        }

        private fun bindToListener(filter: Filter.FilterItemRange) {
            if (filter.value != null && filter.data != null) {
                toInput.setOnTextChangedListener(MaxRangeTextWatcher(this@FiltersAdapter, this, filter))
            }
        }


        /**
         * The touch listener is removed near the top of bind, before the slider's bounds and
         * values are reassigned, so those assignments cannot reach the previous binding's
         * listener.
         */
        fun bind(filter: Filter.FilterItemRange) {
            val data = requireNotNull(filter.data)
            val value = requireNotNull(filter.value)
            val itemEnabled = filter.isBlocked != true

            slider.isEnabled = itemEnabled
            sliderListener?.let { slider.removeOnSliderTouchListener(it) }

            if (filter.unit == null) {
                nameView.text = filter.name
            } else {
                nameView.text = context.getString(R.string.filter_range_name, filter.name, filter.unit)
            }

            var scale = filter.scale ?: 0.1f
            val min = if (scale % 1 == 0f) data.min.toFloat() else data.min.toFloat().roundToCents()
            val max = if (scale % 1 == 0f) data.max.toFloat() else data.max.toFloat().roundToCents()

            val from = (if (scale % 1 == 0f) value.min.toFloat() else value.min.toFloat().roundToCents()).coerceIn(min, max)
            val to = (if (scale % 1 == 0f) value.max.toFloat() else value.max.toFloat().roundToCents()).coerceIn(min, max)

            scale = findStep(floatArrayOf(min, max, from, to), scale)

            fromInput.editText.let { view ->
                view.clearTextChangedListeners()
                view.onFocusChangeListener = null
            }

            toInput.editText.let { view ->
                view.clearTextChangedListeners()
                view.onFocusChangeListener = null
            }

            fromInput.setup(
                type = if (itemEnabled) TextInputValue.Enabled else TextInputValue.Disabled,
                label = toInput.resources.getString(R.string.filter_range_from),
                inputTypes = if (scale % 1 == 0f) listOf(InputType.TYPE_CLASS_NUMBER) else listOf(
                    InputType.TYPE_CLASS_NUMBER,
                    InputType.TYPE_NUMBER_FLAG_DECIMAL
                ),
                imeOptions = EditorInfo.IME_ACTION_NEXT,
                onChanged = {
                    fromHandler.post { fromInput.setErrorMessage(null) }
                }, onFocus = {
                    fromHandler.post { fromInput.setErrorMessage(null) }
                })
            toInput.setup(
                type = if (itemEnabled) TextInputValue.Enabled else TextInputValue.Disabled,
                label = toInput.resources.getString(R.string.filter_range_to),
                inputTypes = if (scale % 1 == 0f) listOf(InputType.TYPE_CLASS_NUMBER) else listOf(
                    InputType.TYPE_CLASS_NUMBER,
                    InputType.TYPE_NUMBER_FLAG_DECIMAL
                ),
                imeOptions = EditorInfo.IME_ACTION_DONE,
                onChanged = {
                    toHandler.post { toInput.setErrorMessage(null) }
                }, onDone = {
                    toInput.editText.clearFocus()
                    onEditFinished.invoke()
                })

            // Same decimal cap as the old row, based on the text length of data.max.
            if (scale % 1 != 0f) {
                val maxLength = data.max.toString().length + 2
                fromInput.editText.filters = arrayOf<InputFilter>(DecimalInputFilter(maxLength, 2))
                toInput.editText.filters = arrayOf<InputFilter>(DecimalInputFilter(maxLength, 2))
            }

            slider.valueFrom = min
            slider.valueTo = max
            slider.values = listOf(from, to)
            slider.stepSize = 0f

            setInputValue(fromInput.editText, scale, from)
            setInputValue(toInput.editText, scale, to)

            // Starting a drag leaves both fields focused as they were.
            val listener = object : RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) {

                }

                // Same rounding and change rules as the old row: two decimals with '.', and only
                // non-empty, differing fields are written and reported.
                override fun onStopTrackingTouch(slider: RangeSlider) {
                    try {
                        val sliderFrom = slider.values.first()
                        val sliderTo = slider.values.last()
                        val decimalFormat: DecimalFormat = DecimalFormat("##.##")
                        val symbols: DecimalFormatSymbols = DecimalFormatSymbols.getInstance()

                        symbols.decimalSeparator = '.'
                        decimalFormat.decimalFormatSymbols = symbols
                        var hasChanges = false
                        if (fromInput.text.isNotEmpty() && sliderFrom.toDouble() != fromInput.text.digitsOnly()?.ifBlank { null }?.toDouble()) {
                            value.min = decimalFormat.format(sliderFrom).toDouble()
                            setInputValue(fromInput.editText, scale, decimalFormat.format(sliderFrom).toFloat())
                            hasChanges = true
                        }

                        if (toInput.text.isNotEmpty() && sliderTo.toDouble() != toInput.text.digitsOnly()?.ifBlank { null }?.toDouble()) {
                            value.max = decimalFormat.format(sliderTo).toDouble()
                            setInputValue(toInput.editText, scale, decimalFormat.format(sliderTo).toFloat())
                            hasChanges = true
                        }
                        if(hasChanges){
                            analyticsTracker.trackFilterChange(screenType, filter.name ?: "", filter.dataType ?: "range", getChangeFrom(), true, "${value.min}-${value.max}")
                            onFilterAddListener.invoke(filter)
                        }
                    } catch (e: IllegalStateException) {
                        Log.e("AppTag", "steps out of range")
                    }
                }
            }

            slider.addOnSliderTouchListener(listener)
            sliderListener = listener

            bindFromListener(filter)
            bindToListener(filter)
        }
    }

    /**
     * Horizontal strip of applied filters. Each bind builds a new inner adapter from the list
     * setFilters2 stored in the type 7 Item.
     */
    inner class AppliedFiltersViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var appliedFiltersAdapter: AppliedFiltersAdapter? = null
        private val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewAppliedFilters)

        fun bindAppliedFilters(list: List<Filter>) {
            appliedFiltersAdapter = AppliedFiltersAdapter(analyticsTracker, screenType)
            appliedFiltersAdapter?.setFilters(list)
            appliedFiltersAdapter?.setShowRecyclerViewCallback {
                // Rebinds every row of this adapter, including this one, which then builds a fresh
                // inner adapter.
                notifyDataSetChanged()
            }

            // The strip scrolls horizontally and is never reversed.
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = appliedFiltersAdapter

            // The decoration is added only once per RecyclerView; later binds just invalidate the
            // existing one.
            if (recyclerView.itemDecorationCount > 0) recyclerView.invalidateItemDecorations() else recyclerView.addItemDecoration(AppliedFiltersItemDecoration())

            (recyclerView.layoutManager as LinearLayoutManager).initialPrefetchItemCount = ScrollSpacing.value()

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        }
    }

    companion object
}
