/*
 * Supplies the fragment's arguments bundle on demand, throwing IllegalStateException that names
 * the fragment when the arguments are null.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class NavArgsBundleProvider(private val fragment: Fragment) : Lambda<Bundle>(0), () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
