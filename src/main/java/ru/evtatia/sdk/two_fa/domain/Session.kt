package ru.evtatia.sdk.two_fa.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

/** A kind of first factor. */
enum class SessionType { SMS, EMAIL, PUSH }

/** A kind of first factor that can be active on the account. */
enum class ActiveSessionType { SMS, EMAIL, PUSH }

/** A started first factor: a code can be checked until [validUntil] and sent again from [nextAvailableFrom]. */
abstract class Session {
    abstract val type: SessionType
    abstract val validUntil: LocalDateTime
    abstract val nextAvailableFrom: LocalDateTime
}

/** A code sent to [email]. */
@Parcelize
data class SessionEmail(
    override val type: SessionType,
    override val validUntil: LocalDateTime,
    override val nextAvailableFrom: LocalDateTime,
    val email: String,
    val codeLength: Int,
    val attemptsLeft: Int
) : Session(), Parcelable

/** A first factor active on the account. */
data class ActiveSession(val type: ActiveSessionType, val validUntil: LocalDateTime)

/** The first factors the authorization process offers. */
data class AuthContext(val sessionTypes: List<SessionType>)
