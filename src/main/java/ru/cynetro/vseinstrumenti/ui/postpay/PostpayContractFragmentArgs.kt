/*
 * Carries the contract screen's two required string arguments and converts them to and from a
 * Bundle under the keys "guid" and "juridicalPersonId". fromBundle throws IllegalArgumentException
 * when either key is missing or maps to null, so every instance it returns holds both strings.
 */
package ru.cynetro.vseinstrumenti.ui.postpay

import android.os.Bundle
import androidx.navigation.NavArgs

data class PostpayContractFragmentArgs(
    val guid: String,
    val juridicalPersonId: String
) : NavArgs {

    /**
     * @return a [Bundle] that includes all the argument
     * data that was used to construct this [NavArgs]
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("guid", this.guid)
        result.putString("juridicalPersonId", this.juridicalPersonId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostpayContractFragmentArgs {
            // Sets this class's loader on the bundle before any values are read from it.
            bundle.setClassLoader(PostpayContractFragmentArgs::class.java.classLoader)
            val __guid : String?
            if (bundle.containsKey("guid")) {
                val guidLocal = bundle.getString("guid")
                // A key that is present but holds null is rejected just like a missing key, only
                // with a different message.
                if (guidLocal == null) {
                    throw IllegalArgumentException("Argument \"guid\" is marked as non-null but was passed a null value.")
                } else {
                    __guid = guidLocal
                }
            } else {
                throw IllegalArgumentException("Required argument \"guid\" is missing and does not have an android:defaultValue")
            }
            val __juridicalPersonId : String?
            if (bundle.containsKey("juridicalPersonId")) {
                val juridicalPersonIdLocal = bundle.getString("juridicalPersonId")
                if (juridicalPersonIdLocal == null) {
                    throw IllegalArgumentException("Argument \"juridicalPersonId\" is marked as non-null but was passed a null value.")
                } else {
                    __juridicalPersonId = juridicalPersonIdLocal
                }
            } else {
                throw IllegalArgumentException("Required argument \"juridicalPersonId\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null here, since every other branch has thrown.
            return PostpayContractFragmentArgs(__guid, __juridicalPersonId)
        }
    }
}
