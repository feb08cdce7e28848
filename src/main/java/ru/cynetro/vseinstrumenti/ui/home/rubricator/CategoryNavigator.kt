package ru.cynetro.vseinstrumenti.ui.home.rubricator

import androidx.navigation.fragment.findNavController
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedArgs

class CategoryNavigator(private val fragment: RubricatorFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        it as SimpleCategory
        // Re-enters this same rubricator destination one level deeper. The tapped category becomes
        // the parent, the current parentName becomes fromScreen, and a null name becomes empty.
        fragment.findNavController().navigateWithArgsSafely(
            R.id.rubricatorFragment,
            RubricatorDetailedArgs(
                parentId = it.id,
                parentName = it.name.orEmpty(),
                fromScreen = fragment.args.parentName,
                fromMain = false,
                searchCategory = null,
                limitedOneColumn = fragment.getString(R.string.title_by_category)
            ).toBundle()
        )
    }
}
