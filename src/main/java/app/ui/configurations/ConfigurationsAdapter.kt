/*
 * Shows a fixed list of Configuration items as chips in a RecyclerView, styling each chip by its
 * state and reporting taps and measured widths through two settable callbacks. onBindViewHolder
 * dispatches on the item's state to one of four bind methods on the inner holder. Three of them
 * pass a click lambda to ChipView.bind, while the ACTIVE one instead measures the chip and reports
 * its width. The holder is an inner class, so it reads isEditable and the callbacks from the
 * adapter at bind or tap time, and callbacks set after binding still take effect.
 */
package app.ui.configurations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Configuration
import ru.cynetro.vseinstrumenti.ui.base.ButtonState
import ru.cynetro.vseinstrumenti.ui.base.ChipView
import ru.cynetro.vseinstrumenti.ui.base.StrokeStyle
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

class ConfigurationsAdapter(
    fragment: Fragment,
    private val configurations: List<Configuration>,
    private val isEditable: Boolean,
) : FragmentLifecycleAdapter(fragment) {

    /**
     * Arguments: product id (an empty string when productId is null), configuration name, its
     * state, and the chip's laid-out width in pixels. All three tap paths send the same fields, so
     * a listener tells them apart by the state argument.
     */
    var onConfigurationClick: ((String, String, Configuration.State, Int) -> Unit)? = null
    var onWidthMeasured: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = configurations.size

    /**
     * The cast holds because onCreateViewHolder only returns ConfigurationViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindConfiguration(holder as ConfigurationViewHolder, position)
    }

    fun bindConfiguration(holder: ConfigurationViewHolder, position: Int) {
        // Each of the four states maps to exactly one bind method, and the same position is read
        // for each branch.
        when (configurations[position].state) {
            Configuration.State.ACTIVE -> holder.bindActive(configurations[position])
            Configuration.State.AVAILABLE_IN_OTHER -> holder.bindAvailableInOther(configurations[position])
            Configuration.State.AVAILABLE -> holder.bindAvailable(configurations[position])
            Configuration.State.UNAVAILABLE -> holder.bindUnavailable(configurations[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfigurationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_configuration, parent, false)
        return ConfigurationViewHolder(view)
    }

    inner class ConfigurationViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The freshly inflated view has no parent, so rootView is the item view itself; the
         * layout's root must therefore be a ChipView, or this cast throws.
         */
        private val chipView = view.rootView as ChipView

        /**
         * The chip is disabled but still selectable, with a solid stroke, and taps are still
         * reported with state UNAVAILABLE.
         */
        fun bindUnavailable(configuration: Configuration) {
            chipView.bind(
                title = configuration.name,
                strokeStyle = StrokeStyle.Solid,
                buttonState = ButtonState.Disabled(
                    selectable = true,
                ),
            ) {
                notifyUnavailableClick(configuration, this)
            }
        }

        fun bindAvailable(configuration: Configuration) {
            chipView.bind(
                title = configuration.name,
                strokeStyle = StrokeStyle.Stroke,
            ) {
                notifyActiveClick(configuration, this)
            }
        }

        /**
         * Same as bindAvailable but with a dashed stroke; a tap reports state AVAILABLE_IN_OTHER.
         */
        fun bindAvailableInOther(configuration: Configuration) {
            chipView.bind(
                title = configuration.name,
                strokeStyle = StrokeStyle.Dash,
            ) {
                notifyAvailableClick(configuration, this)
            }
        }

        /**
         * No click lambda is passed, so an active chip never calls onConfigurationClick. On every
         * bind it is measured with UNSPECIFIED specs, meaning no size limit, and onWidthMeasured
         * receives that natural width before any layout pass.
         */
        fun bindActive(configuration: Configuration) {
            chipView.bind(
                title = configuration.name,
                strokeStyle = StrokeStyle.Stroke,
                buttonState = if (isEditable) {
                    ButtonState.Disabled(
                        selectable = true,
                        tappable = true,
                    )
                } else {
                    ButtonState.Activated
                },
            )
            chipView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            onWidthMeasured?.invoke(chipView.measuredWidth)
        }

        /**
         * The three notify methods send identical data; only their caller differs. width is read
         * at tap time, after layout, unlike the measuredWidth that bindActive sends.
         */
        private fun notifyActiveClick(configuration: Configuration, viewHolder: ConfigurationViewHolder) {
            onConfigurationClick?.invoke(
                configuration.productId.orEmpty(),
                configuration.name,
                configuration.state,
                viewHolder.chipView.width
            )
        }

        private fun notifyAvailableClick(configuration: Configuration, viewHolder: ConfigurationViewHolder) {
            onConfigurationClick?.invoke(
                configuration.productId.orEmpty(),
                configuration.name,
                configuration.state,
                viewHolder.chipView.width
            )
        }

        private fun notifyUnavailableClick(configuration: Configuration, viewHolder: ConfigurationViewHolder) {
            onConfigurationClick?.invoke(
                configuration.productId.orEmpty(),
                configuration.name,
                configuration.state,
                viewHolder.chipView.width
            )
        }
    }
}
