/*
 * Models one of the user's discussions about a product: its own text fields, an optional parent,
 * an optional answer list and a product summary. It is written to and read from a Parcel in one
 * fixed field order, with 0/1 flags before nullable nested objects, so the Parcel constructor and
 * writeToParcel must change together. Hand-written equals and hashCode cover all nine fields, and
 * the companion's diffUtil uses id for identity and that equality for contents. createStub builds
 * a sample discussion with two answers dated now.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.cynetro.vseinstrumenti.extensions.formatNowIso

data class MyDiscussion(
    val id: String,
    val type: String,
    @SerializedName("discussion_type") val discussionType: DiscussionType,
    @SerializedName("user_name") val userName: String?,
    val date: String,
    val comment: String?,
    val parent: DiscussionParent?,
    val answers: ArrayList<Discussion>?,
    val product: ProductTinyInfo
) : Parcelable {
    /**
     * Reads in the writer's order: six strings, the parent flag and parent, the answers flag, size
     * and items, then the product with no flag; id, type and date must be non-null or !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString().let {
            // The type arrives as a constant name; a null or a name unknown to DiscussionType
            // throws here instead of falling back.
            DiscussionType.valueOf(it!!)
        },
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else DiscussionParent.CREATOR.createFromParcel(parcel),
        // presence flag, then size and items
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size ->
            ArrayList<Discussion>(size).also { result ->
                for (i in 0 until size) {
                    // Each nested creator must consume exactly what that Discussion's
                    // writeToParcel wrote, or every later field is read out of step.
                    result.add(Discussion.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcelableCreator<ProductTinyInfo>().createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        // Written by name so the reader can rebuild it with valueOf.
        dest.writeString(discussionType.name)
        dest.writeString(userName)
        dest.writeString(date)
        dest.writeString(comment)
        // 0 marks a missing parent; 1 is followed by the parent's own fields inline.
        if (parent == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            parent.writeToParcel(dest, flags)
        }
        if (answers == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // An empty list still writes flag 1 and size 0, so it comes back empty rather than
            // null.
            dest.writeInt(answers.size)
            answers.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // No flag because product is non-null; the reader takes it from the parcelize creator.
        product.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Matches data-class equality field for field; answers compare element by element through
        // Discussion equality.
        return if (other is MyDiscussion) {
            id == other.id &&
                type == other.type &&
                discussionType == other.discussionType &&
                userName == other.userName &&
                date == other.date &&
                comment == other.comment &&
                parent == other.parent &&
                answers == other.answers &&
                product == other.product
        } else false
    }

    /**
     * Same nine fields as equals, nullable ones counting as 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + discussionType.hashCode()
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + date.hashCode()
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (parent?.hashCode() ?: 0)
        result = 31 * result + (answers?.hashCode() ?: 0)
        result = 31 * result + product.hashCode()
        return result
    }

    override fun toString(): String {
        return "MyDiscussion(id=$id, type=$type, discussionType=$discussionType, userName=$userName, date=$date, comment=$comment, parent=$parent, answers=$answers, product=$product)"
    }

    companion object {
        fun createStub(): MyDiscussion {
            val discussionType = DiscussionType.COMMENT
            // Dates come from the current time via formatNowIso, so stubs made at different
            // moments need not be equal.
            val date = formatNowIso(Date())
            val product = ProductTinyInfo(
                id = "id",
                name = "Аккумуляторный перфоратор Bosch GBH 180-LI 0.611.911.023",
                image = null
            )
            // Two answers: one of type ADMIN_ANSWER and one reusing the stub's COMMENT type, both
            // with empty answer lists.
            val answers =
                arrayListOf(
                    Discussion(
                        id = "discussion1",
                        type = "1",
                        discussionType = DiscussionType.ADMIN_ANSWER,
                        userName = "ПримерМагазин.рф",
                        date = formatNowIso(Date()),
                        comment = "Здравствуйте! Да, функция удара имеется, это указано в характеристиках товара!",
                        parent = DiscussionParent(
                            "132",
                            "123",
                            "Иван"
                        ),
                        answers = arrayListOf()
                    ),
                    Discussion(
                        id = "discussion2",
                        type = "1",
                        discussionType = discussionType,
                        userName = "Иван",
                        date = formatNowIso(Date()),
                        comment = "А есть ли видеообзор на этот шуруповерт? Хотелось бы посмотреть подробнее, нигде не могу в интернете найти!",
                        parent = DiscussionParent(
                            "132",
                            "123",
                            "ПримерМагазин.рф"
                        ),
                        answers = arrayListOf()
                    )
                )
            // parent is null here, so parceling this stub writes flag 0 for it.
            return MyDiscussion(
                id = "1",
                type = "asdw",
                discussionType = discussionType,
                userName = "Иван",
                date = date,
                comment = "Подойдет ли к модели шуруповерта Makita 6270D?",
                parent = null,
                product = product,
                answers = answers,
            )
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<MyDiscussion> {
                override fun createFromParcel(parcel: Parcel) = MyDiscussion(parcel)

                override fun newArray(size: Int) = arrayOfNulls<MyDiscussion>(size)
            }

        /**
         * Items are matched by id. Contents use data-class equality, so a changed comment, answer
         * or product rebinds the row.
         */
        val diffUtil: DiffUtil.ItemCallback<MyDiscussion> =
            object : DiffUtil.ItemCallback<MyDiscussion>() {
                override fun areItemsTheSame(oldItem: MyDiscussion, newItem: MyDiscussion): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: MyDiscussion, newItem: MyDiscussion): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
