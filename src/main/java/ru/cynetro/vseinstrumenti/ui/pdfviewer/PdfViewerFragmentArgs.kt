/*
 * Holds the PDF screen's navigation arguments and converts them to and from a Bundle keyed by
 * "url" and "title". url is required, while title may be absent or null.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer

import android.os.Bundle
import androidx.navigation.NavArgs

class PdfViewerFragmentArgs(
  val url : String,
  val title : String?) : NavArgs {
  
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("url", this.url)
    return result
  }
  
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as PdfViewerFragmentArgs

    if (url != other.url) return false
    if (title != other.title) return false

    return true
  }

  override fun hashCode(): kotlin.Int {
    var result = url.hashCode()
    // hashCode() on a null title yields 0, so args with a null title hash to 31 times the url's
    // hash.
    result = 31 * result + title.hashCode()
    return result
  }

  override fun toString(): kotlin.String = "PdfViewerFragmentArgs(url=" + url + ", title=" + title + ")"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PdfViewerFragmentArgs {
      bundle.setClassLoader(PdfViewerFragmentArgs::class.java.classLoader)
      // An absent title key yields null rather than an error.
      val title: String? = if (bundle.containsKey("title")) bundle.getString("title") else null
      // Both a missing url key and a stored null url throw IllegalArgumentException.
      if (!bundle.containsKey("url")) {
        throw kotlin.IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val url = bundle.getString("url")
        ?: throw kotlin.IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
      return PdfViewerFragmentArgs(
        url = url,
        title = title,
      )
    }
  }

}
