/*
 * Acts on a redirect emitted for the catalog screen. On manufacturer screens, rubricator redirects
 * stay inside the manufacturer flow by navigating to a ManufacturerSecondLevel catalog built from
 * the redirect's id and title. All other redirects go to the shared dispatchRedirect extension
 * together with the fragment's screenType.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.CatalogScreenType
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect

/**
 * The cast throws if the value is null or is not a Redirect.
 */
class RedirectHandler(private val fragment: ChildCatalogFragment) : (Any?) -> Unit {
    override fun invoke(redirect: Any?) {
        (redirect as Redirect).let {
            // Every type other than the two manufacturer levels goes to dispatchRedirect with this
            // fragment's screen type.
            when (fragment.catalogType) {
                // On the first level, both rubricator group and rubricator category redirects stay
                // with this manufacturer, and any other redirect is dispatched generically.
                CatalogScreenType.MANUFACTURER_LVL_1 -> {
                    when (it.type) {
                        // Only group redirects set isGroupCategory to true. CategoryClickHandler
                        // checks a fragment property with this name on second-level screens to
                        // choose between another manufacturer level and a Standard catalog.
                        RedirectType.RUBRICATOR_GROUP -> fragment.navigate(
                            fragment.fragmentNavigation.toDestination(
                                CatalogArgs.ManufacturerSecondLevel(
                                    manufacturerId = fragment.manufacturerId ?: "",
                                    manufacturerName = fragment.manufacturerName,
                                    categoryId = it.id,
                                    categoryName = it.title,
                                    isGroupCategory = true,
                                    from = fragment.screenType
                                )
                            )
                        )

                        // Category redirects leave isGroupCategory at the ManufacturerSecondLevel
                        // default.
                        RedirectType.RUBRICATOR_CATEGORY -> fragment.navigate(
                            fragment.fragmentNavigation.toDestination(
                                CatalogArgs.ManufacturerSecondLevel(
                                    manufacturerId = fragment.manufacturerId ?: "",
                                    manufacturerName = fragment.manufacturerName,
                                    categoryId = it.id,
                                    categoryName = it.title,
                                    from = fragment.screenType
                                )
                            )
                        )

                        else -> fragment.dispatchRedirect(
                            redirect = it,
                            type = fragment.screenType
                        )
                    }
                }

                // On the second level, only category redirects navigate. Unlike on the first
                // level, a RUBRICATOR_GROUP redirect here goes to dispatchRedirect.
                CatalogScreenType.MANUFACTURER_LVL_2 -> {
                    if (it.type == RedirectType.RUBRICATOR_CATEGORY) {
                        // These are the same arguments as in the first-level category case, so a
                        // null manufacturerId again becomes an empty string.
                        fragment.navigate(
                            fragment.fragmentNavigation.toDestination(
                                CatalogArgs.ManufacturerSecondLevel(
                                    manufacturerId = fragment.manufacturerId ?: "",
                                    manufacturerName = fragment.manufacturerName,
                                    categoryId = it.id,
                                    categoryName = it.title,
                                    from = fragment.screenType
                                )
                            )
                        )
                    } else {
                        fragment.dispatchRedirect(
                            redirect = it,
                            type = fragment.screenType
                        )
                    }
                }

                else -> fragment.dispatchRedirect(
                    redirect = it,
                    type = fragment.screenType
                )
            }
        }
    }
}
