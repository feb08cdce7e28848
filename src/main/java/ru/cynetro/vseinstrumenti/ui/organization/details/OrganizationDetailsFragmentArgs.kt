/*
 * Reads the details screen's optional organization argument back out of a Bundle. fromBundle is
 * the only entry point. It sets the bundle's class loader so the stored object can be restored. It
 * returns args whose organization is null when the "organization" key is absent. Equality and hash
 * use only that organization.
 */
package ru.cynetro.vseinstrumenti.ui.organization.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson

class OrganizationDetailsFragmentArgs(
    val organization: JuridicalPerson?
) : NavArgs {


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrganizationDetailsFragmentArgs {
            // The class loader is set before get so the stored Parcelable or Serializable can be
            // resolved with the app's classes.
            bundle.classLoader = OrganizationDetailsFragmentArgs::class.java.classLoader
            val tmpOrganization : JuridicalPerson?
            if (bundle.containsKey("organization")) {
                if (Parcelable::class.java.isAssignableFrom(JuridicalPerson::class.java) ||
                    Serializable::class.java.isAssignableFrom(JuridicalPerson::class.java)
                ) {
                    // A key that is present but holds null also gives null here, because the cast
                    // is to a nullable type.
                    tmpOrganization = bundle.get("organization") as JuridicalPerson?
                } else {
                    throw UnsupportedOperationException(
                        JuridicalPerson::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // A missing key is not an error here, unlike EditOrganizationFragmentArgs, which
                // throws.
                tmpOrganization = null
            }
            return OrganizationDetailsFragmentArgs(tmpOrganization)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrganizationDetailsFragmentArgs) return false
        if (organization != other.organization) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so args without an
        // organization hash to 0.
        var result = organization.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrganizationDetailsFragmentArgs(organization=$organization)"
    }
}
