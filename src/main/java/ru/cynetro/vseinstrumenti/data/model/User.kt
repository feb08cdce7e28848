/*
 * Holds a user's profile as parsed from JSON through Gson's serialized names, derives display
 * strings from its name parts, and flattens itself into an Android Parcel. writeToParcel and
 * CREATOR must keep the same field order, with an int flag ahead of each nullable nested or
 * numeric value.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class User(
    val id: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    val patronymic: String? = "",
    val email: String,
    val phone: String,
    val hash: String? = null,
    @SerializedName("need_confirm_phone") val needConfirmPhone: Boolean,
    @SerializedName("juristic_persons_count") val juridicalPersonsCount: Int,
    @SerializedName("juristic_person") val juridicalPerson: JuridicalPerson?,
    @SerializedName("additional_phone") val additionalPhone: String?,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("chat_info") val chatInfo: String? = null,
    @SerializedName("promocodes_count") val promocodesCount: Int? = null,
    @SerializedName("is_new") val isNew: Boolean? = null,
) : Parcelable {

    /**
     * Surname comes first, and a null or blank patronymic is dropped so no trailing space remains,
     * e.g. "Petrov Ivan".
     */
    val fullName: String
        get() = if (patronymic.isNullOrBlank()) "$lastName $firstName" else "$lastName $firstName $patronymic"

    /**
     * Given name comes first, with the patronymic in the middle only when it is present.
     */
    val fullNameAlternative: String
        get() = if (patronymic.isNullOrBlank()) "$firstName $lastName" else "$firstName $patronymic $lastName"

    /**
     * Any non-null juridical person name takes priority over the personal name, even when that
     * name is empty.
     */
    val fullNameWithJuridicalName: String
        get() = juridicalPerson?.name
            ?: if (patronymic.isNullOrBlank()) "$lastName $firstName" else "$lastName $firstName $patronymic"

    val fullNameWithJuridicalNameAlternative: String
        get() = juridicalPerson?.name
            ?: if (patronymic.isNullOrBlank()) "$firstName $lastName" else "$firstName $patronymic $lastName"

    /**
     * The first char of the given name is upper-cased and the surname's upper-cased initial is
     * added: "ivan"/"petrov" gives "Ivan P.", while an empty surname gives just "Ivan".
     */
    val shortName: String
        get() {
            val firstNameUpCase = firstName.replaceFirstChar { it.uppercase() }
            val lastNameUpCase = lastName.firstOrNull()?.uppercase()
            return if (!lastNameUpCase.isNullOrEmpty()) "$firstNameUpCase $lastNameUpCase." else firstNameUpCase
        }

    override fun describeContents() = 0

    /**
     * Strings go in through writeString, which accepts null, and the Boolean becomes 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(firstName)
        writeString(lastName)
        writeString(patronymic)
        writeString(email)
        writeString(phone)
        writeString(hash)
        writeInt(if (needConfirmPhone) 1 else 0)
        writeInt(juridicalPersonsCount)
        // A 0/1 presence flag precedes the nested object so the reader knows whether to parse it.
        if (juridicalPerson == null) {
            writeInt(0)
        } else {
            writeInt(1)
            juridicalPerson.writeToParcel(parcel, flags)
        }
        writeString(additionalPhone)
        writeString(displayName)
        writeString(chatInfo)
        // The nullable count uses the same flag scheme, because writeInt cannot carry null.
        if (promocodesCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(promocodesCount)
        }
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Values are read in exactly the write order. Each !! throws if a non-null field
            // arrives as null, and parameters not read here keep their constructor defaults.
            User(
                readString()!!,
                readString()!!,
                readString()!!,
                readString(),
                readString()!!,
                readString()!!,
                readString(),
                readInt() != 0,
                readInt(),
                if (readInt() == 0) null else JuridicalPerson.CREATOR.createFromParcel(this),
                readString(),
                readString(),
                readString(),
                if (readInt() == 0) null else readInt(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<User>(size)
    }
}
