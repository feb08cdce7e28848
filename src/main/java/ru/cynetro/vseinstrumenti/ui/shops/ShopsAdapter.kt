/*
 * Shows a list of shop pickup deliveries and controls which of them are visible and in what order.
 * allDeliveries is the full list, and visibleDeliveries is what the rows show. applyFilters builds
 * the visible list from the full one, using the today-only flag and the distance sort, and the
 * Filter then narrows that result by a text search. Every change to the visible list goes through
 * updateDeliveries, which reports to the state listener whether the list is empty. The inner view
 * holder draws each row: the address with a metro icon and bold search matches, a coloured
 * description, working-hours rows and the distance from the current location.
 */
package ru.cynetro.vseinstrumenti.ui.shops

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.notissimus.allinstruments.android.R
import com.yandex.mapkit.geometry.Point
import databinding.ItemListShopDeliveryBinding
import java.util.Locale
import kotlin.math.roundToInt
import ru.cynetro.vseinstrumenti.data.model.DrataDex
import ru.cynetro.vseinstrumenti.extensions.distance
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.inflate
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.utils.ActivityRecyclerAdapter
import ru.cynetro.vseinstrumenti.ui.utils.DrawableSpan

class ShopsAdapter(val activity: AppCompatActivity, private val showDescription: Boolean) :
    ActivityRecyclerAdapter<ShopsAdapter.ShopViewHolder>(activity), Filterable {

    /**
     * Used both for sorting and for the distance label. Setting it only rebinds the rows and does
     * not re-sort the visible list.
     */
    var currentLocation: Point? = null
        private set
    /**
     * Only a non-empty filter run sets this, and only clearSearch or clearFilters reset it. While
     * it is non-null, bind makes matches bold and updateFilters reruns the text filter.
     */
    private var searchQuery: String? = null
    var isSortedByDistance = false
        private set
    private var todayOnly = false
    var allDeliveries = arrayListOf<DrataDex>()
        private set
    private var visibleDeliveries = arrayListOf<DrataDex>()
    var onItemClickListener: (DrataDex) -> Unit = {}
        private set
    private var onStateChangedListener: (Boolean) -> Unit = {}

    /**
     * Replaces only the visible list and leaves allDeliveries as it is. The state listener
     * receives true when the new list is empty.
     */
    fun updateDeliveries(deliveries: ArrayList<DrataDex>) {
        this.visibleDeliveries = deliveries
        onStateChangedListener(deliveries.isEmpty())
        notifyDataSetChanged()
    }

    /**
     * The new full list is shown exactly as given. The current today-only flag, sort and search
     * are not applied until updateFilters or the Filter runs again.
     */
    fun setAllDeliveries(deliveries: ArrayList<DrataDex>) {
        this.allDeliveries = deliveries
        updateDeliveries(deliveries)
    }

    fun setOnItemClickListener(listener: (DrataDex) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnStateChangedListener(listener: (Boolean) -> Unit) {
        onStateChangedListener = listener
    }

    fun setCurrentLocation(point: Point?) {
        currentLocation = point
        notifyDataSetChanged()
    }

    /**
     * Entries without coordinates, or every entry when no location is set, get Double.MAX_VALUE.
     * Because sortedBy is stable, these entries go to the end and keep their relative order, and
     * with no location the order does not change at all.
     */
    fun sortByDistance(list: ArrayList<DrataDex>): ArrayList<DrataDex> =
        ArrayList(list.sortedBy {
            val lat = it?.shop?.geo?.latitude
            val lng = it?.shop?.geo?.longitude
            val location = currentLocation
            if (lat == null || lng == null || location == null) {
                Double.MAX_VALUE
            } else {
                distance(location, Point(lat, lng))
            }
        })

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val query = constraint.toString()
                // An empty query returns the flag-filtered list without any text matching.
                val list = if (query.isEmpty()) {
                    applyFilters()
                } else {
                    ArrayList(applyFilters().filter {
                        // The text matched here is the same string that bind shows: the metro
                        // pattern when a metro name exists, otherwise the address. Both sides are
                        // lowercased with the Russian locale and compared as a substring, so a
                        // shop with no address and no metro never matches.
                        val text = (if (it.shop?.metro.isNullOrBlank()) {
                            it.shop?.address
                        } else {
                            activity.getString(
                                R.string.self_delivery_metro_pattern,
                                it.shop?.metro,
                                it.shop?.address
                            )
                        })?.lowercase(Locale("ru"))
                        text?.contains(query.lowercase(Locale("ru"))) == true
                    })
                }
                // An empty query leaves the previous searchQuery in place, so its highlighting
                // stays.
                if (query.isNotEmpty()) {
                    searchQuery = query
                }
                val filterResults = FilterResults()
                filterResults.values = list
                return filterResults
            }

            /**
             * Android's Filter calls this on the main thread after performFiltering has run on a
             * worker thread, so the list swap happens on the UI thread.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                updateDeliveries(results.values as ArrayList<DrataDex>)
            }

        }
    }

    override fun getItemCount(): Int = visibleDeliveries.size

    /**
     * A null argument keeps the current setting. When a search is active, the text filter reruns
     * asynchronously on top of the new flags; otherwise the flags are applied at once.
     */
    fun updateFilters(sortedByDistance: Boolean? = null, todayOnly: Boolean? = null) {
        if (sortedByDistance != null) {
            this.isSortedByDistance = sortedByDistance
        }
        if (todayOnly != null) {
            this.todayOnly = todayOnly
        }

        searchQuery?.let {
            filter.filter(it)
        } ?: run {
            updateDeliveries(applyFilters())
        }
    }

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        holder.bind(visibleDeliveries[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
        ShopViewHolder(inflate(R.layout.item_list_shop_delivery, viewGroup))

    /**
     * Both flags are reset and the full list is shown. The search query is then dropped as well.
     */
    fun clearFilters() {
        this.isSortedByDistance = false
        todayOnly = false
        updateDeliveries(applyFilters())
        searchQuery = null
    }

    fun clearSearch() {
        searchQuery = null
        updateDeliveries(applyFilters())
    }

    /**
     * Today-only filtering runs before sorting, so only the remaining entries are sorted. The
     * result is always a new list, so callers never hold allDeliveries itself.
     */
    private fun applyFilters(): ArrayList<DrataDex> {
        var list = allDeliveries
        if (todayOnly) {
            list = ArrayList(list.filter(DrataDex::isToday))
        }
        if (isSortedByDistance) {
            list = sortByDistance(list)
        }
        return ArrayList(list)
    }

    inner class ShopViewHolder(view: View) : BaseViewHolder<DrataDex>(view) {

        private val binding = ItemListShopDeliveryBinding.bind(view)

        /**
         * The distance is treated as kilometres. For example, 1.25 becomes round(12.5) = 13, then
         * 1.3, shown as "1.3"; 2.04 becomes 2.0 and trims to "2". Below 1 km, 0.4567 is shown as
         * 457 metres.
         */
        private fun formatDistance(cityPos: Point, shopPos: Point): String {
            val distanceKm = distance(cityPos, shopPos)
            return if (distanceKm >= 1) {
                val value = "${(distanceKm * 10).roundToInt() / 10.0}"
                    .trimEnd('0')
                    .trimEnd('.')
                context.getString(
                    R.string.self_delivery_shop_distance_km,
                    value
                )
            } else {
                context.getString(
                    R.string.self_delivery_shop_distance_m,
                    (distanceKm * 1000).roundToInt().toString()
                )
            }
        }

        /**
         * With a colour and a drawable, the first two characters of "  $metro" are replaced by the
         * tinted icon and a spacer, which shifts all text by two characters. A null colour or a
         * missing drawable gives the plain text.
         */
        private fun createMetroLabel(metro: String, metroColor: Int?): SpannableString {
            if (metroColor == null) {
                return SpannableString(metro)
            }
            val icon =
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_metro)?.apply {
                    setBounds(
                        0,
                        0,
                        intrinsicWidth,
                        intrinsicHeight
                    )
                    setTint(metroColor)
                }

            if (icon != null) {
                val iconSpacer = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    // The spacer is 12 dp wide with zero height, so it only adds horizontal space.
                    setBounds(0, 0, 12.dpToPx(), 0)
                    setColor(ContextCompat.getColor(context, android.R.color.transparent))
                }

                return SpannableString("  $metro").apply {
                    setSpan(DrawableSpan(icon), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(DrawableSpan(iconSpacer), 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } else {
                return SpannableString(metro)
            }
        }

        private fun addWorkingHoursRow(text: String?) {
            // Each work-time entry gets its own inflated row, added to layoutWorkingHours.
            val view = this@ShopsAdapter.inflate(R.layout.view_working_hours, binding.layoutWorkingHours)
            val workingHoursTextView =
                view.findViewById<TextView>(R.id.textViewWorkingHours)
            workingHoursTextView.text = text
            binding.layoutWorkingHours.addView(view)
        }

        // Highlights every case-insensitive occurrence of substr; the offset skips the icon prefix
        private fun boldMatches(
            address: String,
            span: SpannableString,
            substr: String,
            iconPresent: Boolean
        ): SpannableString {
            // Matches are searched in the address but set on the label, hence the offset. For
            // example, "ab" in "abcab" is found at 0 and 3; with the icon, the spans are 2–4 and
            // 5–7. The search resumes after each match, so spans never overlap.
            var offset = if (iconPresent) 2 else 0
            var index = address.indexOf(substr, 0, true)
            while (index != -1) {
                span.setSpan(
                    StyleSpan(Typeface.BOLD),
                    index + offset,
                    index + offset + substr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                index = address.indexOf(substr, index + substr.length, true)
            }
            return span
        }

        override fun bind(delivery: DrataDex) {
            val adapter = this@ShopsAdapter
            // Without a metro name, the address alone is used; with no text at all, the address
            // is shown empty.
            val address = (if (delivery.shop?.metro.orEmpty().isNotEmpty()) {
                context.getString(
                    R.string.self_delivery_metro_pattern,
                    delivery.shop?.metro,
                    delivery.shop?.address
                )
            } else {
                delivery.shop?.address
            }).orEmpty()

            // A missing or unparsable colour becomes null, which suppresses the icon and the
            // highlight offset.
            val color = try {
                Color.parseColor(delivery.shop?.metroColor)
            } catch (e: java.lang.Exception) {
                null
            }

            val metroLabel = createMetroLabel(address, color)

            val query = searchQuery
            if (query != null) {
                binding.textViewAddress.text =
                    boldMatches(address, metroLabel, query, color != null)
            } else {
                binding.textViewAddress.text = metroLabel
            }

            // showDescription is fixed for the adapter, so hiding the description never needs
            // undoing on recycled rows. Green marks deliveries for today and orange all others.
            if (showDescription) {
                binding.textViewDescription.text = delivery.description
                if (delivery.isToday()) {
                    binding.textViewDescription.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.medium_green)
                    )
                } else {
                    binding.textViewDescription.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.orange)
                    )
                }
            } else {
                binding.textViewDescription.visibility = View.GONE
            }

            with<View, Unit>(binding.layoutWorkingHours) {
                if (delivery.shop?.workTimes.isNullOrEmpty()) {
                    visibility = View.GONE
                    return@with
                }

                // Holders are recycled, so old rows are removed first; otherwise working-hours
                // rows would pile up.
                binding.layoutWorkingHours.removeAllViews()
                delivery.shop?.workTimes?.forEach { item ->
                    addWorkingHoursRow(item.value)
                }

                visibility = View.VISIBLE
            }

            itemView.setOnClickListener {
                // The listener is read when the click happens, so a listener set after binding
                // still takes effect.
                adapter.onItemClickListener(delivery)
            }

            val pos = delivery.shop?.geo
            val lat = pos?.latitude
            val lng = pos?.longitude
            val location = adapter.currentLocation
            // The visibility is set on every bind, so a recycled row never keeps a stale distance
            // from another shop.
            var distanceVisibility = View.GONE
            if (location != null && lat != null && lng != null) {
                binding.textViewDistance.text = formatDistance(location, Point(lat, lng))
                distanceVisibility = View.VISIBLE
            }
            binding.textViewDistance.visibility = distanceVisibility
        }
    }

    private companion object
}
