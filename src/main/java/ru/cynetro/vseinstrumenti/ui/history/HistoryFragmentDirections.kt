/*
 * Builds the navigation action from the history screen to the organization list and packs its
 * three arguments into a Bundle under the keys "from", "selectedOrganization" and
 * "showEdmsForNew". The companion factory is the only way to create the private action class. The
 * arguments Bundle is built anew on each read. equals and hashCode compare all three values, so
 * two requests with the same arguments count as equal.
 */
package ru.cynetro.vseinstrumenti.ui.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen

class HistoryFragmentDirections private constructor() {
  companion object {
    fun toListOrganizations(
        from: FromScreen,
        selectedOrganization: SelectedOrganization? = null,
        showEdmsForNew: Boolean = false,
    ): NavDirections = ActionHistoryToListOrganizations(from, selectedOrganization, showEdmsForNew)
  }

  private class ActionHistoryToListOrganizations(
    private val fromScreen: FromScreen,
    private val selectedOrganization: SelectedOrganization?,
    private val showEdmsForNew: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_history_to_list_organizations

    override val arguments: Bundle get() {
      val result = Bundle()
      // The checks test the declared class, not the value, so every call takes the same branch.
      // Because "from" is required, a FromScreen that is neither Parcelable nor Serializable fails
      // on the first read of arguments.
      if (Parcelable::class.java.isAssignableFrom(FromScreen::class.java)) {
        result.putParcelable("from", fromScreen as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FromScreen::class.java)) {
        result.putSerializable("from", fromScreen as Serializable)
      } else {
        throw UnsupportedOperationException(FromScreen::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Unlike "from", the organization may be null: null is stored as a null entry. If its class
      // is neither kind, the key is left out instead of throwing.
      if (Parcelable::class.java.isAssignableFrom(SelectedOrganization::class.java)) {
        result.putParcelable("selectedOrganization", selectedOrganization as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SelectedOrganization::class.java)) {
        result.putSerializable("selectedOrganization", selectedOrganization as Serializable?)
      }
      result.putBoolean("showEdmsForNew", showEdmsForNew)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionHistoryToListOrganizations) return false
      if (fromScreen != other.fromScreen) return false
      if (selectedOrganization != other.selectedOrganization) return false
      if (showEdmsForNew != other.showEdmsForNew) return false
      return true
    }

    /**
     * Uses the usual 31-multiplier combination over the same three fields that equals compares.
     */
    override fun hashCode(): Int {
      var result = fromScreen.hashCode()
      // A null organization contributes 0, which matches equals treating two nulls as equal.
      result = 31 * result + (selectedOrganization?.hashCode() ?: 0)
      result = 31 * result + showEdmsForNew.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionHistoryFragmentToListOrganizationsFragment(from=$fromScreen, selectedOrganization=$selectedOrganization, showEdmsForNew=$showEdmsForNew)"
    }
  }
}
