/*
 * Reads the page destination's arguments back from a Bundle. fromBundle requires pageName and
 * pageId to be present and non-null, and throws IllegalArgumentException otherwise, so a returned
 * instance holds two non-null strings. The keys match the ones that InfoFragmentDirections writes.
 */
package ru.cynetro.vseinstrumenti.ui.info

import android.os.Bundle
import androidx.navigation.NavArgs

public data class InfoPageFragmentArgs(
  public val pageName: String,
  public val pageId: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): InfoPageFragmentArgs {
      // The class loader is set before any read so that the bundle can unparcel its contents.
      bundle.setClassLoader(InfoPageFragmentArgs::class.java.classLoader)
      val __pageName : String?
      if (bundle.containsKey("pageName")) {
        __pageName = bundle.getString("pageName")
        if (__pageName == null) {
          throw IllegalArgumentException("Argument \"pageName\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Example: a bundle holding only pageId fails here, before pageId is looked at.
        throw IllegalArgumentException("Required argument \"pageName\" is missing and does not have an android:defaultValue")
      }
      val __pageId : String?
      if (bundle.containsKey("pageId")) {
        __pageId = bundle.getString("pageId")
        if (__pageId == null) {
          throw IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pageId\" is missing and does not have an android:defaultValue")
      }
      return InfoPageFragmentArgs(__pageName, __pageId)
    }
  }
}
