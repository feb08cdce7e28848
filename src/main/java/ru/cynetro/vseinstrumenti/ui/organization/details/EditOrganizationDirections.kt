/*
 * Builds the navigation action that carries one JuridicalPerson from the organization details
 * screen to the edit screen. The companion factory wraps the organization in a private
 * NavDirections implementation, and navigation reads actionId and arguments from it. The arguments
 * Bundle is built anew on every read. It stores the organization under the "organization" key as
 * Parcelable or Serializable, whichever its class implements, with Parcelable checked first.
 */
package ru.cynetro.vseinstrumenti.ui.organization.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson

/**
 * The private constructor means this class is never instantiated; only the companion factory is
 * used.
 */
abstract class EditOrganizationDirections private constructor() {


    private class ActionToEditOrganization(
        private val organization: JuridicalPerson
    ) : NavDirections {
        override val actionId: Int = R.id.actionToEditOrganizationFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a class implementing both interfaces is stored as
                // Parcelable. The "organization" key must match the one
                // EditOrganizationFragmentArgs.fromBundle reads.
                if (Parcelable::class.java.isAssignableFrom(JuridicalPerson::class.java)) {
                    result
                        .putParcelable("organization", organization as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(JuridicalPerson::class.java)
                ) {
                    result
                        .putSerializable("organization", organization as Serializable)
                } else {
                    // This branch is reached only if JuridicalPerson implements neither interface,
                    // and it fails when arguments is read, not when the action is created.
                    throw UnsupportedOperationException(
                        JuridicalPerson::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        /**
         * Equality and hash depend only on the organization, so two actions carrying equal
         * organizations compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToEditOrganization) return false
            if (organization != other.organization) return false
            return true
        }

        override fun hashCode(): Int {
            var result = organization.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionOrganizationDetailsFragmentToEditOrganizationFragment(organization=$organization)"
        }
    }



    companion object {
        fun actionToEditOrganization(
            organization: JuridicalPerson
        ): NavDirections =
            ActionToEditOrganization(
                organization
            )
    }
}
