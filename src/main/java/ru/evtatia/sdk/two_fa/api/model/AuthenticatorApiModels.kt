package ru.evtatia.sdk.two_fa.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import ru.evtatia.sdk.two_fa.api.ProcessType

/** A kind of first factor of the authenticator API. */
enum class ApiSessionType { SMS, EMAIL, PUSH }

/** A kind of first factor that can be active on the account. */
enum class ActiveSessionApiType { SMS, EMAIL, PUSH }

/** What the authorization process asks of the client: its kind and the first factors offered. */
data class AuthContext(
    @JsonProperty("processType") val processType: ProcessType,
    @JsonProperty("sessionTypes") val sessionTypes: List<ApiSessionType>
)

/** A first factor active on the account, valid until [validUntil] (ISO local date-time). */
data class ActiveSessionApi(
    @JsonProperty("type") val type: ActiveSessionApiType,
    @JsonProperty("validUntil") val validUntil: String
)

/** A started first factor; times are ISO local date-times. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
@JsonSubTypes(
    JsonSubTypes.Type(value = SessionApi.Sms::class, name = "SMS"),
    JsonSubTypes.Type(value = SessionApi.Email::class, name = "EMAIL"),
    JsonSubTypes.Type(value = SessionApi.Push::class, name = "PUSH")
)
sealed class SessionApi {
    abstract val type: ApiSessionType
    abstract val validUntil: String
    abstract val nextAvailableFrom: String
    abstract val codeLength: Int
    abstract val attemptsLeft: Int

    data class Sms(
        @JsonProperty("type") override val type: ApiSessionType,
        @JsonProperty("validUntil") override val validUntil: String,
        @JsonProperty("nextAvailableFrom") override val nextAvailableFrom: String,
        @JsonProperty("codeLength") override val codeLength: Int,
        @JsonProperty("attemptsLeft") override val attemptsLeft: Int,
        @JsonProperty("phone") val phone: String
    ) : SessionApi()

    data class Email(
        @JsonProperty("type") override val type: ApiSessionType,
        @JsonProperty("validUntil") override val validUntil: String,
        @JsonProperty("nextAvailableFrom") override val nextAvailableFrom: String,
        @JsonProperty("codeLength") override val codeLength: Int,
        @JsonProperty("attemptsLeft") override val attemptsLeft: Int,
        @JsonProperty("email") val email: String
    ) : SessionApi()

    data class Push(
        @JsonProperty("type") override val type: ApiSessionType,
        @JsonProperty("validUntil") override val validUntil: String,
        @JsonProperty("nextAvailableFrom") override val nextAvailableFrom: String,
        @JsonProperty("codeLength") override val codeLength: Int,
        @JsonProperty("attemptsLeft") override val attemptsLeft: Int
    ) : SessionApi()
}
