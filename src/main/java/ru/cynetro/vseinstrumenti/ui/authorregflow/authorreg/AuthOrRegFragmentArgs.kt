/*
 * Holds the typed start arguments of the authorization-or-registration screen and converts them to
 * and from a Bundle under fixed string keys. toBundle writes every key, even null email, phone and
 * redirect, so fromBundle on its output finds each key present and reads the stored values back.
 * fromBundle requires referrer and fills every other absent key with the constructor default:
 * OTHER for from, null for the strings and redirect, false for the flags. Object-typed fields are
 * stored as Parcelable or Serializable, chosen by checking at run time which interface the class
 * implements.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom

data class AuthOrRegFragmentArgs(
    val referrer: ScreenType,
    val from: AuthOrRegFrom = AuthOrRegFrom.OTHER,
    val email: String? = null,
    val phone: String? = null,
    val redirect: Redirect? = null,
    val needChangeNavigation: Boolean = false,
    val returnInput: Boolean = false,
    val isCompanyAgent: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is preferred when a type implements both interfaces; a referrer type
        // implementing neither makes toBundle throw instead of writing a bundle without referrer.
        if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
            result.putParcelable("referrer", this.referrer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
            result.putSerializable("referrer", this.referrer as Serializable)
        } else {
            throw UnsupportedOperationException(ScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // AuthOrRegFrom implements no Parcelable, and Kotlin enums extend java.lang.Enum, which is
        // Serializable, so from is stored with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(AuthOrRegFrom::class.java)) {
            result.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthOrRegFrom::class.java)) {
            result.putSerializable("from", this.from as Serializable)
        }
        result.putString("email", this.email)
        result.putString("phone", this.phone)
        // A null redirect is still written, so the key exists and fromBundle reads it back as
        // null.
        if (Parcelable::class.java.isAssignableFrom(Redirect::class.java)) {
            result.putParcelable("redirect", this.redirect as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Redirect::class.java)) {
            result.putSerializable("redirect", this.redirect as Serializable?)
        }
        result.putBoolean("needChangeNavigation", this.needChangeNavigation)
        result.putBoolean("returnInput", this.returnInput)
        result.putBoolean("isCompanyAgent", this.isCompanyAgent)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthOrRegFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal app classes such as ScreenType
            // and Redirect when its contents were parceled.
            bundle.classLoader = AuthOrRegFragmentArgs::class.java.classLoader
            val __referrer : ScreenType
            // referrer has no default: a missing key and a key mapped to null both throw
            // IllegalArgumentException, and UnsupportedOperationException is thrown only if
            // ScreenType is neither Parcelable nor Serializable.
            if (bundle.containsKey("referrer")) {
                if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    __referrer = bundle.get("referrer") as ScreenType? ?:
                        throw IllegalArgumentException("Argument \"referrer\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ScreenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referrer\" is missing and does not have an android:defaultValue")
            }
            val __from : AuthOrRegFrom
            // An absent from falls back to OTHER, but a present key holding null still throws,
            // because the field is non-null.
            if (bundle.containsKey("from")) {
                if (Parcelable::class.java.isAssignableFrom(AuthOrRegFrom::class.java) ||
                    Serializable::class.java.isAssignableFrom(AuthOrRegFrom::class.java)) {
                    __from = bundle.get("from") as AuthOrRegFrom? ?:
                        throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(AuthOrRegFrom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __from = AuthOrRegFrom.OTHER
            }
            // getString returns null rather than throwing if the key holds a value that is not a
            // String.
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                __email = null
            }
            val __phone : String?
            if (bundle.containsKey("phone")) {
                __phone = bundle.getString("phone")
            } else {
                __phone = null
            }
            val __redirect : Redirect?
            if (bundle.containsKey("redirect")) {
                if (Parcelable::class.java.isAssignableFrom(Redirect::class.java) ||
                    Serializable::class.java.isAssignableFrom(Redirect::class.java)) {
                    // Unlike referrer and from, a stored null is accepted here and gives a null
                    // redirect.
                    __redirect = bundle.get("redirect") as Redirect?
                } else {
                    throw UnsupportedOperationException(Redirect::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __redirect = null
            }
            // Each flag reads false when its key is absent; for example, a bundle holding only
            // referrer and isCompanyAgent = true yields from OTHER, null email, phone and
            // redirect, needChangeNavigation and returnInput false, and isCompanyAgent true.
            val __needChangeNavigation : Boolean
            if (bundle.containsKey("needChangeNavigation")) {
                __needChangeNavigation = bundle.getBoolean("needChangeNavigation")
            } else {
                __needChangeNavigation = false
            }
            val __returnInput : Boolean
            if (bundle.containsKey("returnInput")) {
                __returnInput = bundle.getBoolean("returnInput")
            } else {
                __returnInput = false
            }
            val __isCompanyAgent : Boolean
            if (bundle.containsKey("isCompanyAgent")) {
                __isCompanyAgent = bundle.getBoolean("isCompanyAgent")
            } else {
                __isCompanyAgent = false
            }
            return AuthOrRegFragmentArgs(
                    __referrer,
                    __from,
                    __email,
                    __phone,
                    __redirect,
                    __needChangeNavigation,
                    __returnInput,
                    __isCompanyAgent
            )
        }
    }
}
