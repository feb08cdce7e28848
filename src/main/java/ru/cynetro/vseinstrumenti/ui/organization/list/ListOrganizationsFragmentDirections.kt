/*
 * Builds navigation actions from the organization list to the edit and details screens, each
 * putting a JuridicalPerson into a Bundle under the key "organization". Callers go through the
 * companion factories only, because the action classes are private and the outer constructor is
 * private. The edit action requires an organization, while the details action accepts null.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson

public class ListOrganizationsFragmentDirections private constructor() {
  private data class ActionListOrganizationsFragmentToEditOrganizationFragment(
    val organization: JuridicalPerson
  ) : NavDirections {
    override val actionId: Int = R.id.action_listOrganizationsFragment_to_editOrganizationFragment

    /**
     * A getter, so each access builds a new Bundle. It throws if JuridicalPerson is neither
     * Parcelable nor Serializable.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(JuridicalPerson::class.java)) {
          result.putParcelable("organization", this.organization as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(JuridicalPerson::class.java)) {
          result.putSerializable("organization", this.organization as Serializable)
        } else {
          throw UnsupportedOperationException(JuridicalPerson::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionListOrganizationsFragmentToOrganizationDetailsFragment(
    val organization: JuridicalPerson?
  ) : NavDirections {
    override val actionId: Int = R.id.action_listOrganizationsFragment_to_organizationDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(JuridicalPerson::class.java)) {
          // A null organization is stored as a null value under the key rather than left out.
          result.putParcelable("organization", this.organization as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(JuridicalPerson::class.java)) {
          result.putSerializable("organization", this.organization as Serializable?)
        }
        return result
      }
  }

  public companion object {
    /**
     * Both factories return the NavDirections interface, so the data-class equality and arguments
     * depend only on the wrapped organization.
     */
    public fun toEditOrganizationFragment(organization: JuridicalPerson): NavDirections =
        ActionListOrganizationsFragmentToEditOrganizationFragment(organization)

    public fun toOrganizationDetailsFragment(organization: JuridicalPerson?): NavDirections =
        ActionListOrganizationsFragmentToOrganizationDetailsFragment(organization)
  }
}
