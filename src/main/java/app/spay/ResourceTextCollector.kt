/*
 * Applies each Df to a text view: clickability and focus follow enabled, the text comes from
 * textRes, optionally formatted with a plural string, and the color comes from colorRes.
 */
package app.spay

import android.content.Context
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.FlowCollector

class ResourceTextCollector(
    val binding: Event,
    val fragment: ResourceTextFragment,
    val context: Context
) : FlowCollector<Df> {

    override suspend fun emit(value: Df) {
        binding.textView.isClickable = value.enabled
        binding.textView.isFocusable = value.enabled

        val frag = fragment

        val pluralRes = value.pluralRes
        val quantity = value.quantity

        val text = if (pluralRes != null && quantity != null) {
            // Integer division: a quantity of 5999 gives 5, which both picks the plural form and
            // fills its argument.
            val kope = quantity / 1000L
            val formatted = binding.textView.resources.getQuantityString(pluralRes, kope.toInt(), kope.toInt())
            frag.getString(value.textRes, formatted)
        } else {
            frag.getString(value.textRes)
        }

        binding.textView.text = text
        binding.textView.setTextColor(ContextCompat.getColor(context, value.colorRes))
    }
}
