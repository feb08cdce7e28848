/*
 * Supplies a fragment's arguments bundle on demand as a zero-argument function, failing with
 * IllegalStateException when the fragment has none.
 */
package ru.cynetro.vseinstrumenti.ui.history

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ArgumentsLambda(private val fragment: Fragment) : Lambda<Bundle>(0),
    Function0<Bundle> {

    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
