package ru.evtatia.sdk.auth

import org.threeten.bp.OffsetDateTime

/** A step of a process on the account service, valid until [expireAt]. */
interface Process {
    val id: String
    val expireAt: OffsetDateTime
    val addToBackStack: Boolean
}

/** The service answered with something this version of the SDK does not know. */
class UpdateRequiredException : RuntimeException("the SDK must be updated to read this answer")
