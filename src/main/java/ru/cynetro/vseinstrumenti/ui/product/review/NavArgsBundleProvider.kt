/*
 * Supplies the wrapped fragment's arguments bundle, throwing IllegalStateException when the
 * fragment has none.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val navArgs: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = navArgs.arguments ?: throw IllegalStateException("Fragment ${navArgs} has null arguments")

}
