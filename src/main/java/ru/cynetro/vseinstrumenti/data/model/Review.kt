/*
 * Holds one product review as parsed from JSON by Gson, with the JSON key names given in the
 * SerializedName annotations. For display, it builds colored "header: text" strings for its three
 * optional text fields. It can also be reduced to a ReviewLight, and it supplies a DiffUtil
 * callback for list adapters. It is parceled by hand, and writeToParcel and
 * CREATOR.createFromParcel must keep exactly the same field order. Each nullable field except the
 * strings is preceded by an int flag (0 for null, 1 for present), and each list is preceded by its
 * size.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.extensions.appendSpan

/**
 * likesCount, dislikesCount and liked are vars, and they take part in the generated equals and
 * hashCode, so changing them in place changes what diffCallback reports as changed content.
 */
data class Review(
    val id: String,
    @SerializedName("review_type")
    val type: ReviewType,
    @SerializedName("user_name")
    val userName: String,
    val date: String,
    val advantages: String?,
    val limitations: String?,
    @SerializedName("bought_for")
    val boughtFor: String?,
    val rating: Float,
    val comment: String?,
    @SerializedName("criterions")
    val criteria: List<Criterion>,
    val media: ArrayList<Media>?,
    @SerializedName("likes_count")
    var likesCount: Int,
    @SerializedName("dislikes_count")
    var dislikesCount: Int,
    var liked: Boolean?,
    val city: String?,
    val experience: String?,
    @SerializedName("is_purchased_in_vi")
    val isPurchasedInVI: Boolean?,
    val answers: ArrayList<Discussion>?,
    val redirect: Redirect?
) : Parcelable {

    /**
     * Returns null when advantages is null or blank; otherwise the fixed header in colorHeaderInt,
     * then ": ", then the text in colorTextInt. The let block's value is the builder returned by
     * the last append, not a new object.
     */
    fun getAdvantages(colorTextInt: Int, colorHeaderInt: Int): SpannableStringBuilder? = advantages?.let {
        if (it.isNotBlank()) {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.appendSpan(
                "Достоинства",
                ForegroundColorSpan(colorHeaderInt),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Because the header span is INCLUSIVE_EXCLUSIVE, text appended at its end falls
            // outside it, so ": " is left uncolored.
            spannableStringBuilder.append(": ")
            spannableStringBuilder.append(
                it,
                ForegroundColorSpan(colorTextInt),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else null
    }

    /**
     * Same null/blank rule and layout as getAdvantages, applied to limitations with its own
     * header.
     */
    fun getLimitations(colorTextInt: Int, colorHeaderInt: Int): SpannableStringBuilder? = limitations?.let {
        if (it.isNotBlank()) {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.appendSpan(
                "Недостатки",
                ForegroundColorSpan(colorHeaderInt),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(": ")
            spannableStringBuilder.append(
                it,
                ForegroundColorSpan(colorTextInt),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else null
    }

    /**
     * Same null/blank rule and layout as getAdvantages, applied to boughtFor with its own header.
     */
    fun getBoughtFor(colorTextInt: Int, colorHeaderInt: Int): SpannableStringBuilder? = boughtFor?.let {
        if (it.isNotBlank()) {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.appendSpan(
                "Покупалось для",
                ForegroundColorSpan(colorHeaderInt),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(": ")
            spannableStringBuilder.append(
                it,
                ForegroundColorSpan(colorTextInt),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else null
    }

    /**
     * The ReviewLight receives this review's answers list by reference, so changes to that list
     * through either object show in both.
     */
    fun getReviewLight() = ReviewLight(
        this.id,
        this.type,
        this.userName,
        this.date,
        this.rating,
        this.answers
    )

    companion object {
        // Items match by id alone. Contents match by data-class equality over every constructor
        // property, including the mutable like counts.
        val diffCallback = object : DiffUtil.ItemCallback<Review>() {
            override fun areItemsTheSame(oldItem: Review, newItem: Review): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Review, newItem: Review): Boolean {
                return oldItem == newItem
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Review> {
            override fun createFromParcel(parcel: Parcel): Review {
                // Reads must follow writeToParcel's order exactly, or every later field is
                // misread. The type is restored by name through valueOf, which throws for a name
                // not in ReviewType. For the two Boolean? fields, the flag is read first and the
                // value int only when the flag is nonzero.
                return Review(
                    parcel.readString()!!,
                    ReviewType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readString(),
                    mutableListOf<Criterion>().apply {
                        // Criteria carry no null flag: a size int always comes first, then that
                        // many Criterion records.
                        repeat(parcel.readInt()) {
                            add(Criterion.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else arrayListOf<Media>().apply {
                        // This size is read only after the presence flag was 1, mirroring the
                        // write side.
                        repeat(parcel.readInt()) {
                            add(Media.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else arrayListOf<Discussion>().apply {
                        repeat(parcel.readInt()) {
                            add(Discussion.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else parcelableCreator<Redirect>().createFromParcel(parcel)
                )
            }

            // The array starts as all nulls, matching the Creator contract.
            override fun newArray(size: Int): Array<Review?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The field order here defines the wire layout that CREATOR reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(type.name)
        writeString(userName)
        writeString(date)
        writeString(advantages)
        writeString(limitations)
        writeString(boughtFor)
        writeFloat(rating)
        writeString(comment)
        writeInt(criteria.size)
        criteria.forEach {
            it.writeToParcel(dest, flags)
        }
        // A media list of two items is written as 1, 2, then the two Media records. A null list is
        // written as the single int 0.
        if (media == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(media.size)
            media.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        writeInt(likesCount)
        writeInt(dislikesCount)
        // Written as two ints when present: null gives 0, true gives 1 then 1, and false gives 1
        // then 0.
        if (liked == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (liked!!) 1 else 0)
        }
        writeString(city)
        writeString(experience)
        // Same two-int encoding as liked, so this field also takes one or two ints in the parcel.
        if (isPurchasedInVI == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isPurchasedInVI) 1 else 0)
        }
        if (answers == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(answers.size)
            answers.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // The Redirect's own fields follow the flag. The reader restores them through
        // parcelableCreator, so the order written by Redirect's writeToParcel must match what that
        // creator reads.
        if (redirect == null) {
            writeInt(0)
        } else {
            writeInt(1)
            redirect.writeToParcel(dest, flags)
        }
    }

}
