/*
 * Describes one user review with its ratings, criteria, media, reaction counts and answers, mapped
 * from JSON keys through the SerializedName annotations and passable between Android components as
 * a Parcelable. writeToParcel flattens every field in declaration order, and the private Parcel
 * constructor reads them back in that same order, handing nested Criterion, Media, ProductTinyInfo
 * and Discussion values to their own parcel code. likesCount, dislikesCount and liked are var, so
 * they can be changed on an existing instance. createStub builds a filled sample review.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.cynetro.vseinstrumenti.extensions.formatNowIso

data class MyReview(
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
    val product: ProductTinyInfo,
    val answers: ArrayList<Discussion>?
) : Parcelable {

    /**
     * Each argument consumes values in the order writeToParcel produced them; adding or moving a
     * field on one side only shifts every later read. A null string read for id, userName or date
     * becomes an empty string through orEmpty.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().let { ReviewType.valueOf(it!!) },
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readString(),
        arrayListOf<Criterion>().apply {
            // Criteria have no presence flag because the list is non-null: a count comes first,
            // then that many Criterion records.
            for (i in 0 until parcel.readInt()) {
                this.add(Criterion.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt().let { hasItems ->
            when (hasItems) {
                // A 0 flag means the writer had no media list, which yields null instead of an
                // empty list.
                0 -> null
                else -> arrayListOf<Media>().apply {
                    for (i in 0 until parcel.readInt()) {
                        this.add(Media.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().let {
            // A nullable Boolean uses a presence flag, then a value: liked = false is written as
            // 1, 0 and read back as false, while null is a lone 0 and reads back as null.
            when (it) {
                0 -> null
                else -> parcel.readInt() != 0
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            when (it) {
                0 -> null
                else -> parcel.readInt() != 0
            }
        },
        parcelableCreator<ProductTinyInfo>().createFromParcel(parcel),
        parcel.readInt().let { hasItems ->
            when (hasItems) {
                0 -> null
                else -> arrayListOf<Discussion>().apply {
                    for (i in 0 until parcel.readInt()) {
                        this.add(Discussion.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        }
    )

    /**
     * The output order here defines the format read by the private constructor, so the two must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(type.name)
            writeString(userName)
            writeString(date)
            writeString(advantages)
            writeString(limitations)
            writeString(boughtFor)
            writeFloat(rating)
            writeString(comment)
            // criteria is written as a size plus its items with no null flag, matching the
            // unconditional read in the constructor.
            criteria.let { criteria ->
                this.writeInt(criteria.size)
                criteria.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            // Media and answers get a 1 flag and their size when present and a single 0 when null,
            // so a list of two items writes 1, 2, then both records.
            media?.let {
                this.writeInt(1)
                this.writeInt(media.size)
                media.forEach {
                    it.writeToParcel(this, flags)
                }
            } ?: this.writeInt(0)
            writeInt(likesCount)
            writeInt(dislikesCount)
            // These flag-then-value pairs match the when blocks in the constructor.
            liked?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            writeString(city)
            writeString(experience)
            isPurchasedInVI?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            // product is non-null, so it is written directly; the constructor reads it through
            // parcelableCreator for ProductTinyInfo at this same position.
            product.writeToParcel(this, flags)
            answers?.let { answers ->
                this.writeInt(1)
                this.writeInt(answers.size)
                answers.forEach {
                    it.writeToParcel(this, flags)
                }
            } ?: this.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<MyReview> {
        override fun createFromParcel(parcel: Parcel): MyReview = MyReview(parcel)

        override fun newArray(size: Int): Array<MyReview?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyReview> = Creator()

        /**
         * Returns a fixed sample review with three criteria, mocked media, liked set to true and
         * two answers; its date and both answer dates come from formatNowIso of the time of the
         * call.
         */
        fun createStub(): MyReview {
            return MyReview(
                id = "1",
                type = ReviewType.STANDARD,
                userName = "Иван",
                date = formatNowIso(Date()),
                advantages = "Отличный продукт, очень рекомендую!",
                limitations = "Чуть дороговато.",
                boughtFor = "Себя",
                rating = 4.5f,
                comment = "Мне очень понравилось использовать этот продукт.",
                criteria = listOf(
                    Criterion("some-id", "Цена/качество", 4f),
                    Criterion("some-id", "Надежность", 4f),
                    Criterion("some-id", "Эргономика", 5f)
                ),
                media = Media.createMockedItems(),
                likesCount = 10,
                dislikesCount = 3,
                liked = true,
                city = "Нью-Йорк",
                experience = "3 месяца",
                isPurchasedInVI = true,
                product = ProductTinyInfo(
                    "id",
                    "Аккумуляторный перфоратор Bosch GBH 180-LI 0.611.911.023",
                    null
                ),
                answers = arrayListOf(
                    Discussion(
                        "discussion1",
                        "полезно",
                        DiscussionType.COMMENT,
                        "Алиса",
                        formatNowIso(Date()),
                        "Спасибо за обзор!",
                        DiscussionParent(
                            "132",
                            "123",
                            "Иван"
                        ),
                        ArrayList()
                    ),
                    Discussion(
                        "discussion2",
                        "1",
                        DiscussionType.ADMIN_ANSWER,
                        "Интернет-магазин",
                        formatNowIso(Date()),
                        "Спасибо за подробный отзыв!",
                        DiscussionParent(
                            "132",
                            "123",
                            "Алиса"
                        ),
                        ArrayList()
                    )
                )
            )
        }
    }

}
