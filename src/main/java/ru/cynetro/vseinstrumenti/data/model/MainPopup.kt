/*
 * Describes a main-page popup with a title, text, an optional image, an optional button with a
 * redirect, and a Period. Each writeToParcel writes its fields in the order its matching CREATOR
 * reads them. A 0/1 marker int comes before each nullable object. Gson maps Period from the
 * SerializedName values, but the Parcel stores the enum constant name.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MainPopup(
  val id: String,
  val title: String,
  val image: String?,
  val text: String,
  val button: Button?,
  val period: Period?
): Parcelable {

  data class Button(val text: String, val redirect: Redirect?): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(text)
      // A 0 marker means no redirect follows; the Button CREATOR checks this same int before it
      // reads a Redirect.
      if (redirect == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        redirect.writeToParcel(parcel, flags)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Button> = object : Parcelable.Creator<Button> {
        override fun createFromParcel(parcel: Parcel): Button {
          // Kotlin evaluates arguments left to right, so text is read before the marker, matching
          // the write order.
          return Button(parcel.readString()!!, if (parcel.readInt() == 0) null else parcelableCreator<Redirect>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Button?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  enum class Period {
    /**
     * Gson maps the JSON values "once", "always" and "never" to these constants.
     */
    @SerializedName("once")
    ONCE,
    @SerializedName("always")
    ALWAYS,
    @SerializedName("never")
    NEVER
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(title)
    parcel.writeString(image)
    parcel.writeString(text)
    if (button == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      button.writeToParcel(parcel, flags)
    }
    if (period == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // Writes the constant name, such as "ALWAYS", not the JSON value "always". valueOf on the
      // read side needs that exact name, so a renamed constant can't be read from a parcel holding
      // the old name.
      parcel.writeString(period.name)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MainPopup> = object : Parcelable.Creator<MainPopup> {
      override fun createFromParcel(parcel: Parcel): MainPopup {
        val id = parcel.readString()!!
        val title = parcel.readString()!!
        val image = parcel.readString()
        val text = parcel.readString()!!
        val button = if (parcel.readInt() == 0) null else Button.CREATOR.createFromParcel(parcel)
        // The marker guards the string read, so a null period consumes only one int.
        val period = if (parcel.readInt() == 0) null else Period.valueOf(parcel.readString()!!)
        return MainPopup(id, title, image, text, button, period)
      }

      override fun newArray(size: Int): Array<MainPopup?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * Builds a new instance with fixed sample values, a button without a redirect and
     * Period.ALWAYS.
     */
    fun createStub() = MainPopup("123-456", "Заголовок", null, "Текст всплывающего окна",
      Button("Ок", null), Period.ALWAYS)
  }
}
