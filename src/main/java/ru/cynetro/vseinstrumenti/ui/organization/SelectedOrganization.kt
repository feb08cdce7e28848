/*
 * A Parcelable record of a chosen organization, so it can be put into a Bundle or Intent. Only
 * type and juridicalPersonId can be changed after creation. Type adds ALL to the two kinds found
 * in OrganizationType.
 */
package ru.cynetro.vseinstrumenti.ui.organization

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessInfo

@Parcelize
data class SelectedOrganization(
    var type: Type,
    var juridicalPersonId: String? = null,
    val name: String? = null,
    val extendedAccessInfo: ExtendedAccessInfo? = null,
    val position: Int? = null
) : Parcelable {
    enum class Type {
        JURIDICAL,
        INDIVIDUAL,
        ALL
    }
}
