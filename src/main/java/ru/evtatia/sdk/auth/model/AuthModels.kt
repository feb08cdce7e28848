package ru.evtatia.sdk.auth.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.evtatia.sdk.auth.account.model.Service

/** An account a person can sign in to; [migrationRequired] when it must be moved to a new account first. */
@Parcelize
data class Account(
    @SerializedName("uid") val uid: String,
    @SerializedName("title") val title: String = "",
    @SerializedName("email") val email: String? = null,
    @SerializedName("logoUrl") val logoUrl: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("services") val services: List<Service> = emptyList(),
    @SerializedName("migrationRequired") val migrationRequired: Boolean? = null
) : Parcelable

/** The app asking for access to the account and the [scopes] it asks for. */
@Parcelize
data class ApplicationInfo(
    @SerializedName("title") val title: String,
    @SerializedName("scopes") val scopes: List<Scope>
) : Parcelable

/** A country's phone prefix, such as "+7" for "RU". */
@Parcelize
data class CountryCallingCode(
    @SerializedName("iso") val iso: String,
    @SerializedName("callingCode") val callingCode: String,
    @SerializedName("title") val title: String
) : Parcelable {
    /** The names the phone screen reads: the country's ISO code and its prefix. */
    val countryCode: String get() = iso
    val phonePrefix: String get() = callingCode
}

/** The token of the request was not accepted. */
internal data object InvalidTokenErrorResponse : ErrorResponse()

/** The rule of the process a request broke. */
enum class RuleViolationType {
    @SerializedName("ProcessExpired") PROCESS_EXPIRED,
    @SerializedName("InvalidStep") INVALID_STEP
}
