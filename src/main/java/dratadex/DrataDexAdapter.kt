/*
 * Lists DrataDex deliveries in a RecyclerView, each row showing the shop address (with an optional
 * coloured metro marker), work times, a description and the distance from the user. allDeliveries
 * holds the full set, and getFilteredDeliveries derives a list from it using the today-only flag
 * and distance sorting. The Filter then narrows that list by a case-insensitive address search.
 * Every path ends in setItems, which swaps the shown list, reports whether it is empty and
 * redraws. The saved query is shared by filtering and binding, where its matches are bolded in the
 * title.
 */
package dratadex

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.yandex.mapkit.geometry.Point
import app.ui.binding.StatsRowBinding
import java.util.Locale
import kotlin.math.roundToInt
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.DrataDex
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.haversineDistance
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.utils.ActivityLifecycleAdapter
import ru.cynetro.vseinstrumenti.ui.utils.BottomAlignedImageSpan

class DrataDexAdapter(
    val activity: AppCompatActivity,
    private val showDescription: Boolean,
) : ActivityLifecycleAdapter(activity), Filterable {
    /**
     * Full unfiltered source that every filter pass starts from; deliveries is what is actually
     * shown.
     */
    private var allDeliveries: ArrayList<DrataDex> = arrayListOf()
    private var deliveries: ArrayList<DrataDex> = arrayListOf()
    private var onItemClick: (DrataDex) -> Unit = {}
    private var location: Point? = null
    var isSortingByDistance: Boolean = false
        private set
    private var todayOnly: Boolean = false
    /**
     * Last non-empty search text, or null when no search is active; updateFilter uses it to rerun
     * the search, and bind uses it to bold matches.
     */
    private var query: String? = null
    private var onEmpty: (Boolean) -> Unit = {}

    fun getAllDeliveries(): ArrayList<DrataDex> = allDeliveries

    fun setAllDeliveries(items: ArrayList<DrataDex>) {
        this.allDeliveries = items
        setItems(items)
    }

    fun setItems(items: ArrayList<DrataDex>) {
        this.deliveries = items
        // The empty callback fires before the redraw, so a listener can switch to an empty-state
        // view in the same pass.
        onEmpty(items.isEmpty())
        notifyDataSetChanged()
    }

    fun getOnItemClick(): (DrataDex) -> Unit = onItemClick

    fun setOnItemClick(listener: (DrataDex) -> Unit) {
        onItemClick = listener
    }

    fun setOnEmpty(listener: (Boolean) -> Unit) {
        onEmpty = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryViewHolder {
        return DeliveryViewHolder(inflateItem(R.layout.layout_stats_row, parent))
    }

    override fun getItemCount(): Int {
        return deliveries.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DeliveryViewHolder).bind(deliveries[position])
    }

    fun getFilteredDeliveries(): ArrayList<DrataDex> {
        // Both steps are optional; with both flags off the result is still a new copy of
        // allDeliveries, because of the final addAll.
        var filteredDeliveries: ArrayList<DrataDex> = allDeliveries

        if (todayOnly) {
            filteredDeliveries = ArrayList(filteredDeliveries.filter { it.isToday })
        }

        if (isSortingByDistance) {
            filteredDeliveries = sortByDistance(filteredDeliveries)
        }

        return arrayListOf<DrataDex>().apply { addAll(filteredDeliveries) }
    }

    /**
     * Deliveries without shop coordinates, and all deliveries while location is null, get
     * Double.MAX_VALUE and sort last. sortedBy is stable, so those keep their original relative
     * order.
     */
    fun sortByDistance(list: ArrayList<DrataDex>): ArrayList<DrataDex> {
        return ArrayList(list.sortedBy {
            val latitude = it.shop?.geo?.latitude
            val longitude = it.shop?.geo?.longitude
            if (latitude != null && longitude != null) {
                // The code treats haversineDistance as kilometres (see formatDistance), but only
                // relative order matters here.
                location?.let { currentLocation ->
                    haversineDistance(
                        currentLocation,
                        Point(latitude, longitude),
                    )
                } ?: Double.MAX_VALUE
            } else {
                Double.MAX_VALUE
            }
        })
    }

    fun getLocation(): Point? = location

    fun setLocation(location: Point?) {
        this.location = location
        // Rows are rebound so every visible distance label is recomputed against the new position.
        notifyDataSetChanged()
    }

    /**
     * A null argument leaves that flag unchanged, so updateFilter(today = true) keeps the current
     * sort choice.
     */
    fun updateFilter(byDistance: Boolean? = null, today: Boolean? = null) {
        if (byDistance != null) isSortingByDistance = byDistance
        if (today != null) todayOnly = today

        if (query == null) {
            setItems(getFilteredDeliveries())
        } else {
            // With a search active, the text filter is rerun on top of the new flags instead of
            // dropping the query. Android's Filter does that work off the main thread and
            // publishes the result back on it.
            filter.filter(query)
        }
    }

    fun clearQuery() {
        query = null
        setItems(getFilteredDeliveries())
    }

    fun reset() {
        isSortingByDistance = false
        todayOnly = false
        setItems(getFilteredDeliveries())
        query = null
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val queryString = constraint.toString()
                // An empty constraint ends the search: query is cleared so bind stops bolding, and
                // only the flag-based list is returned.
                val filtered = if (queryString.isEmpty()) {
                    query = null
                    getFilteredDeliveries()
                } else {
                    val filteredDeliveries = arrayListOf<DrataDex>()
                    getFilteredDeliveries().forEach { delivery ->
                        val touchpoint =
                            if (!delivery.shop?.metro.isNullOrBlank())
                                // Matching uses the same metro-plus-address text that bind shows
                                // as the title, so a hit always lies in visible text.
                                activity.getString(
                                    R.string.shop_metro_address_concat,
                                    delivery.shop?.metro,
                                    delivery.shop?.address,
                                )
                            else delivery.shop?.address
                        // Both sides are lowercased with the Russian locale, and any substring
                        // match keeps the delivery; a delivery with no address is never matched.
                        if (touchpoint?.lowercase(Locale("ru"))
                                ?.contains(queryString.lowercase(Locale("ru"))) == true
                        ) {
                            filteredDeliveries.add(delivery)
                        }
                    }
                    query = queryString
                    filteredDeliveries
                }

                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // setItems also fires the empty callback, so search results drive the empty state
                // the same way the flags do.
                setItems(results.values as ArrayList<DrataDex>)
            }
        }
    }

    inner class DeliveryViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = StatsRowBinding.bind(view)

        private fun formatDistance(location: Point, shopLocation: Point): String {
            val distanceKm = haversineDistance(location, shopLocation)

            // The code treats the distance as kilometres. For 2.345 km, 23.45 rounds to 23, which
            // gives "2.3". For 1.04 km, the rounded value is 1.0; trimming zeros and then the dot
            // leaves "1". For 10.0, "10." becomes "10".
            return if (distanceKm >= 1.0) {
                val rounded =
                    ((distanceKm * 10.0).roundToInt() / 10.0).toString().trimEnd('0')
                        .trimEnd('.') // до 1 знака
                context2.getString(R.string.shop_distance_km, rounded, )
            } else {
                // Under 1 km the label switches to whole metres, so 0.4567 becomes 457.
                val meters = (distanceKm * 1000).roundToInt()
                context2.getString(R.string.shop_distance_meters, meters.toString(), )
            }
        }

        private fun buildMetroLabel(
            text: String,
            colorInt: Int?
        ): SpannableString {
            // Without a parsed colour the label is the plain text with no prefix, which is why
            // highlightMatches gets offset false in that case.
            if (colorInt == null) return SpannableString(text)

            val circleIcon = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.ic_metro_circle_16
            ) ?: return SpannableString(text)

            circleIcon.setBounds(0, 0, circleIcon.intrinsicWidth, circleIcon.intrinsicHeight)
            circleIcon.setTint(colorInt)

            val margingDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setBounds(0, 0, 12.dpToPx, 0)
                setColor(
                    ContextCompat.getColor(
                        context2,
                        android.R.color.transparent
                    )
                )
            }

            // The two leading spaces are placeholders: the first is drawn as the tinted circle and
            // the second as a 12dp transparent spacer, so every character of text is shifted right
            // by 2.
            val spannable = SpannableString("  $text")
            spannable.setSpan(BottomAlignedImageSpan(circleIcon), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(BottomAlignedImageSpan(margingDrawable), 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            return spannable
        }

        private fun addWorkTime(value: String?) {
            // Each work time gets its own inflated attribute view appended to the row's content
            // layout.
            val inflate = this@DrataDexAdapter.inflateItem(R.layout.item_small_attribute_template, binding.contentLayout)
            inflate.findViewById<TextView>(R.id.attributeValueText).text = value
            binding.contentLayout.addView(inflate)
        }

        private fun highlightMatches(text: String, background: SpannableString, query: String, offset: Boolean): SpannableString {
            var start = 0
            // An offset of 2 makes up for the two placeholder characters that buildMetroLabel adds
            // before the text.
            val newOffset = if (offset) 2 else 0
            while (true) {
                // The search ignores case and skips past each hit, so matches never overlap. With
                // text "Main st, Main", query "main" and offset true, the spans cover [2,6) and
                // [11,15).
                val index = text.indexOf(query, start, ignoreCase = true)
                if (index == -1) break

                background.setSpan(
                    StyleSpan(Typeface.BOLD),
                    index + newOffset,
                    index + newOffset + query.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                start = index + query.length
            }
            return background
        }

        override fun bind(item: Any?) {
            val delivery = item as DrataDex
            val touchpoint =
                if (!delivery.shop?.metro.isNullOrEmpty())
                    context2.getString(
                        R.string.shop_metro_address_concat,
                        delivery.shop?.metro,
                        delivery.shop?.address,
                    )
                else delivery.shop?.address
            // Views are reused, so a row with no address must clear its title, hide its extra
            // views and drop its click listener, or it would show the previous item's data.
            if (touchpoint == null) {
                binding.titleText.text = ""
                binding.contentLayout.visibility = View.GONE
                binding.valueText.visibility = View.GONE
                itemView.setOnClickListener(null)
                return
            }
            // Any exception from parsing, whether for a missing or a malformed metro colour, falls
            // back to an uncoloured label without the circle.
            val colorInt = try {
                Color.parseColor(delivery.shop?.metroColor)
            } catch (e: Exception) {
                null
            }
            val iconSpannable = buildMetroLabel(touchpoint, colorInt)
            // Bolding applies only while a search query is saved; otherwise the plain label is
            // shown.
            query?.let { highlightMatches(touchpoint, iconSpannable, it, colorInt != null) }
                ?.let { binding.titleText.text = it }
                ?: run { binding.titleText.text = iconSpannable }

            if (showDescription) {
                binding.subtitleText.text = delivery.description
                if (delivery.isToday) binding.subtitleText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.greenOrigin,
                    )
                )
                else binding.subtitleText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.textWeak,
                    )
                )
            } else {
                // showDescription is fixed for the adapter's lifetime, so a hidden subtitle never
                // needs to be shown again on rebinding.
                binding.subtitleText.visibility = View.GONE
            }

            if (!delivery.shop?.workTimes.isNullOrEmpty()) {
                // Old work-time views are removed first, because a recycled row still holds the
                // views of the item it last showed.
                binding.contentLayout.removeAllViews()
                delivery.shop?.workTimes?.forEach {
                    addWorkTime(it.value)
                }
                binding.contentLayout.visibility = View.VISIBLE
            } else {
                binding.contentLayout.visibility = View.GONE
            }

            itemView.setOnClickListener {
                onItemClick(delivery)
            }

            val latitude = delivery.shop?.geo?.latitude
            val longitude = delivery.shop?.geo?.longitude
            val touchpointCoordinates =
                if (latitude != null && longitude != null) {
                    Point(latitude, longitude)
                } else {
                    null
                }

            // The distance label is shown only when both the user position and the shop
            // coordinates are known; otherwise it is hidden, so a stale value is not left behind.
            val currentLocation = location
            if (currentLocation != null && touchpointCoordinates != null) {
                binding.valueText.text = formatDistance(currentLocation, touchpointCoordinates)
                binding.valueText.visibility = View.VISIBLE
            } else {
                binding.valueText.visibility = View.GONE
            }
        }
    }

    private companion object
}
