/*
 * Turns a list of filter models into scrollable rows, each filter kind getting its own view type
 * and holder: a switch, a range slider with two text fields, a checkable list, a radio list, a
 * nested option list, a colour grid, a "show all" row and a horizontal list of applied filters.
 * setFilters2 builds the item list, and onCreateViewHolder and onBindViewHolder dispatch on each
 * item's view type. Holders change the filter objects in place (checked flags, range min and max)
 * and then report the changed filter through itemClick. Analytics are sent only when the
 * interceptors allow it. Expanded or collapsed groups are tracked by filterId in openedStates, so
 * they survive rebinding.
 */
package app.filter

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
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailBinding
import app.ui.binding.ProductCardBinding5
import app.ui.binding.ProfileBinding2
import app.ui.binding.RangeFilterBinding
import app.ui.binding.SwitchRowBinding
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.FilterChangeFrom
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.FilterCollection
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.formatThousandsDecimal
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.removeSpaces
import ru.cynetro.vseinstrumenti.extensions.setTextOrHide
import ru.cynetro.vseinstrumenti.extensions.createLeadingIconText
import ru.cynetro.vseinstrumenti.ui.base.ToggleState as InputState
import ru.cynetro.vseinstrumenti.ui.filter.FiltersChildAdapter
import ru.cynetro.vseinstrumenti.ui.home.rubricator.VerticalHorizontalSpacingDecoration
import ru.cynetro.vseinstrumenti.ui.utils.DecimalInputFilter as DecimalDigitsInputFilter

/**
 * fastFilters changes the analytics source string, keeps every group expanded and hides expand
 * icons. The interceptors receive a filterId, and their answer decides whether a change is sent to
 * analytics. openChangeListener receives a group's new expanded state each time its header is
 * tapped.
 */
class FiltersAdapter(
    val context: Context,
    val analytics: AnalyticsManager,
    val screenType: ScreenType,
    val fastFilters: Boolean = false,
    val checkInterceptor: ((String?) -> Boolean)? = null,
    val uncheckInterceptor: ((String?) -> Boolean)? = null,
    private val openChangeListener: ((Boolean) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private var states: MutableMap<Any, Any> = mutableMapOf()
    /**
     * Held only while attached, for scrollIntoView. While detached it is null, and scrolling is
     * skipped.
     */
    private var recyclerView: RecyclerView? = null

    private var onResetListener: () -> Unit = {}
    private var onApplyListener: () -> Unit = {}

    /**
     * viewType selects the holder in onCreateViewHolder. filter is read for types 0–5, and
     * filtersList only for type 7, where it must be non-null.
     */
    data class Item(
        val viewType: Int,
        val filter: Filter? = null,
        val filtersList: List<Filter>? = null,
    )

    /**
     * Positions in this list are adapter positions, so every index-based lookup below relies on it
     * matching what was last notified.
     */
    private val items = mutableListOf<Item>()
    /**
     * Maps filterId to expanded state. setFilters2 does not clear it, so expanded groups stay open
     * across list replacements.
     */
    private val openedStates: HashMap<String, Boolean> = hashMapOf()

    /**
     * A null id or an id never stored counts as collapsed.
     */
    private fun isOpened(id: String?): Boolean {
        return id?.let { openedStates[it] } ?: false
    }

    /**
     * A null id stores nothing, and a null state is stored as collapsed.
     */
    private fun setOpened(id: String?, opened: Boolean?) {
        openedStates[id ?: return] = opened ?: false
    }

    /**
     * Called after a holder has changed a filter. Most holders pass their whole group; the colour
     * grid passes the single colour item that changed.
     */
    var itemClick: (fItem: Filter) -> Unit = {}
        set(listener) {
            field = listener
        }
    /**
     * Called from a group's "popular" or "show all" control, with the whole group, so the caller
     * can open its full option list.
     */
    var optionClick: (fItem: Filter) -> Unit = {}
        set(listener) {
            field = listener
        }
    /**
     * Fired when the group whose filterId is "shops" is expanded.
     */
    private var onShopsSelected: () -> Unit = {}

    fun setOnShopsSelected(listener: () -> Unit) {
        onShopsSelected = listener
    }

    /**
     * The source label sent with each analytics event depends only on fastFilters.
     */
    fun getChangeFrom(): String =
        if (fastFilters) FilterChangeFrom.FAST_FILTERS.toString() else FilterChangeFrom.POPULAR_FILTERS.toString()

    /**
     * Rows without a filter, such as a show-all or applied-filters row, are left out.
     */
    fun getFilters(): List<Filter> {
        return items.mapNotNull { it.filter }
    }

    /**
     * Returns the first match in row order. A null fId also matches a row with no filter, or a
     * filter with a null id.
     */
    fun findFilterById(fId: String?): Filter? {
        return items.map { it.filter }.firstOrNull { it?.filterId == fId }
    }

    // Запоминает раскрытые группы, чтобы восстановить их после обновления списка
    fun saveOpenedStates() {
        // Reads the current items, so it has to run before setFilters2 clears them if the states
        // are to carry over.
        items.map { it.filter }
            .filterIsInstance<FilterCollection>()
            .forEach { setOpened(it.filterId, it.isOpened) }
    }

    /**
     * Rebuilds the rows from scratch. A null or empty input leaves the adapter empty and still
     * notifies, so old rows disappear.
     */
    fun setFilters2(filters: List<Filter>?) {
        items.clear()
        if (filters.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }

        // Each filter kind maps to one view type. A filter whose data is missing is left out, and
        // plain colour items and bare collections never become rows.
        for (filter in filters) {

            when (filter) {
                is Filter.FilterItemBoolean -> {
                    items.add(Item(0, filter))
                }

                is Filter.FilterItemRange -> {
                    // A range needs both a current value and data bounds. Without either it is
                    // skipped silently.
                    if (filter.value != null && filter.data != null) {
                        val min = filter.data.min
                        val max = filter.data.max
                        val scale = filter.scale ?: 0f

                        // Example: data 0..100 with scale 5 is accepted. Scale 0, a missing scale
                        // (read as 0), or scale 200 (larger than the span of 100) fails.
                        val isValidRange = min <= max
                        val isValidScale = scale > 0f && scale <= (max - min)

                        if (isValidRange && isValidScale) {
                            items.add(Item(1, filter))
                            notifyItemInserted(items.size - 1)
                        } else {
                            // Rejected ranges are only logged to the crash reporter, with their
                            // numbers, and produce no row.
                            FirebaseCrashlytics.getInstance()
                                .log("Filters skip range item: min($min), max($max), scale($scale)")
                        }
                    } else {
                        continue
                    }
                }

                is Filter.FilterItemCollection -> {
                    // Only a collection that carries its option data becomes a row.
                    if (filter.data != null) items.add(Item(2, filter)) else null
                }

                is Filter.FilterItemCollectionOption -> {
                    if (filter.data != null) items.add(Item(3, filter)) else null
                }

                is Filter.FilterItemCollectionOptionNested -> {
                    if (filter.data != null) items.add(Item(4, filter)) else null
                }

                is Filter.FilterCollectionColorPicker -> {
                    // The colour grid needs at least one colour, so null or empty data yields no
                    // row.
                    if (filter.data.isNullOrEmpty().not()) items.add(Item(5, filter)) else null
                }

                is Filter.FilterItemColorPicker, is FilterCollection -> {
                    // Do nothing
                }
            }
        }
        // One full refresh after the loop covers every row that was added.
        notifyDataSetChanged()
    }

    /**
     * The id equals the position, so it moves with the row whenever rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Invoked when the show-all row is tapped.
     */
    var onShowAll: () -> Unit = {}
        private set

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * The numbers match the view types assigned in setFilters2 and Item. Any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> BooleanHolder(inflater.inflate(R.layout.item_filter_boolean, parent, false))
            1 -> RangeHolder(inflater.inflate(R.layout.item_filter_range, parent, false))
            2 -> CollectionHolder(inflater.inflate(R.layout.item_filter_collection, parent, false))
            3 -> OptionHolder(inflater.inflate(R.layout.item_filter_collection_option, parent, false))
            4 -> NestedOptionHolder(inflater.inflate(R.layout.item_filter_collection_nested_option, parent, false))
            5 -> ColorPickerHolder(inflater.inflate(R.layout.item_filter_collection_color_picker, parent, false))
            6 -> ShowAllHolder(inflater.inflate(R.layout.item_show_all_filters, parent, false))
            7 -> HorizontalListHolder(inflater.inflate(R.layout.layout_filters_applied, parent, false))
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The casts rely on each row's filter class matching its view type as set in setFilters2. Type
     * 7 throws if filtersList is null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        when (type) {
            0 -> (holder as BooleanHolder).bind(items[position].filter as Filter.FilterItemBoolean, position)
            1 -> (holder as RangeHolder).bind(items[position].filter as Filter.FilterItemRange, position)
            2 -> (holder as CollectionHolder).bind(context, items[position].filter as Filter.FilterItemCollection, position)
            3 -> (holder as OptionHolder).bind(context, items[position].filter as Filter.FilterItemCollectionOption, position)
            4 -> (holder as NestedOptionHolder).bind(items[position].filter as Filter.FilterItemCollectionOptionNested, position)
            5 -> (holder as ColorPickerHolder).bind(items[position].filter as Filter.FilterCollectionColorPicker)
            6 -> (holder as ShowAllHolder).bind()
            7 -> (holder as HorizontalListHolder).bind(requireNotNull(items[position].filtersList))
        }
    }

    inner class BooleanHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Built once per holder and reused each time the holder is rebound to another row.
         */
        private val binding = SwitchRowBinding.bind(itemView)

        fun bind(filterItem: Filter.FilterItemBoolean, position: Int) {
            // Detaching the listener before setting isChecked stops a recycled switch from
            // reporting the previous row's listener with the new row's value.
            binding.switchControl.setOnCheckedChangeListener(null)
            binding.switchControl.isChecked = filterItem.isChecked
            binding.label.text = filterItem.name

            // A blocked filter shows its state but cannot be toggled.
            setEnabledState(filterItem.isBlocked != true)

            // Analytics fire when the matching interceptor is absent or returns anything but
            // false. The model update and itemClick happen either way.
            binding.switchControl.setOnCheckedChangeListener { _, isChecked ->
                if ((isChecked && checkInterceptor?.invoke(filterItem.filterId) != false)
                    || (!isChecked && uncheckInterceptor?.invoke(filterItem.filterId) != false)
                ) {
                    analytics.trackFilterChange(
                        screenType,
                        filterItem.name ?: "",
                        filterItem.dataType ?: "bool",
                        getChangeFrom(),
                        isChecked
                    )
                }
                // The filter object is changed in place, so the caller sees the new state through
                // the same reference passed to itemClick.
                filterItem.isChecked = isChecked
                itemClick(filterItem)
            }
        }

        private fun setEnabledState(isEnabled: Boolean) {
            binding.switchControl.isEnabled = isEnabled
        }
    }

    inner class CollectionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once per holder and reused on every rebind.
         */
        private val icon = itemView.findViewById<ImageView>(R.id.icon)
        private val titleView = itemView.findViewById<TextView>(R.id.title)
        private val countView = itemView.findViewById<TextView>(R.id.count)
        private val chipsList = itemView.findViewById<RecyclerView>(R.id.chipsList)
        private val container = itemView.findViewById<LinearLayout>(R.id.container)
        private val hintView = itemView.findViewById<TextView>(R.id.hint)
        private val expandContainer = itemView.findViewById<LinearLayout>(R.id.expandContainer)

        /**
         * Counts only items flagged checked. An empty list gives 0.
         */
        private fun countChecked(items: ArrayList<FilterItemCollectionItem>) = items.filter { it.isChecked }.size

        fun bind(context: Context, filterItem: Filter.FilterItemCollection, position: Int) {
            // Cannot be null here, because setFilters2 adds type 2 only when data is present.
            val items = requireNotNull(filterItem.data)

            titleView.text = filterItem.name
            // A count of zero hides the badge. Three checked items show "3".
            countView.setTextOrHide(countChecked(items).takeIf { it != 0 }?.toString())

            // Restores or toggles the expanded state of the chip list and wires the header tap.
            bindExpandableHeader(filterItem, container, chipsList, icon)

            // A new layout manager and child adapter are set on every bind, so no state from a
            // previous row remains on the list.
            chipsList.layoutManager = LinearLayoutManager(context)
            // In popular mode the child adapter receives a filtered copy, so its changes must be
            // written back into the group's own data by id, as the listener below does.
            chipsList.adapter = if (filterItem.isPopular == true) {
                FiltersChildAdapter(ArrayList(items.filter { it.isPopular == true }), showPopular = true, popularTitle =
                    filterItem.popularTitle ?: itemView.resources.getString(R.string.filter_group_option_popular_default)
                )
            } else {
                FiltersChildAdapter(items)
            }

            (chipsList.adapter as FiltersChildAdapter).onFilterChildAddListener = {
                val i = items.indexOfFirst { item -> item.id == it.id }

                if (it.isChecked && checkInterceptor?.invoke(filterItem.filterId) != false
                    || !it.isChecked && uncheckInterceptor?.invoke(filterItem.filterId) != false
                ) {
                    // The option's name is sent only for fast filters; otherwise that argument is
                    // null.
                    analytics.trackFilterChange(
                        screenType,
                        filterItem.name ?: "",
                        filterItem.dataType ?: "collection",
                        getChangeFrom(),
                        it.isChecked,
                        if (fastFilters) it.name ?: "" else null
                    )
                }
                try {
                    // Writes the changed child back by id. If no item has that id, the index is
                    // -1, and the write is skipped through the caught exception.
                    items[i] = it
                } catch (e: IndexOutOfBoundsException) {
                }
                itemClick(filterItem)
                countView.setTextOrHide(countChecked(items).takeIf { it != 0 }?.toString())
            }

            (chipsList.adapter as FiltersChildAdapter).onShowAllClickListener = {
                optionClick(filterItem)
            }
        }
    }

    inner class HorizontalListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Replaced by a new adapter on every bind, built from the row's filtersList.
         */
        private var adapter: AppliedFiltersAdapter? = null
        private val recyclerView = itemView.findViewById<RecyclerView>(R.id.horizontalList)

        fun bind(items: List<Filter>) {
            adapter = AppliedFiltersAdapter(analytics, screenType).apply {
                setFilters(items)
                // A tap on an applied chip reports that filter through the outer itemClick.
                filterChangeListener = { itemClick(it) }
            }

            recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

            recyclerView.adapter = adapter

            // The spacing decoration is added only the first time. Later binds just invalidate it,
            // so spacing does not stack on recycled holders.
            if (recyclerView.itemDecorationCount > 0) {
                recyclerView.invalidateItemDecorations()
            } else {
                recyclerView.addItemDecoration(ListSpacingDecoration())
            }

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // The first visible chip is restored from ChipsScrollState, which the scroll listener
            // below keeps updated. This keeps the horizontal position across rebinds.
            layoutManager.scrollToPosition(ChipsScrollState.offset())
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val offset = layoutManager.findFirstVisibleItemPosition()
                    ChipsScrollState.update(offset)
                }
            })
        }
    }

    inner class OptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The binding gives the content and info containers. The remaining views are looked up by
         * id on the same item view.
         */
        private val binding = ProductCardBinding5.bind(itemView)

        private val icon = itemView.findViewById<ImageView>(R.id.icon)
        private val titleView = itemView.findViewById<TextView>(R.id.title)
        private val subtitleView = itemView.findViewById<TextView>(R.id.subtitle)
        private val container = binding.contentLayout
        private val popularContainer = binding.infoRow
        private val popularAdditionContainer = itemView.findViewById<FrameLayout>(R.id.popularAdditionContainer)
        private val popularButton = itemView.findViewById<LinearLayout>(R.id.popularButton)
        private val popularText = itemView.findViewById<TextView>(R.id.popularText)

        fun bind(context: Context, filterItem: Filter.FilterItemCollectionOption, position: Int) {
            val options = requireNotNull(filterItem.data)

            titleView.text = filterItem.name
            // The radio list shows only popular options in popular mode. The subtitle still
            // searches all options, so a checked non-popular option is still named.
            val visibleOptions = if (filterItem.isPopular == true) options.filter { it.isPopular == true } else options
            // With nothing checked, the subtitle is blank.
            subtitleView.text = options.firstOrNull { it.isChecked }?.name ?: ""
            // Fast filters use a muted grey subtitle; other filters use black.
            subtitleView.setTextColor(
                if (fastFilters) ResourcesCompat.getColor(itemView.resources, R.color.grey_1000_75, null)
                else Color.BLACK
            )

            bindExpandableHeader(filterItem, container, popularContainer, icon)

            val layoutInflater = LayoutInflater.from(context)

            // A fresh group is inflated on each bind and replaces the old one below. This avoids
            // reusing radio buttons from another row.
            val radioGroup = layoutInflater.inflate(R.layout.filter_radio_group, popularContainer, false) as RadioGroup
            visibleOptions.forEachIndexed { index, item ->
                val layoutInflater = LayoutInflater.from(context)
                // The inner layoutInflater shadows the outer one built from the same context.
                val radio = layoutInflater.inflate(R.layout.filter_radio_button, radioGroup, false) as RadioButton
                // Ids are positions within visibleOptions, so each button in this group has a
                // distinct id.
                radio.id = index
                radio.isChecked = item.isChecked
                // Blocked options stay visible but cannot be selected.
                radio.isEnabled = item.isBlocked != true
                // Runs for both check and uncheck. When the group checks a new button it unchecks
                // the previous one, whose option flag is then cleared through the isChecked write
                // below.
                radio.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // Analytics here need a checkInterceptor that is set and returns true. A
                        // missing interceptor sends nothing.
                        if (checkInterceptor?.invoke(filterItem.filterId) == true) {
                            analytics.trackFilterChange(
                                screenType,
                                filterItem.name ?: "",
                                filterItem.dataType ?: "collection_option",
                                getChangeFrom(),
                                true,
                                if (fastFilters) item.name
                                else null
                            )
                        }
                        subtitleView.text = item.name
                        // Choosing an option of this type also triggers onShopFilter.
                        if (item.type == "collection_shop_filter_item") {
                            onShopFilter()
                        }
                    }
                    // Updates the option model for this button, whether it was checked or
                    // unchecked.
                    item.isChecked = isChecked
                }

                // An option with a colour code gets a tinted dot drawn before its name.
                val dotColorCode = item.dotColorCode
                val preparedText = if (dotColorCode?.isNotEmpty() == true) {
                    val drawableStart = ContextCompat.getDrawable(itemView.context, R.drawable.ic_filter_color_picker_dot)
                    // A code that Color.parseColor rejects falls back to white instead of failing
                    // the bind.
                    val color = try {
                        Color.parseColor(dotColorCode)
                    } catch (e: Exception) {
                        ResourcesCompat.getColor(itemView.resources, R.color.white, null)
                    }

                    // If the drawable cannot be loaded, preparedText becomes null and the button
                    // shows no text.
                    drawableStart?.let {
                        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                        it.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                        val name = item.name
                        name?.createLeadingIconText(itemView.context, it, 6)
                    }

                } else item.name

                radio.text = preparedText
                // A top margin is set on each button, which separates the options vertically.
                radio.layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                ).apply { topMargin = 12.dpToPx() }
                radioGroup.addView(radio)
            }

            // A group with the same id left by an earlier bind is removed first, so rebinding
            // replaces it instead of stacking groups.
            popularContainer.findViewById<RadioGroup>(radioGroup.id)?.let { popularContainer.removeView(it) }
            popularContainer.addView(radioGroup, 0)

            // The popular footer appears only in popular mode. Its button opens the full list
            // through optionClick.
            if (filterItem.isPopular == true) {
                popularButton.setOnClickListener {
                    optionClick(filterItem)
                }
                popularText.text =
                    filterItem.popularTitle ?: itemView.resources.getString(R.string.filter_group_option_popular_default)
                popularAdditionContainer.visibility = View.VISIBLE
            } else popularAdditionContainer.visibility = View.GONE

            // The group-level listener reports the whole group through itemClick whenever its
            // checked button changes.
            radioGroup.setOnCheckedChangeListener { _, _ ->
                itemClick(filterItem)
            }
        }
    }

    inner class NestedOptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Created once per holder and attached in init. Each bind only swaps its data and
         * listener.
         */
        private val nestedAdapter = NestedFilterAdapter()
        private val binding = ProfileBinding2.bind(itemView)

        init {
            binding.recyclerView.adapter = nestedAdapter
        }

        fun bind(filterItem: Filter.FilterItemCollectionOptionNested, position: Int) {
            binding.apply {
                titleView.text = filterItem.name
                val items = requireNotNull(filterItem.data)

                // The subtitle names the first checked option found by findNestedOption, or is
                // blank if none is checked.
                subtitleView.text = filterItem.findNestedOption { it.isChecked }?.name ?: ""

                layoutThree.visibility = View.VISIBLE
                bindExpandableHeader(filterItem, constraintContainer, linearContainer, imageView)
                // popularOnly is set before setItems, so the new items are handled in the right
                // mode.
                nestedAdapter.popularOnly = filterItem.isPopular == true
                nestedAdapter.setItems(items)
                // Receives the chosen option's name. Analytics need checkInterceptor to return
                // true, while the subtitle and itemClick update unconditionally.
                nestedAdapter.selectionListener = { name: String? ->
                    if (checkInterceptor?.invoke(filterItem.filterId) == true) {
                        analytics.trackFilterChange(
                            screenType,
                            filterItem.name ?: "",
                            filterItem.dataType ?: "collection_option_nested",
                            getChangeFrom(),
                            true,
                            if (fastFilters) name ?: "" else null
                        )
                    }
                    subtitleView.text = name ?: ""
                    itemClick(filterItem)
                }

                // In popular mode the footer's first layout opens the full list, and the second
                // layout stays hidden.
                if (filterItem.isPopular) {
                    layoutOne.setOnClickListener {
                        optionClick(filterItem)
                    }
                    textOne.text = filterItem.popularTitle
                        ?: itemView.resources.getString(R.string.filter_group_option_popular_default)
                    layoutTwo.visibility = View.GONE
                    layoutOne.visibility = View.VISIBLE
                    frame.visibility = View.VISIBLE
                } else frame.visibility = View.GONE
            }
        }
    }

    inner class ColorPickerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = DetailBinding.bind(itemView)
        /**
         * One colour adapter per holder. Each bind only submits a new list and listener.
         */
        private val colorAdapter = ColorPickerAdapter()

        /**
         * Layout setup runs once per holder, so the spacing decoration is added only once.
         */
        init {
            setupLayoutGravity()
            setupRecyclerLayout()
        }

        /**
         * sideMargin is applied as left and right padding, matching the margin used in
         * computeSpanCount.
         */
        private fun setupRecyclerLayout() = with(binding.recyclerView) {
            val sideMargin = 20.dpToPx()
            val spanSize = computeSpanCount()
            adapter = colorAdapter
            setPadding(sideMargin, paddingTop, sideMargin, paddingBottom)
            setupRecyclerViewDimensions(this, sideMargin, spanSize)
        }

        private fun setupRecyclerViewDimensions(recyclerView: RecyclerView, margin: Int, spanSize: Int) {
            (recyclerView.layoutManager as GridLayoutManager).apply { spanCount = spanSize }
            // The two spacings go to VerticalHorizontalSpacingDecoration, horizontal first, then
            // vertical.
            val vSpacing = 10.dpToPx()
            val hSpacing = 8.dpToPx()
            recyclerView.addItemDecoration(VerticalHorizontalSpacingDecoration(hSpacing, vSpacing))
        }

        private fun setupLayoutGravity() {
            // The cast requires the RecyclerView's parent to be a LinearLayout. The view is
            // centred so that leftover width is split evenly.
            val params = binding.recyclerView.layoutParams as LinearLayout.LayoutParams
            params.gravity = Gravity.CENTER
            binding.recyclerView.layoutParams = params
        }

        fun bind(filterItem: Filter.FilterCollectionColorPicker) = with(binding) {
            titleTwo.text = filterItem.name
            // The badge shows the checked count and is hidden at zero.
            titleOne.setTextOrHide(countChecked(filterItem).takeIf { it != 0 }?.toString())

            // Popular mode shows only popular colours. A null data list is passed on as null.
            val options = if (filterItem.isPopular == true) {
                filterItem.data?.filter { it.isPopular == true }
            } else filterItem.data

            if (filterItem.isPopular == true) {
                thirdRow.setOnClickListener {
                    optionClick(filterItem)
                }
                binding.titleThree.text = filterItem.popularTitle
                    ?: itemView.resources.getString(R.string.filter_group_option_popular_default)
                binding.headerFrame.visibility = View.VISIBLE
            } else binding.headerFrame.visibility = View.GONE

            // Listener and list are replaced on every bind, so taps always refer to this row's
            // filter.
            colorAdapter.submitList(options)
            // Tracking here does not consult the interceptors. itemClick receives the tapped
            // colour item, not the group.
            colorAdapter.setListener { colorFilterItem: Filter.FilterItemColorPicker ->
                analytics.trackFilterChange(
                    screenType,
                    filterItem.name ?: "",
                    filterItem.dataType ?: "collection_color_picker",
                    getChangeFrom(),
                    colorFilterItem.isChecked,
                    if (fastFilters) colorFilterItem.name ?: ""
                    else null
                )
                // Recounts after the tap, so the badge follows the colour adapter's change to
                // isChecked.
                titleOne.setTextOrHide(
                    countChecked(filterItem).takeIf { it > 0 }?.toString()
                )
                itemClick(colorFilterItem)
            }
            // Restores the grid's expanded state, with firstRow as the tappable header.
            bindExpandableHeader(filterItem, firstRow, secondRow, imageView)
        }

        private fun countChecked(filterItem: Filter.FilterCollectionColorPicker): Int {
            // Colours with a null flag count as unchecked, and null data counts as zero.
            return filterItem.data?.count { it.isChecked == true } ?: 0
        }

        /**
         * Fits as many 32dp swatches as possible, with 10dp gaps, into the screen width minus 20dp
         * on each side; the last swatch needs no trailing gap. In px, with screen 360, item 32,
         * gap 10, margin 20: usable 320, per item 42, 320/42 = 7; 8 items need 336 - 10 = 326 >
         * 320, so 7. With a 370 screen: 330 usable, 326 ≤ 330, so 8. Screen width is used, not the
         * list's own width.
         */
        private fun computeSpanCount(): Int {
            // Размеры компонентов в пикселях
            val itemSize = 32.dpToPx()
            val itemSpacingHorizontal = 10.dpToPx()
            val startAndEndMargin = 20.dpToPx()
            val parentWidth = itemView.resources.displayMetrics.widthPixels
            val widthForMargins = parentWidth - (startAndEndMargin.times(2))
            val widthForItemsAndSpacingsStart = itemSize + itemSpacingHorizontal
            val itemsCount = widthForMargins / widthForItemsAndSpacingsStart
            val itemsWidth = widthForItemsAndSpacingsStart * (itemsCount + 1)

            return if (itemsWidth - itemSpacingHorizontal <= widthForMargins) {
                itemsCount + 1
            } else itemsCount
        }
    }

    inner class ShowAllHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind() {
            itemView.setOnClickListener {
                // The show-all row has no data of its own and only calls onShowAll.
                onShowAll()
            }
        }
    }

    inner class RangeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Kept so the next bind can detach these listeners from the recycled slider before
         * installing new ones.
         */
        private var touchListener: RangeSlider.OnSliderTouchListener? = null
        private var changeListener: RangeSlider.OnChangeListener? = null

        private val binding = RangeFilterBinding.bind(itemView)
        private val titleView = binding.resultText
        val minInput = binding.minPriceInput
        val maxInput = binding.maxPriceInput
        private val slider = binding.priceSlider

        /**
         * One handler per field, so pending min and max commits are debounced and cancelled
         * independently.
         */
        val minHandler = Handler()
        val maxHandler = Handler()

        /**
         * Chooses the largest step that all values are multiples of: preferred first, then 1, 0.1,
         * and finally 0.01. Example: with preferred 50 and values 0, 1000, 150, 900, the result is
         * 50. If 150 becomes 155, then 155/50 = 3.1 fails, and the result is 1.
         */
        private fun snapStep(vararg values: Float, preferred: Float): Float =
            if (isStepAligned(*values, step = preferred)) {
                preferred
            } else if (isStepAligned(*values, step = 1f)) {
                1f
            } else if (isStepAligned(*values, step = 0.1f)) {
                0.1f
            } else {
                0.01f
            }

        /**
         * A value counts as aligned when the fractional part of value/step is no more than 0.001.
         * All values must pass.
         */
        private fun isStepAligned(vararg values: Float, step: Float): Boolean {
            for (v in values) {
                val steps = (v / step).toDouble()
                if (steps - floor(steps) > 0.001) {
                    return false
                }
            }
            return true
        }

        /**
         * The watcher is removed while the formatted text is set, so that set does not re-enter
         * afterTextChanged. The cursor is moved by the change in length: if formatting adds one
         * separator, a cursor at 4 moves to 5.
         */
        private fun formatInput(editText: EditText, watcher: TextWatcher, editable: Editable) {
            val originalString = editable.toString()
            val formattedString = originalString.formatThousandsDecimal()

            val selectionCursor = editText.selectionEnd
            val lengthDifference = formattedString.length - originalString.length

            editText.removeTextChangedListener(watcher)
            editText.setText(formattedString)
            editText.addTextChangedListener(watcher)

            val newCursorPosition = selectionCursor + lengthDifference
            // A position of 0 or beyond the end is not applied, so the cursor stays where setText
            // left it.
            if (newCursorPosition > 0 && newCursorPosition <= formattedString.length) {
                editText.setSelection(newCursorPosition)
            }
        }

        /**
         * Example: 3.14159 → 314.159 → 314 → 3.14.
         */
        private fun Float.roundToCent(): Float = (this * 100).roundToInt() / 100f

        /**
         * Integer scales show only the integer part, so 2.7 shows "2". Fractional scales drop ".0"
         * from whole numbers (2.0 shows "2") but keep other fractions (2.5 shows "2.5"). The
         * cursor moves to the end only while the field has focus.
         */
        private fun setFieldValueText(field: TextInputEditText, scale: Float, value: Float) {
            if (scale % 1f == 0f) {
                field.setText(value.toInt().toString().formatThousandsDecimal())
            } else {
                if (value % 1f == 0f) {
                    field.setText(value.toInt().toString().formatThousandsDecimal())
                } else {
                    field.setText(value.toString().formatThousandsDecimal())
                }
            }
            field.takeIf { it.hasFocus() }?.text?.length?.let { field.setSelection(it) }
        }

        private inner class MinInputWatcher(
            private val holder: RangeHolder,
            private val itemFilter: Filter.FilterItemRange
        ) : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke cancels the pending commit, so only input left unchanged for 500
                // ms is applied.
                holder.minHandler.removeCallbacksAndMessages(null)
            }

            override fun afterTextChanged(userInput: Editable?) {
                // Listeners hear about every edit at once, before the debounced commit.
                onTextEdited()

                userInput?.let {
                    // The same watcher instance is detached and re-attached around the reformat.
                    holder.formatInput(holder.minInput.editText, this, it)
                }

                holder.minHandler.postDelayed({
                    // An empty field commits nothing and keeps the current model value.
                    if (userInput == null || userInput.isEmpty()) return@postDelayed

                    val actualMin = itemFilter.value!!.min
                    val actualMax = itemFilter.value!!.max
                    val filterMin = itemFilter.data!!.min

                    try {
                        // Spaces from thousands formatting are stripped before parsing. Text that
                        // is blank after stripping becomes null, which the next line replaces with
                        // the data minimum.
                        val minimumValue = userInput.toString().removeSpaces().takeIf { !it.isNullOrBlank() }?.toDouble()

                        // Clamps into [data min, current max]. With data 0..1000 and current max
                        // 800: input 900 gives 800, input -5 gives 0, and input 250 gives 250.
                        val minLimitedValue = min(minimumValue?.let { max(it, filterMin) } ?: filterMin, actualMax)

                        // If the clamped value equals the current minimum, nothing changes and
                        // only onRangeReset is called.
                        if (minLimitedValue == actualMin) {
                            onRangeReset()
                            return@postDelayed
                        }

                        // The model is changed in place before itemClick, so the receiver reads
                        // the new minimum.
                        itemFilter.value!!.min = minLimitedValue
                        itemClick(itemFilter)

                    } catch (e: NumberFormatException) {
                        // Если введено не число — сбрасываем текущее поле и состояние
                        holder.setFieldValueText(
                            field = holder.minInput.editText,
                            scale = itemFilter.scale ?: 0f,
                            value = filterMin.toFloat()
                        )
                        // A parse failure shows the data minimum in the field but leaves value.min
                        // unchanged.
                        onRangeReset()
                    }

                }, 500)
            }
        }

        private inner class MaxInputWatcher(
            private val holder: RangeHolder,
            private val itemFilter: Filter.FilterItemRange
        ) : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                holder.maxHandler.removeCallbacksAndMessages(null)
            }

            override fun afterTextChanged(userInput: Editable?) {

                onTextEdited()

                userInput?.let { holder.formatInput(holder.maxInput.editText, this, it) }

                // Отсрочка обработки ввода на 500мс
                holder.maxHandler.postDelayed({
                    // Mirrors the minimum watcher. An empty field commits nothing.
                    if (userInput == null || userInput.isEmpty()) return@postDelayed

                    val actualMin = itemFilter.value!!.min
                    val actualMax = itemFilter.value!!.max
                    val filterMax = itemFilter.data!!.max

                    try {
                        val btnValue = userInput.toString().removeSpaces().takeIf { !it.isNullOrBlank() }?.toDouble()
                        // Clamps into [current min, data max]. With data 0..1000 and current min
                        // 200: input 1500 gives 1000, input 100 gives 200, and blank gives 1000.
                        val btnFinalValue = max(btnValue?.let { min(it, filterMax) } ?: filterMax, actualMin)

                        // An unchanged maximum skips itemClick and only calls onRangeReset.
                        if (btnFinalValue == actualMax) {
                            onRangeReset()
                            return@postDelayed
                        }
                        // Written into the shared value object, then reported.
                        itemFilter.value!!.max = btnFinalValue
                        itemClick(itemFilter)

                    } catch (e: NumberFormatException) {
                        // Если введено не число — сбрасываем текущее поле и состояние
                        holder.setFieldValueText(
                            field = holder.maxInput.editText,
                            scale = itemFilter.scale ?: 0f,
                            value = filterMax.toFloat()
                        )
                        // A parse failure shows the data maximum but does not change value.max.
                        onRangeReset()
                    }

                }, 500)
            }
        }

        // Обработка ввода в поля цен
        private fun bindMinWatcher(filterItem: Filter.FilterItemRange) {
            // The watchers use value and data with non-null assertions, so they are attached only
            // when both exist.
            if (filterItem.value == null || filterItem.data == null) return
            minInput.addTextWatcher(MinInputWatcher(this, filterItem))
        }

        private fun bindMaxWatcher(filterItem: Filter.FilterItemRange) {
            if (filterItem.value == null || filterItem.data == null) return
            maxInput.addTextWatcher(MaxInputWatcher(this, filterItem))
        }

        /**
         * Throws if data or value is missing. setFilters2 only adds ranges that have both.
         */
        fun bind(filterItem: Filter.FilterItemRange, position: Int) {
            val filterData = requireNotNull(filterItem.data)
            val filterValue = requireNotNull(filterItem.value)

            // A blocked range disables the slider and both fields, and dims the slider.
            val isExcluded = filterItem.isBlocked == true

            slider.isEnabled = !isExcluded

            // When a unit is present, the title combines name and unit through a string resource.
            filterItem.unit?.let {
                titleView.text = context.getString(R.string.filter_group_range_with_units, filterItem.name, filterItem.unit)
            } ?: let {
                titleView.text = filterItem.name
            }

            // A missing scale defaults to 0.1 here. snapStep below may change it.
            var scale = filterItem.scale ?: 0.1f

            // Fractional scales round bounds to cents; integer scales use the raw float values.
            val filterSliderMin = if (scale % 1f == 0f) filterData.min.toFloat() else (filterData.min.toFloat()).roundToCent()
            val filterSliderMax = if (scale % 1f == 0f) filterData.max.toFloat() else (filterData.max.toFloat()).roundToCent()
            // The current selection is clamped inside the data bounds. Data 0..100 with value
            // -5..120 gives 0..100.
            val actualSliderMin = max(filterSliderMin, if (scale % 1f == 0f) filterValue.min.toFloat() else filterValue.min.toFloat().roundToCent())
            val actualSliderMax = min(filterSliderMax, if (scale % 1f == 0f) filterValue.max.toFloat() else filterValue.max.toFloat().roundToCent())

            val fields = listOf(filterSliderMin, filterSliderMax, actualSliderMin, actualSliderMax).toFloatArray()
            // The snapped scale drives only the keyboard type and text display. The slider itself
            // is continuous (see stepSize below).
            scale = snapStep(*fields, preferred = scale)

            // Задаем input type для полей ввода цен
            minInput.editText.clearWatchers()
            // Watchers and focus listeners from the holder's previous row are removed before
            // reconfiguring, so they cannot change the old filter.
            minInput.editText.onFocusChangeListener = null
            maxInput.editText.clearWatchers()
            maxInput.editText.onFocusChangeListener = null

            // Integer scales get a plain number keyboard; fractional scales add the decimal flag.
            // Next moves focus to the maximum field.
            minInput.configure(
                textInputState = if (isExcluded) InputState.Disabled else InputState.Enabled,
                hint = maxInput.resources.getString(R.string.range_hint_from),
                inputTypes = if (scale % 1f == 0f) listOf(
                    InputType.TYPE_CLASS_NUMBER
                ) else listOf(InputType.TYPE_CLASS_NUMBER, InputType.TYPE_NUMBER_FLAG_DECIMAL),
                imeOption = EditorInfo.IME_ACTION_NEXT,
                onFocusChangedListener = { hasFocus: Boolean ->
                    if (!hasFocus) {
                        // On focus loss, the field text is replaced by the model's current
                        // minimum, whether or not the typed value was committed. Watchers are
                        // detached during this so the reset is not taken as new input.
                        minInput.editText.clearWatchers()
                        setFieldValueText(minInput.editText, scale, filterItem.value!!.min.toFloat())
                        bindMinWatcher(filterItem)
                        onRangeReset()
                    }
                },
                actionNextListener = {
                    maxInput.editText.requestFocus()
                }
            )

            // Same set-up as the minimum field, but Done hides the keyboard.
            maxInput.configure(
                textInputState = if (isExcluded) InputState.Disabled else InputState.Enabled,
                hint = maxInput.resources.getString(R.string.range_hint_to),
                inputTypes = if (scale % 1f == 0f) listOf(
                    InputType.TYPE_CLASS_NUMBER
                ) else listOf(InputType.TYPE_CLASS_NUMBER, InputType.TYPE_NUMBER_FLAG_DECIMAL),
                imeOption = EditorInfo.IME_ACTION_DONE,
                onFocusChangedListener = { hasFocus: Boolean ->
                    if (!hasFocus) {
                        maxInput.editText.clearWatchers()
                        // Leaving the field discards any uncommitted text in favour of value.max.
                        setFieldValueText(maxInput.editText, scale, filterItem.value!!.max.toFloat())
                        bindMaxWatcher(filterItem)
                        onRangeReset()
                    }
                },
                actionDoneListener = { context.hideKeyboard(maxInput) }
            )

            // Fractional scales get DecimalDigitsInputFilter, with a length taken from data.max's
            // text plus 2 and with 2 as the second argument. For example, max 1000.0 gives
            // "1000.0", so 6 + 2 = 8.
            if (scale % 1f != 0f) {
                val inputMaxLength = (filterData.max.toString().length) + 2
                minInput.editText.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(inputMaxLength, 2))
                maxInput.editText.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(inputMaxLength, 2))
            }

            // Dims the slider for blocked filters, matching its disabled state.
            slider.alpha = if (filterItem.isBlocked == true) 0.4f else 1f
            // Old listeners are removed before the new bounds and values are set, so the set-up
            // cannot trigger callbacks meant for another row.
            touchListener?.also { slider.removeOnSliderTouchListener(it) }
            changeListener?.also { slider.removeOnChangeListener(it) }
            slider.also {
                it.valueFrom = filterSliderMin
                it.valueTo = filterSliderMax
                it.values = listOf(actualSliderMin, actualSliderMax)
                // A step size of 0 makes the RangeSlider continuous, so values from any scale are
                // accepted.
                it.stepSize = 0.0f
            }

            // The fields start with the same clamped values as the slider.
            setFieldValueText(minInput.editText, scale, actualSliderMin)
            setFieldValueText(maxInput.editText, scale, actualSliderMax)

            // Added only after the values are set, so it reacts to user drags rather than to bind
            // itself.
            val listener = RangeSlider.OnChangeListener { rangeSlider, _, _ ->
                try {
                    val values: MutableList<Float> = rangeSlider.values
                    val minVal = values.first()
                    val maxVal = values.last()

                    val formatter = DecimalFormat("##.##")
                    val symbols = DecimalFormatSymbols.getInstance()
                    symbols.decimalSeparator = '.'
                    formatter.decimalFormatSymbols = symbols

                    var needUpdate = false

                    // An empty field is not filled from the slider. A field is updated only when
                    // its parsed number differs from the thumb value.
                    if (minInput.text.isNotEmpty()) {
                        if (minVal.toDouble() != minInput.text.removeSpaces().takeIf { !it.isNullOrBlank() }
                                ?.toDouble()
                        ) {
                            needUpdate = true
                            filterItem.value!!.min = formatter.format(minVal.toDouble()).toDouble()
                            setFieldValueText(minInput.editText, scale, formatter.format(minVal.toDouble()).toFloat())
                        }
                    }

                    if (maxInput.text.isNotEmpty()) {
                        if (maxVal.toDouble() != maxInput.text.removeSpaces().takeIf { !it.isNullOrBlank() }
                                ?.toDouble()
                        ) {
                            needUpdate = true
                            filterItem.value!!.max = formatter.format(maxVal.toDouble()).toDouble()
                            setFieldValueText(maxInput.editText, scale, formatter.format(maxVal.toDouble()).toFloat())
                        }
                    }

                    // Reported once, even if both thumbs changed.
                    if (needUpdate) {
                        itemClick(filterItem)
                    }
                } catch (e: IllegalStateException) {
                    Log.e("AppTag", "steps out of range")
                }
            }
            slider.addOnChangeListener(listener)
            changeListener = listener

            // Starting a drag removes focus from both fields. Their focus-loss handlers then reset
            // the text to the model and call onRangeReset.
            val sliderTouchListener = object : RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) {
                    maxInput.editText.clearFocus()
                    minInput.editText.clearFocus()
                }

                override fun onStopTrackingTouch(slider: RangeSlider) {}
            }
            slider.addOnSliderTouchListener(sliderTouchListener)
            touchListener = sliderTouchListener

            // Attached last, after every text set in bind, so bind's own text updates do not start
            // debounced commits.
            bindMinWatcher(filterItem)
            bindMaxWatcher(filterItem)
        }
    }

    /**
     * Called by range rows when input is left unchanged, is not a number, or a field loses focus.
     */
    var onRangeReset: () -> Unit = {}

    /**
     * Called when a radio option with the shop filter item type is chosen.
     */
    var onShopFilter: () -> Unit = {}

    /**
     * Called on every text change in either range field, before the debounce.
     */
    var onTextEdited: () -> Unit = {}

    /**
     * Fast filters are always expanded, with no icon and no click handling added. Otherwise the
     * saved state is applied, and a header tap toggles it, animating the icon between 0° and
     * -180°.
     */
    private fun bindExpandableHeader(filter: FilterCollection, container: View, content: View, icon: View) {
        if (fastFilters) {
            icon.visibility = View.GONE
            content.visibility = View.VISIBLE
            return
        }
        if (isOpened(filter.filterId)) {
            content.visibility = View.VISIBLE
            icon.rotation = -180f
        } else {
            content.visibility = View.GONE
            icon.rotation = 0f
        }
        container.setOnClickListener { clickedView ->
            icon.animate().cancel()

            // The current state is read from openedStates, so a rebind shows what the last tap
            // set.
            val wasOpened = isOpened(filter.filterId)

            // The rotation is read after the running animation is cancelled, so a tap in the
            // middle of an animation starts from the actual angle.
            val currentRotation = abs(icon.rotation)
            openChangeListener?.invoke(!wasOpened)
            if (!wasOpened) {
                if (filter.filterId == "shops") onShopsSelected()
                // The duration is 0.72 ms per remaining degree. A full 180° takes 129.6 ms,
                // truncated to 129. From -90° the remaining 90° take 64.8 ms, giving 64.
                val rotationDelta = abs(180f - currentRotation)
                val remaining = if (rotationDelta > 180f) 180f else rotationDelta
                val durationMs = remaining * 0.72f
                // The content appears at once; only the icon animates.
                content.visibility = View.VISIBLE
                icon.animate()
                    .rotation(-180f)
                    .setDuration(durationMs.toLong())
                    .setInterpolator(LinearInterpolator())
                    .start()
                // Scrolls the tapped header to the top of the list so the newly shown content is
                // visible.
                scrollIntoView(clickedView)
            } else {
                val durationMs = (if (currentRotation > 180f) 180f else currentRotation) * 0.72f
                icon.animate()
                    .rotation(0f)
                    .setDuration(durationMs.toLong())
                    .setInterpolator(LinearInterpolator())
                    .start()
                // On collapse the content is hidden at once while the icon turns back.
                content.visibility = View.GONE
            }

            // Both the model flag and the map are updated, so saveOpenedStates and isOpened agree.
            filter.isOpened = !wasOpened
            setOpened(filter.filterId, !wasOpened)
        }
    }

    /**
     * Scrolls by the header's screen distance below the list's top edge. A header 300 px down
     * scrolls by 300. A header at or above the top leaves the list unchanged. When detached,
     * listLocation stays at 0,0, and the scroll call is skipped.
     */
    private fun scrollIntoView(view: View) {
        val viewLocation = IntArray(2)
        val listLocation = IntArray(2)

        view.getLocationOnScreen(viewLocation)
        recyclerView?.getLocationOnScreen(listLocation)

        val yDelta = viewLocation[1] - listLocation[1]

        if (yDelta > 0) {
            recyclerView?.smoothScrollBy(0, yDelta)
        }
    }
}
