/*
 * Rebuilds the add-organization screen's arguments from a navigation Bundle, reading each key
 * separately. An absent key gives the constructor default, except organizationFromDadata, which
 * becomes null. A present null for inn or from raises IllegalArgumentException. An argument type
 * that is neither Parcelable nor Serializable raises UnsupportedOperationException.
 */
package ru.cynetro.vseinstrumenti.ui.organization.add

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson

data class AddOrganizationFragmentArgs(
    val organizationFromDadata: JuridicalPerson?,
    val inn: String = "0",
    val finishWithResult: Boolean = false,
    val from: ScreenType = ScreenType.OTHER,
    val needToSwitchAfterAdd: Boolean = true
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOrganizationFragmentArgs {
            // The class loader is set before any read so the Bundle can unmarshal the app's own
            // classes, such as JuridicalPerson.
            bundle.classLoader = AddOrganizationFragmentArgs::class.java.classLoader
            val __organizationFromDadata : JuridicalPerson? 
            if (bundle.containsKey("organizationFromDadata")) {
                // A present but null value is accepted here, because organizationFromDadata is
                // nullable.
                if (Parcelable::class.java.isAssignableFrom(JuridicalPerson::class.java) ||
                        Serializable::class.java.isAssignableFrom(JuridicalPerson::class.java)) {
                    __organizationFromDadata = bundle.get("organizationFromDadata") as JuridicalPerson?
                } else {
                    throw UnsupportedOperationException(JuridicalPerson::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __organizationFromDadata = null
            }
            val __inn : String?
            if (bundle.containsKey("inn")) {
                __inn = bundle.getString("inn")
                // getString returns null when the key holds a null value, and the non-null inn
                // argument rejects that.
                if (__inn == null) {
                    throw IllegalArgumentException("Argument \"inn\" is marked as non-null but was passed a null value.")
                }
            } else {
                // This is the same "0" fallback as the constructor default.
                __inn = "0"
            }
            val __finishWithResult : Boolean
            // Booleans need no null check: a present key is read directly, and an absent one takes
            // the constructor default (false here, true for needToSwitchAfterAdd).
            if (bundle.containsKey("finishWithResult")) {
                __finishWithResult = bundle.getBoolean("finishWithResult")
            } else {
                __finishWithResult = false
            }
            val __from : ScreenType?
            if (bundle.containsKey("from")) {
                if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    __from = bundle.get("from") as ScreenType?
                    if (__from == null) {
                        throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ScreenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __from = ScreenType.OTHER
            }
            val __needToSwitchAfterAdd : Boolean
            if (bundle.containsKey("needToSwitchAfterAdd")) {
                __needToSwitchAfterAdd = bundle.getBoolean("needToSwitchAfterAdd")
            } else {
                __needToSwitchAfterAdd = true
            }
            return AddOrganizationFragmentArgs(__organizationFromDadata, __inn, __finishWithResult,
                    __from, __needToSwitchAfterAdd)
        }
    }
}
