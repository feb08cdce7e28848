/*
 * Opens the detailed rubricator screen for a tapped category, building its arguments from the
 * category's id and name plus the manufacturer id read from this fragment's own navigation
 * arguments, so the manufacturer filter carries over.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import androidx.navigation.fragment.findNavController
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedFragmentArgs

class CategoryNavigator(private val fragment: RubricatorFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // Any payload other than a SimpleCategory throws ClassCastException here, before any
        // navigation happens.
        it as SimpleCategory
        // Opens the tapped category one level deeper, within the current manufacturer; a null
        // name becomes empty.
        fragment.findNavController().navigateWithArgsSafely(
            R.id.rubricator_detailed_fragment,
            RubricatorDetailedFragmentArgs(
                rubricId = it.id,
                rubricName = it.name.orEmpty(),
                manufacturerId = fragment.args.manufacturerId
            ).toBundle()
        )
    }
}
