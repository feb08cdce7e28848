/*
 * Starts the information activity with the region's name and link; a null region passes null for
 * both.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import ru.cynetro.vseinstrumenti.data.model.Region

internal class RegionSelectedCallback(
    private val fragment: MoreFragment
) : Function1<Region?, Unit> {

    override fun invoke(region: Region?) {
        fragment.startInformationActivity(region?.name, region?.link)
    }
}
