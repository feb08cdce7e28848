/*
 * Holds a reduced review (id, type, author, date, rating and answers), as built by
 * Review.getReviewLight. It is parceled by hand in a fixed order. Its first five fields use the
 * same encoding as the first five Review writes, and the nullable answers list is written as a
 * presence flag, then a size, then each Discussion.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReviewLight(
    val id: String,
    @SerializedName("review_type")
    val type: ReviewType,
    @SerializedName("user_name")
    val userName: String,
    val date: String,
    val rating: Float,
    val answers: ArrayList<Discussion>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReviewLight> {
            // Reads in the same order writeToParcel writes. valueOf throws if the stored type name
            // is not a ReviewType constant.
            override fun createFromParcel(parcel: Parcel): ReviewLight {
                return ReviewLight(
                    parcel.readString()!!,
                    ReviewType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readFloat(),
                    if (parcel.readInt() == 0) null else arrayListOf<Discussion>().apply {
                        repeat(parcel.readInt()) {
                            add(Discussion.CREATOR.createFromParcel(parcel))
                        }
                    },
                )
            }

            // Returns an all-null array of the requested size.
            override fun newArray(size: Int): Array<ReviewLight?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(type.name)
        writeString(userName)
        writeString(date)
        writeFloat(rating)
        // A null list writes only 0. An empty list writes 1 then 0, so the reader can tell null
        // apart from empty.
        if (answers == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(answers.size)
            answers.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

}
