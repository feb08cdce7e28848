/*
 * Carries the two-factor screen's arguments between navigation destinations by writing them to an
 * Android Bundle and reading them back. toBundle stores each field under its own key, choosing
 * putParcelable or putSerializable by checking the declared class at runtime. fromBundle reverses
 * that, decides which keys are required and fills defaults for the rest. The key strings in the
 * two methods must match exactly, and fromBundle passes values to the constructor by position, so
 * the data class's parameter order and that call must change together. An enum type takes the
 * Serializable branch because Java enums implement Serializable.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToEmailResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToPhoneResponse
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom

/**
 * referrer, email and both responses have no default; the responses must be present as keys but
 * may be null, and fromBundle applies the same defaults as here when the other keys are absent.
 */
data class TwoFactorAuthFragmentArgs(
    val referrer: ScreenType,
    val email: String,
    val sendAuthCodeToEmailResponse: SendAuthCodeToEmailResponse?,
    val sendAuthCodeToPhoneResponse: SendAuthCodeToPhoneResponse?,
    val from: AuthOrRegFrom = AuthOrRegFrom.OTHER,
    val redirect: Redirect? = null,
    val phone: String? = null,
    val fromRegistration: Boolean = false,
    val isCompanyAgent: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // The declared class, not the value, picks the branch; if ScreenType is neither Parcelable
        // nor Serializable, the whole call fails with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
            __result.putParcelable("referrer", this.referrer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
            __result.putSerializable("referrer", this.referrer as Serializable)
        } else {
            throw UnsupportedOperationException(ScreenType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike referrer, there is no else here: a type that is neither kind leaves the "from"
        // key out, and fromBundle then falls back to AuthOrRegFrom.OTHER.
        if (Parcelable::class.java.isAssignableFrom(AuthOrRegFrom::class.java)) {
            __result.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthOrRegFrom::class.java)) {
            __result.putSerializable("from", this.from as Serializable)
        }
        __result.putString("email", this.email)
        // A null redirect is still written as a key with a null value; fromBundle accepts that and
        // returns null.
        if (Parcelable::class.java.isAssignableFrom(Redirect::class.java)) {
            __result.putParcelable("redirect", this.redirect as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Redirect::class.java)) {
            __result.putSerializable("redirect", this.redirect as Serializable?)
        }
        // putString accepts null, so a missing phone is stored as an explicit null entry.
        __result.putString("phone", this.phone)
        __result.putBoolean("fromRegistration", this.fromRegistration)
        // These keys are written even for null responses, because fromBundle treats their absence
        // as an error; the Parcelable branch passes the value without a cast, which compiles only
        // because the type is Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SendAuthCodeToEmailResponse::class.java)) {
            __result.putParcelable("sendAuthCodeToEmailResponse", this.sendAuthCodeToEmailResponse)
        } else if (Serializable::class.java.isAssignableFrom(SendAuthCodeToEmailResponse::class.java)) {
            __result.putSerializable("sendAuthCodeToEmailResponse", this.sendAuthCodeToEmailResponse
                as Serializable?)
        } else {
            throw UnsupportedOperationException(SendAuthCodeToEmailResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SendAuthCodeToPhoneResponse::class.java)) {
            __result.putParcelable("sendAuthCodeToPhoneResponse", this.sendAuthCodeToPhoneResponse)
        } else if (Serializable::class.java.isAssignableFrom(SendAuthCodeToPhoneResponse::class.java)) {
            __result.putSerializable("sendAuthCodeToPhoneResponse",
                this.sendAuthCodeToPhoneResponse as Serializable?)
        } else {
            throw UnsupportedOperationException(SendAuthCodeToPhoneResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        __result.putBoolean("isCompanyAgent", this.isCompanyAgent)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TwoFactorAuthFragmentArgs {
            // Setting the class loader before any read lets the Bundle unmarshal the app's own
            // Parcelable and Serializable classes; without it, reading those values can fail with
            // ClassNotFoundException.
            bundle.classLoader = TwoFactorAuthFragmentArgs::class.java.classLoader
            val __referrer : ScreenType?
            if (bundle.containsKey("referrer")) {
                if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    // bundle.get returns the stored object, which is cast back; a value of another
                    // type would throw ClassCastException here.
                    __referrer = bundle.get("referrer") as ScreenType?
                } else {
                    throw UnsupportedOperationException(ScreenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that holds null is rejected just like a missing key, so referrer is never
                // null after this point.
                if (__referrer == null) {
                    throw IllegalArgumentException("Argument \"referrer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referrer\" is missing and does not have an android:defaultValue")
            }
            val __from : AuthOrRegFrom?
            if (bundle.containsKey("from")) {
                if (Parcelable::class.java.isAssignableFrom(AuthOrRegFrom::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthOrRegFrom::class.java)) {
                    __from = bundle.get("from") as AuthOrRegFrom?
                } else {
                    throw UnsupportedOperationException(AuthOrRegFrom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Even though from has a default, an explicit null under its key still throws;
                // only a missing key falls back to OTHER.
                if (__from == null) {
                    throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                }
            } else {
                __from = AuthOrRegFrom.OTHER
            }
            val __email : String?
            if (bundle.containsKey("email")) {
                // getString returns null both for a stored null and for a value that is not a
                // String, and both cases are rejected here.
                __email = bundle.getString("email")
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __redirect : Redirect?
            if (bundle.containsKey("redirect")) {
                if (Parcelable::class.java.isAssignableFrom(Redirect::class.java) ||
                        Serializable::class.java.isAssignableFrom(Redirect::class.java)) {
                    // Null is allowed for redirect, whether it was stored explicitly or the key is
                    // missing.
                    __redirect = bundle.get("redirect") as Redirect?
                } else {
                    throw UnsupportedOperationException(Redirect::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __redirect = null
            }
            val __phone : String?
            if (bundle.containsKey("phone")) {
                // phone may be null both ways, matching its nullable declaration.
                __phone = bundle.getString("phone")
            } else {
                __phone = null
            }
            val __fromRegistration : Boolean
            if (bundle.containsKey("fromRegistration")) {
                // getBoolean also yields false for a value that is not a Boolean, the same as the
                // default.
                __fromRegistration = bundle.getBoolean("fromRegistration")
            } else {
                __fromRegistration = false
            }
            // The key must exist, but its value may be null; e.g. a bundle from toBundle with
            // sendAuthCodeToEmailResponse = null reads back as null without error.
            val __sendAuthCodeToEmailResponse : SendAuthCodeToEmailResponse?
            if (bundle.containsKey("sendAuthCodeToEmailResponse")) {
                if (Parcelable::class.java.isAssignableFrom(SendAuthCodeToEmailResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(SendAuthCodeToEmailResponse::class.java)) {
                    __sendAuthCodeToEmailResponse =
                        bundle.get("sendAuthCodeToEmailResponse") as SendAuthCodeToEmailResponse?
                } else {
                    throw UnsupportedOperationException(SendAuthCodeToEmailResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key fails even though the property is nullable, because the
                // constructor parameter has no default.
                throw IllegalArgumentException("Required argument \"sendAuthCodeToEmailResponse\" is missing and does not have an android:defaultValue")
            }
            val __sendAuthCodeToPhoneResponse : SendAuthCodeToPhoneResponse?
            if (bundle.containsKey("sendAuthCodeToPhoneResponse")) {
                if (Parcelable::class.java.isAssignableFrom(SendAuthCodeToPhoneResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(SendAuthCodeToPhoneResponse::class.java)) {
                    __sendAuthCodeToPhoneResponse =
                        bundle.get("sendAuthCodeToPhoneResponse") as SendAuthCodeToPhoneResponse?
                } else {
                    throw UnsupportedOperationException(SendAuthCodeToPhoneResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Same rule as the email response: the key is required, but a null value is
                // accepted.
                throw IllegalArgumentException("Required argument \"sendAuthCodeToPhoneResponse\" is missing and does not have an android:defaultValue")
            }
            val __isCompanyAgent : Boolean
            if (bundle.containsKey("isCompanyAgent")) {
                __isCompanyAgent = bundle.getBoolean("isCompanyAgent")
            } else {
                __isCompanyAgent = false
            }
            // Arguments are passed by position and follow the constructor order (referrer, email,
            // both responses, from, redirect, phone, fromRegistration, isCompanyAgent), not the
            // order in which the keys were read.
            return TwoFactorAuthFragmentArgs(__referrer, __email, __sendAuthCodeToEmailResponse,
                __sendAuthCodeToPhoneResponse, __from, __redirect, __phone, __fromRegistration,
                __isCompanyAgent)
        }
    }
}
