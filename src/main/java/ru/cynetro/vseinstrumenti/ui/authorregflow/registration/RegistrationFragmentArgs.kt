/*
 * Carries the registration screen's navigation arguments and converts them to and from a Bundle.
 * Only referrer is strictly required. When their keys are absent, from falls back to
 * AuthOrRegFrom.OTHER, email, phone and redirect to null, and isCompanyAgent to false. toBundle
 * writes all six keys, null strings included, so a round trip through fromBundle restores the same
 * values. equals and hashCode compare all six.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.registration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom

/**
 * Positional callers must follow this order: referrer and from come first and have no default, and
 * the four after them are optional.
 */
class RegistrationFragmentArgs(
    public val referrer: ScreenType,
    public val from: AuthOrRegFrom,
    public val email: String? = null,
    public val phone: String? = null,
    public val redirect: Redirect? = null,
    public val isCompanyAgent: Boolean = false
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Custom types are stored with putParcelable or putSerializable, depending on which interface
    // their class implements, checked at run time. For referrer, a class implementing neither
    // throws UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
      result.putParcelable("referrer", referrer as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
      result.putSerializable("referrer", referrer as Serializable)
    } else {
      throw UnsupportedOperationException(ScreenType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(AuthOrRegFrom::class.java)) {
      result.putParcelable("from", this.from as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AuthOrRegFrom::class.java)) {
      result.putSerializable("from", this.from as Serializable)
    }
    // putString accepts null, so a null email or phone is still written as a present key holding
    // null.
    result.putString("email", this.email)
    result.putString("phone", this.phone)
    if (Parcelable::class.java.isAssignableFrom(Redirect::class.java)) {
      result.putParcelable("redirect", this.redirect as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Redirect::class.java)) {
      result.putSerializable("redirect", this.redirect as Serializable?)
    }
    result.putBoolean("isCompanyAgent", this.isCompanyAgent)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RegistrationFragmentArgs) return false
    if (referrer != other.referrer) return false
    if (from != other.from) return false
    if (email != other.email) return false
    if (phone != other.phone) return false
    if (redirect != other.redirect) return false
    if (isCompanyAgent != other.isCompanyAgent) return false
    return true
  }

  override fun hashCode(): Int {
    var result = referrer.hashCode()
    result = 31 * result + from.hashCode()
    result = 31 * result + (email?.hashCode() ?: 0)
    result = 31 * result + (phone?.hashCode() ?: 0)
    result = 31 * result + (redirect?.hashCode() ?: 0)
    // Boolean.hashCode gives 1231 for true and 1237 for false, so two otherwise equal instances
    // differing only in isCompanyAgent hash 6 apart.
    result = 31 * result + isCompanyAgent.hashCode()
    return result
  }

  override fun toString(): String =
      "RegistrationFragmentArgs(referrer=$referrer, from=$from, email=$email, phone=$phone, redirect=$redirect, isCompanyAgent=$isCompanyAgent)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RegistrationFragmentArgs {
      // The class loader must be set before the first get so Parcelable and Serializable app
      // classes can be restored.
      bundle.classLoader = RegistrationFragmentArgs::class.java.classLoader
      val __referrer : ScreenType?
      if (bundle.containsKey("referrer")) {
        if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java) ||
            Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
          __referrer = bundle.get("referrer") as ScreenType?
        } else {
          throw UnsupportedOperationException(ScreenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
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
        // A missing from key is allowed and becomes AuthOrRegFrom.OTHER, while a present key
        // holding null still throws.
        __from = AuthOrRegFrom.OTHER
      }
      // Unlike the required arguments, email and phone accept both a missing key and a stored
      // null, and either yields null.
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
          __redirect = bundle.get("redirect") as Redirect?
        } else {
          throw UnsupportedOperationException(Redirect::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __redirect = null
      }
      val __isCompanyAgent : Boolean
      if (bundle.containsKey("isCompanyAgent")) {
        // The containsKey check and getBoolean's own default both give false for a missing key, so
        // either path yields the same value.
        __isCompanyAgent = bundle.getBoolean("isCompanyAgent")
      } else {
        __isCompanyAgent = false
      }
      // Arguments are passed by position in constructor order: referrer, from, email, phone,
      // redirect, isCompanyAgent.
      return RegistrationFragmentArgs(__referrer, __from, __email, __phone, __redirect,
          __isCompanyAgent)
    }
  }
}
