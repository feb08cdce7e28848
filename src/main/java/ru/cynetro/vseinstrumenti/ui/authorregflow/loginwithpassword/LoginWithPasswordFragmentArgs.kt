/*
 * Carries the four navigation arguments of the password login screen and converts them to and from
 * a Bundle. toBundle writes each value under its own key. It picks putParcelable or
 * putSerializable by checking at run time which interface the argument's class implements.
 * fromBundle reads the same keys back, rejects missing or null required values and fills defaults
 * for the optional ones. equals, hashCode and toString cover all four values, so instances built
 * from equal bundles compare equal.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom

/**
 * referrer and email have no default and must be supplied. redirect defaults to null. from has no
 * constructor default, but fromBundle falls back to AuthOrRegFrom.OTHER for it.
 */
class LoginWithPasswordFragmentArgs(
    public val referrer: ScreenType,
    public val email: String,
    public val from: AuthOrRegFrom,
    public val redirect: Redirect? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The class check runs on every call, and an enum passes the Serializable branch because every
    // Java enum implements Serializable.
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
    result.putString("email", this.email)
    if (Parcelable::class.java.isAssignableFrom(Redirect::class.java)) {
      // A null redirect is still written, so the key exists with a null value; fromBundle then
      // finds the key and reads back null, which redirect accepts.
      result.putParcelable("redirect", this.redirect as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Redirect::class.java)) {
      result.putSerializable("redirect", this.redirect as Serializable?)
    }
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoginWithPasswordFragmentArgs) return false
    if (referrer != other.referrer) return false
    if (email != other.email) return false
    if (from != other.from) return false
    if (redirect != other.redirect) return false
    return true
  }

  override fun hashCode(): Int {
    var result = referrer.hashCode()
    result = 31 * result + email.hashCode()
    result = 31 * result + from.hashCode()
    // A null redirect contributes 0, so an instance without one hashes to ((referrer * 31 + email)
    // * 31 + from) * 31, each term being that value's own hash.
    result = 31 * result + (redirect?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "LoginWithPasswordFragmentArgs(referrer=$referrer, email=$email, from=$from, redirect=$redirect)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LoginWithPasswordFragmentArgs {
      // Setting the class loader before any get lets the bundle restore app classes such as
      // ScreenType and Redirect.
      bundle.classLoader = LoginWithPasswordFragmentArgs::class.java.classLoader
      val __referrer : ScreenType?
      if (bundle.containsKey("referrer")) {
        if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java) ||
            Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
          __referrer = bundle.get("referrer") as ScreenType?
        } else {
          throw UnsupportedOperationException(ScreenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected as well, because referrer is non-null.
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
        // An absent from key is not an error and becomes AuthOrRegFrom.OTHER, whereas a from key
        // holding null throws above.
        __from = AuthOrRegFrom.OTHER
      }
      val __email : String?
      if (bundle.containsKey("email")) {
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
          __redirect = bundle.get("redirect") as Redirect?
        } else {
          throw UnsupportedOperationException(Redirect::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __redirect = null
      }
      // Values are read in a different order than the constructor takes them, so they are passed
      // by position as referrer, email, from, redirect.
      return LoginWithPasswordFragmentArgs(__referrer, __email, __from, __redirect)
    }
  }
}
