/*
 * Reads the edit screen's required organization argument from a Bundle, which
 * EditOrganizationDirections writes under the same "organization" key. fromBundle sets the class
 * loader and then throws IllegalArgumentException if the key is missing or holds null. As a
 * result, every instance it returns carries a non-null organization. Equality and hash use only
 * that organization.
 */
package ru.cynetro.vseinstrumenti.ui.organization.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson

class EditOrganizationFragmentArgs(
    public val organization: JuridicalPerson
) : NavArgs {


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditOrganizationFragmentArgs {
            bundle.classLoader = EditOrganizationFragmentArgs::class.java.classLoader
            val tmpOrganization : JuridicalPerson?
            if (bundle.containsKey("organization")) {
                // Either interface is enough, because bundle.get returns whichever form was stored
                // and the cast restores the type.
                if (Parcelable::class.java.isAssignableFrom(JuridicalPerson::class.java) ||
                    Serializable::class.java.isAssignableFrom(JuridicalPerson::class.java)
                ) {
                    tmpOrganization = bundle.get("organization") as JuridicalPerson?
                } else {
                    throw UnsupportedOperationException(
                        JuridicalPerson::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // Unlike the details screen's args, where absence gives null, a missing key is an
                // error here.
                throw IllegalArgumentException("Required argument \"organization\" is missing and does not have an android:defaultValue")
            }
            // A present key holding null passes the nullable cast above, so it is rejected
            // separately here.
            if (tmpOrganization == null) {
                throw IllegalArgumentException("Argument \"organization\" is marked as non-null but was passed a null value.")
            }
            return EditOrganizationFragmentArgs(tmpOrganization)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditOrganizationFragmentArgs) return false
        if (organization != other.organization) return false
        return true
    }

    override fun hashCode(): Int {
        var result = organization.hashCode()
        return result
    }

    override fun toString(): String {
        return "EditOrganizationFragmentArgs(organization=$organization)"
    }
}
