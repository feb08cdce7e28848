/*
 * Builds the single navigation action from the search screen to the add-organization destination
 * (R.id.action_to_add_organization). The private constructor means action() in the companion is
 * the only way to get a direction. It returns a private data class whose arguments getter builds a
 * new Bundle on every read. The organization and ScreenType are stored as Parcelable or
 * Serializable, whichever interface the class implements.
 */
package ru.cynetro.vseinstrumenti.ui.organization.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson

abstract class SearchOrganizationFragmentDirections private constructor() {
    /**
     * Being a data class, two actions with equal fields compare equal.
     */
    private data class ActionSearchOrganizationFragmentToAddOrganizationFragment(
        val organizationFromDadata: JuridicalPerson?,
        val inn: String,
        val finishWithResult: Boolean,
        val from: ScreenType,
        val needToSwitchAfterAdd: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_add_organization

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null organization is stored as a null value under its key; if JuridicalPerson
                // implements neither interface, the key is left out.
                if (Parcelable::class.java.isAssignableFrom(JuridicalPerson::class.java)) {
                    result.putParcelable("organizationFromDadata", this.organizationFromDadata as Parcelable?)
                } else {
                    if (Serializable::class.java.isAssignableFrom(JuridicalPerson::class.java)) {
                        result.putSerializable("organizationFromDadata", this.organizationFromDadata as Serializable?)
                    }
                }
                result.putString("inn", this.inn)
                result.putBoolean("finishWithResult", this.finishWithResult)
                if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    result.putParcelable("from", this.from as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                        result.putSerializable("from", this.from as Serializable)
                    }
                }
                result.putBoolean("needToSwitchAfterAdd", this.needToSwitchAfterAdd)
                return result
            }
    }

    companion object {
        fun action(
            organizationFromDadata: JuridicalPerson? = null,
            inn: String = "0",
            finishWithResult: Boolean = false,
            from: ScreenType = ScreenType.OTHER,
            needToSwitchAfterAdd: Boolean = true
        ): NavDirections = ActionSearchOrganizationFragmentToAddOrganizationFragment(organizationFromDadata, inn, finishWithResult, from, needToSwitchAfterAdd)
    }
}
