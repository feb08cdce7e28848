/*
 * Converts the balance screen's three navigation arguments to and from a Bundle. toBundle writes
 * each value under a fixed string key and picks putParcelable or putSerializable by checking at
 * run time which interface the value's class implements. fromBundle reads the same keys back and
 * rebuilds the args, so the key names in both methods must match. A missing key or a null object
 * value makes fromBundle throw IllegalArgumentException, and a type that is neither Parcelable nor
 * Serializable makes either method throw UnsupportedOperationException.
 */
package ru.cynetro.vseinstrumenti.ui.balance

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.ui.balance.compose.BalanceHeaderTab

data class BalanceFragmentArgs(
    val activeJuridicalPerson: JuridicalPerson,
    val isOnlyOneJuristic: Boolean,
    val selectedTab: BalanceHeaderTab
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(JuridicalPerson::class.java)) {
            putParcelable("activeJuridicalPerson", this@BalanceFragmentArgs.activeJuridicalPerson as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(JuridicalPerson::class.java)) {
            putSerializable("activeJuridicalPerson", this@BalanceFragmentArgs.activeJuridicalPerson as Serializable)
        } else {
            throw UnsupportedOperationException(JuridicalPerson::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The Boolean is stored without any interface check because putBoolean takes the primitive
        // directly.
        putBoolean("isOnlyOneJuristic", this@BalanceFragmentArgs.isOnlyOneJuristic)
        if (Parcelable::class.java.isAssignableFrom(BalanceHeaderTab::class.java)) {
            putParcelable("selectedTab", this@BalanceFragmentArgs.selectedTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BalanceHeaderTab::class.java)) {
            putSerializable("selectedTab", this@BalanceFragmentArgs.selectedTab as Serializable)
        } else {
            throw UnsupportedOperationException(BalanceHeaderTab::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BalanceFragmentArgs {
            // Uses this class's loader so that custom Parcelable values can be unparceled when
            // they are read.
            bundle.classLoader = BalanceFragmentArgs::class.java.classLoader
            // Key presence is checked before the type check, so an absent key fails with
            // IllegalArgumentException even when the type is unsupported.
            if (!bundle.containsKey("activeJuridicalPerson")) {
                throw IllegalArgumentException("Required argument \"activeJuridicalPerson\" is missing and does not have an android:defaultValue")
            }
            if (Parcelable::class.java.isAssignableFrom(JuridicalPerson::class.java) || Serializable::class.java.isAssignableFrom(
                    JuridicalPerson::class.java
                )
            ) {
                // A key that is present but holds null passes the containsKey check and is
                // rejected here by the elvis throw.
                val activeJuridicalPerson = bundle.get("activeJuridicalPerson") as JuridicalPerson?
                    ?: throw IllegalArgumentException("Argument \"activeJuridicalPerson\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("isOnlyOneJuristic")) {
                    throw IllegalArgumentException("Required argument \"isOnlyOneJuristic\" is missing and does not have an android:defaultValue")
                }
                // getBoolean would return false for an absent key, which is why the containsKey
                // check above has to come first.
                val isOnlyOneJuristic = bundle.getBoolean("isOnlyOneJuristic")
                if (!bundle.containsKey("selectedTab")) {
                    throw IllegalArgumentException("Required argument \"selectedTab\" is missing and does not have an android:defaultValue")
                }
                if (Parcelable::class.java.isAssignableFrom(BalanceHeaderTab::class.java) || Serializable::class.java.isAssignableFrom(
                        BalanceHeaderTab::class.java
                    )
                ) {
                    // Null is handled the same way as for activeJuridicalPerson, and the args
                    // object is built only after both objects have been read.
                    val selectedTab = bundle.get("selectedTab") as BalanceHeaderTab?
                        ?: throw IllegalArgumentException("Argument \"selectedTab\" is marked as non-null but was passed a null value.")
                    return BalanceFragmentArgs(activeJuridicalPerson, isOnlyOneJuristic, selectedTab)
                }
                throw UnsupportedOperationException(BalanceHeaderTab::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            throw UnsupportedOperationException(JuridicalPerson::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
