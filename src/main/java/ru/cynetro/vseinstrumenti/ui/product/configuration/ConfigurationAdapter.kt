/*
 * Shows a fixed list of product configurations as chips, one ChipView per row. onBindViewHolder
 * hands each position to bindItem, which picks one of four holder bind methods by the
 * configuration's state. Each bind method sets the chip's title, status and icon, and all but
 * bindActiveItem also pass a click handler. Clicks reach the owner through two nullable listener
 * fields; while a field is null, the click does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.product.configuration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.model.Configuration
import ru.cynetro.vseinstrumenti.extensions.getLocationX
import ru.cynetro.vseinstrumenti.extensions.getLocationY
import ru.cynetro.vseinstrumenti.ui.base.ChipIconType
import ru.cynetro.vseinstrumenti.ui.base.ChipStatus
import ru.cynetro.vseinstrumenti.ui.base.ChipView
import ru.cynetro.vseinstrumenti.ui.utils.BaseFragmentAdapter

class ConfigurationAdapter(fragment: Fragment, private val configurations: List<Configuration>) :
    BaseFragmentAdapter(fragment) {
    override fun getItemCount() = configurations.size

    /**
     * Receives the configuration's productId, or an empty string when it is null, and its name;
     * both AVAILABLE and AVAILABLE_IN_OTHER chips report here.
     */
    var availableInOtherListener: ((id: String, name: String?) -> Unit)? = null
    /**
     * Fed only by unavailable chips; bindUnavailableItem decides when position is non-null.
     */
    var tooltipListener: ((x: Int, y: Int, width: Int, position: Int?) -> Unit)? = null

    fun bindItem(holder: ConfigurationViewHolder, position: Int) {
        when (configurations[position].state) {
            Configuration.State.ACTIVE -> {
                holder.bindActiveItem(configurations[position])
            }
            Configuration.State.AVAILABLE -> {
                holder.bindAvailableItem(configurations[position])
            }
            Configuration.State.AVAILABLE_IN_OTHER -> {
                holder.bindAvailableInOtherItem(configurations[position])
            }
            Configuration.State.UNAVAILABLE -> {
                holder.bindUnavailableItem(configurations[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfigurationViewHolder {
        return ConfigurationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_chip_view, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only ConfigurationViewHolder.
        bindItem(holder as ConfigurationViewHolder, position)
    }

    inner class ConfigurationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Read at construction, before the inflated view has a parent, so rootView is the inflated
         * view itself; the layout's root must be a ChipView or this cast throws.
         */
        private val chipView: ChipView = view.rootView as ChipView

        fun bindActiveItem(configuration: Configuration) {
            // No onClick argument is given here, unlike the other three bind methods.
            chipView.bind(
                configuration.name,
                ChipStatus.Default,
                chipIconType = ChipIconType.Check
            )
        }

        fun bindAvailableInOtherItem(configuration: Configuration) {
            chipView.bind(
                configuration.name,
                chipIconType = ChipIconType.Arrow,
                onClick = { availableInOtherListener?.invoke(configuration.productId.orEmpty(), configuration.name) }
            )
        }

        fun bindAvailableItem(configuration: Configuration) {
            chipView.bind(
                configuration.name,
                chipIconType = ChipIconType.Check,
                onClick = { availableInOtherListener?.invoke(configuration.productId.orEmpty(), configuration.name) }
            )
        }

        fun bindUnavailableItem(configuration: Configuration) {
            // Margin and screen width are read once per bind and captured by the lambda, while the
            // chip's location, width and adapter position are read at click time.
            val outerTooltipMargin = chipView.context.resources.getDimensionPixelOffset(R.dimen.margin_16)
            val screenWidth = itemView.context.resources.displayMetrics.widthPixels
            chipView.bind(
                title = configuration.name,
                chipStatus = ChipStatus.Unavailable(true),
                chipIconType = ChipIconType.Cross,
                onClick = {
                    val x = chipView.getLocationX()
                    val y = chipView.getLocationY()
                    val width = chipView.width
                    // position is passed only when the chip sticks out of the screen
                    val position =
                        if (x < outerTooltipMargin || x + width >= screenWidth) absoluteAdapterPosition else null
                    tooltipListener?.invoke(x, y, width, position)
                }
            )
        }
    }
}
