/*
 * Carries the arguments of the SMS-code screen and converts them to and from a Bundle for
 * androidx.navigation. toBundle stores each property under a key equal to its name. It picks
 * putParcelable or putSerializable by whether the property's class implements Parcelable or
 * Serializable, and fromBundle reads the same keys back using the same test. Keys and the
 * positional constructor order must stay in step between the two methods, or values are lost or
 * land in the wrong fields. Required arguments throw when absent, while defaulted ones fall back
 * to the constructor defaults.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.smscode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SendAuthCodeMode
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToEmailResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToPhoneResponse
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom

/**
 * referrer, phone and both response objects have no defaults and must be present in any bundle
 * read by fromBundle, though the response objects may still be null.
 */
data class SmsCodeFragmentArgs(
    val referrer: ScreenType,
    val phone: String,
    val sendAuthCodeToPhoneResponse: SendAuthCodeToPhoneResponse?,
    val sendAuthCodeToEmailResponse: SendAuthCodeToEmailResponse?,
    val from: AuthOrRegFrom = AuthOrRegFrom.OTHER,
    val email: String? = null,
    val redirect: Redirect? = null,
    val sendAuthCodeMode: SendAuthCodeMode = SendAuthCodeMode.AUTO,
    val isCompanyAgent: Boolean = false,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is decided by the class, not the value, and an enum type passes the Serializable
    // test because Java enums implement Serializable. A type that fits neither interface makes
    // toBundle throw.
    if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
      result.putParcelable("referrer", this.referrer as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
      result.putSerializable("referrer", this.referrer as Serializable)
    } else {
      throw UnsupportedOperationException(ScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Unlike referrer, there is no else branch here. A from type that is neither Parcelable nor
    // Serializable is simply not written, and fromBundle then returns OTHER.
    if (Parcelable::class.java.isAssignableFrom(AuthOrRegFrom::class.java)) {
      result.putParcelable("from", this.from as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AuthOrRegFrom::class.java)) {
      result.putSerializable("from", this.from as Serializable)
    }
    result.putString("phone", this.phone)
    // A null email is still stored under its key, so fromBundle finds the key and reads back null.
    result.putString("email", this.email)
    // As with from, if Redirect fits neither interface the key is omitted and fromBundle yields
    // null.
    if (Parcelable::class.java.isAssignableFrom(Redirect::class.java)) {
      result.putParcelable("redirect", this.redirect)
    } else if (Serializable::class.java.isAssignableFrom(Redirect::class.java)) {
      result.putSerializable("redirect", this.redirect as Serializable?)
    }
    // Null responses are written too, so the key exists; fromBundle requires the key, not a value.
    // Example: with sendAuthCodeToPhoneResponse null, the bundle holds the key mapped to null and
    // reads back as null.
    if (Parcelable::class.java.isAssignableFrom(SendAuthCodeToPhoneResponse::class.java)) {
      result.putParcelable("sendAuthCodeToPhoneResponse", this.sendAuthCodeToPhoneResponse as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SendAuthCodeToPhoneResponse::class.java)) {
      result.putSerializable("sendAuthCodeToPhoneResponse", this.sendAuthCodeToPhoneResponse as Serializable?)
    } else {
      throw UnsupportedOperationException(SendAuthCodeToPhoneResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(SendAuthCodeToEmailResponse::class.java)) {
      result.putParcelable("sendAuthCodeToEmailResponse", this.sendAuthCodeToEmailResponse as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SendAuthCodeToEmailResponse::class.java)) {
      result.putSerializable("sendAuthCodeToEmailResponse", this.sendAuthCodeToEmailResponse as Serializable?)
    } else {
      throw UnsupportedOperationException(SendAuthCodeToEmailResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The key is omitted if the type fits neither interface, and fromBundle then substitutes AUTO.
    if (Parcelable::class.java.isAssignableFrom(SendAuthCodeMode::class.java)) {
      result.putParcelable("sendAuthCodeMode", this.sendAuthCodeMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SendAuthCodeMode::class.java)) {
      result.putSerializable("sendAuthCodeMode", this.sendAuthCodeMode as Serializable)
    }
    result.putBoolean("isCompanyAgent", this.isCompanyAgent)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SmsCodeFragmentArgs {
      // The class loader must be set before reading Parcelable values, so that their classes can
      // be found when the bundle is unmarshalled.
      bundle.classLoader = SmsCodeFragmentArgs::class.java.classLoader
      val __referrer : ScreenType?
      if (bundle.containsKey("referrer")) {
        if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java) ||
            Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
          // A value stored under this key as some other type fails this cast with
          // ClassCastException.
          __referrer = bundle.get("referrer") as ScreenType?
        } else {
          throw UnsupportedOperationException(ScreenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected just like a missing key, because referrer is
        // non-null.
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
        if (__from == null) {
          throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key falls back to the constructor default, while a key present but null
        // throws.
        __from = AuthOrRegFrom.OTHER
      }
      val __phone : String?
      if (bundle.containsKey("phone")) {
        // getString returns null both for a stored null and for a non-String value under the key,
        // and either case throws here.
        __phone = bundle.getString("phone")
        if (__phone == null) {
          throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
      }
      val __email : String?
      if (bundle.containsKey("email")) {
        // email is nullable with no check, so a missing key and a stored null both give null.
        __email = bundle.getString("email")
      } else {
        __email = null
      }
      val __redirect : Redirect?
      if (bundle.containsKey("redirect")) {
        if (Parcelable::class.java.isAssignableFrom(Redirect::class.java) ||
            Serializable::class.java.isAssignableFrom(Redirect::class.java)) {
          __redirect = bundle.get("redirect") as Redirect?
        } else {
          throw UnsupportedOperationException(Redirect::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __redirect = null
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
        throw IllegalArgumentException("Required argument \"sendAuthCodeToPhoneResponse\" is missing and does not have an android:defaultValue")
      }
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
        throw IllegalArgumentException("Required argument \"sendAuthCodeToEmailResponse\" is missing and does not have an android:defaultValue")
      }
      val __sendAuthCodeMode : SendAuthCodeMode?
      if (bundle.containsKey("sendAuthCodeMode")) {
        if (Parcelable::class.java.isAssignableFrom(SendAuthCodeMode::class.java) ||
            Serializable::class.java.isAssignableFrom(SendAuthCodeMode::class.java)) {
          __sendAuthCodeMode = bundle.get("sendAuthCodeMode") as SendAuthCodeMode?
        } else {
          throw UnsupportedOperationException(SendAuthCodeMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__sendAuthCodeMode == null) {
          throw IllegalArgumentException("Argument \"sendAuthCodeMode\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The default AUTO applies only to a missing key, since an explicit null throws above.
        __sendAuthCodeMode = SendAuthCodeMode.AUTO
      }
      val __isCompanyAgent : Boolean
      if (bundle.containsKey("isCompanyAgent")) {
        // getBoolean returns false for a non-Boolean value, which matches the missing-key default.
        __isCompanyAgent = bundle.getBoolean("isCompanyAgent")
      } else {
        __isCompanyAgent = false
      }
      // Arguments are passed by position in the data class's declaration order, which differs from
      // the order they were read: phone comes second and from fifth.
      return SmsCodeFragmentArgs(__referrer, __phone, __sendAuthCodeToPhoneResponse,
          __sendAuthCodeToEmailResponse, __from, __email, __redirect, __sendAuthCodeMode, __isCompanyAgent)
    }
  }
}
