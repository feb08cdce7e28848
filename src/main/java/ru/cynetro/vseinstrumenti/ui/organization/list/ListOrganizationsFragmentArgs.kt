/*
 * Holds the organization list's navigation arguments and converts them to and from a Bundle under
 * the keys "from", "selectedOrganization" and "showEdmsForNew". toBundle and fromBundle must use
 * the same keys. from is required, while the other two fall back to null and false. Each type
 * check tests Parcelable before Serializable, so the write and read paths match.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization

data class ListOrganizationsFragmentArgs(
  val from: FromScreen,
  val selectedOrganization: SelectedOrganization? = null,
  val showEdmsForNew: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // FromScreen is Parcelable, so this branch runs even though every enum is also Serializable,
    // and the value is stored through its name-based writeToParcel.
    if (Parcelable::class.java.isAssignableFrom(FromScreen::class.java)) {
      result.putParcelable("from", this.from as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FromScreen::class.java)) {
      result.putSerializable("from", this.from as Serializable)
    } else {
      throw UnsupportedOperationException(FromScreen::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null selectedOrganization is still put under its key, so fromBundle finds the key and
    // reads null back.
    if (Parcelable::class.java.isAssignableFrom(SelectedOrganization::class.java)) {
      result.putParcelable("selectedOrganization", this.selectedOrganization as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SelectedOrganization::class.java)) {
      result.putSerializable("selectedOrganization", this.selectedOrganization as Serializable?)
    }
    result.putBoolean("showEdmsForNew", this.showEdmsForNew)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ListOrganizationsFragmentArgs {
      // Set before any get so that the parcelled FromScreen and SelectedOrganization are rebuilt
      // with this app's classes.
      bundle.setClassLoader(ListOrganizationsFragmentArgs::class.java.classLoader)
      val from: FromScreen?
      if (bundle.containsKey("from")) {
        if (Parcelable::class.java.isAssignableFrom(FromScreen::class.java) ||
            Serializable::class.java.isAssignableFrom(FromScreen::class.java)) {
          // bundle.get returns whatever was stored, so a value of another type under "from" makes
          // this cast throw ClassCastException.
          from = bundle.get("from") as FromScreen?
        } else {
          throw UnsupportedOperationException(FromScreen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected here, separately from the
        // missing-key error at the end.
        if (from == null) {
          throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
        } else {
          val selectedOrganization: SelectedOrganization?
          if (bundle.containsKey("selectedOrganization")) {
            if (Parcelable::class.java.isAssignableFrom(SelectedOrganization::class.java) ||
                Serializable::class.java.isAssignableFrom(SelectedOrganization::class.java)) {
              selectedOrganization = bundle.get("selectedOrganization") as SelectedOrganization?
            } else {
              throw UnsupportedOperationException(SelectedOrganization::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
            }
          } else {
            selectedOrganization = null
          }
          val showEdmsForNew: Boolean
          // A missing key yields false, the same as the constructor default.
          showEdmsForNew = if (bundle.containsKey("showEdmsForNew")) {
            bundle.getBoolean("showEdmsForNew")
          } else {
            false
          }
          return ListOrganizationsFragmentArgs(from, selectedOrganization, showEdmsForNew)
        }
      } else {
        throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
