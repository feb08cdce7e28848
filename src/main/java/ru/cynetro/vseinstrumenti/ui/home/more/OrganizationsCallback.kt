/*
 * Starts the fragment's organizations screen with the given, possibly null, title.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

class OrganizationsCallback(
    private val fragment: MoreFragment
) : Function1<String?, Unit> {
    override fun invoke(title: String?) {
        fragment.startOrganizationsFragment(title)
    }
}
