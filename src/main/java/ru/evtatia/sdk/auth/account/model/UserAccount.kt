package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Class with information about the user.
 *
 * @property uid User identifier.
 * @property email Object with information about email.
 * @property phone Object with information about phone number.
 * @property displayName Object with information about user name.
 * @property password Object with information about password.
 * @property avatar Object with information about user avatar.
 * @property language Object with information about user language.
 * @property services Object with information about services.
 * @property socialAccounts Object with information about social accounts.
 */
data class UserAccount(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("email")
    val email: EmailInfo,
    @SerializedName("phone")
    val phone: PhoneInfo,
    @SerializedName("displayName")
    val displayName: DisplayNameInfo,
    @SerializedName("password")
    val password: PasswordInfo,
    @SerializedName("avatar")
    val avatar: AvatarInfo,
    @SerializedName("language")
    val language: LanguageInfo,
    @SerializedName("services")
    val services: List<Service>,
    @SerializedName("socialAccounts")
    val socialAccounts: List<SocialAccount>?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Nested objects are written inline with no presence marker, so each must be non-null.
     * createFromParcel must consume exactly what each one writes, in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uid)
            email.writeToParcel(parcel, flags)
            phone.writeToParcel(parcel, flags)
            displayName.writeToParcel(parcel, flags)
            password.writeToParcel(parcel, flags)
            avatar.writeToParcel(parcel, flags)
            language.writeToParcel(parcel, flags)
            // The count comes before the items so the reader knows how many Service entries
            // follow. An empty list writes just 0.
            writeInt(services.count())
            services.forEach { it.writeToParcel(this, flags) }
            // The flag keeps null separate from empty. Null writes 0; an empty list writes 1 and
            // then a count of 0.
            if (socialAccounts == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(socialAccounts.count())
                socialAccounts.forEach { it.writeToParcel(this, flags) }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserAccount> {
            override fun createFromParcel(parcel: Parcel): UserAccount {
                with(parcel) {
                    // Kotlin evaluates arguments in source order, so the reads happen top to
                    // bottom and match writeToParcel.
                    return UserAccount(
                        uid = readString()!!,
                        email = EmailInfo.CREATOR.createFromParcel(this),
                        phone = PhoneInfo.CREATOR.createFromParcel(this),
                        displayName = DisplayNameInfo.CREATOR.createFromParcel(this),
                        password = PasswordInfo.CREATOR.createFromParcel(this),
                        avatar = AvatarInfo.CREATOR.createFromParcel(this),
                        language = LanguageInfo.CREATOR.createFromParcel(this),
                        services = List(readInt()) { Service.CREATOR.createFromParcel(this) },
                        socialAccounts = if (readInt() != 0) {
                            // This second int is the list size. It is read only when the presence
                            // flag was non-zero.
                            List(readInt()) { SocialAccount.CREATOR.createFromParcel(this) }
                        }
                        else null
                    )
                }
            }

            override fun newArray(size: Int): Array<UserAccount?> = arrayOfNulls(size)
        }
    }
}
